/*
 * Holds a push notification for passing between components as a Parcelable: a nested
 * NotificationExtraBean plus title, content, timestamp, type, status and url. The nested bean is
 * written with writeParcelable and read back with the NotificationExtraBean class loader, so that
 * class's own CREATOR rebuilds it. The Parcel constructor and readFromParcel read fields in
 * exactly the order writeToParcel writes them, so adding or reordering a field means changing all
 * three together. toString joins decoded label constants with each field value.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {
    /**
     * May be null; writeParcelable then records a null marker and readParcelable returns null on
     * the reading side.
     */
    private NotificationExtraBean extra;
    private String title;
    private String content;
    /**
     * This is the only long field, written with writeLong and read with readLong; reading it with
     * an int call would shift every field after it.
     */
    private long timestamp;
    private int type;
    private int status;
    private String url;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // extra is concatenated through its own toString, which NotificationExtraBean does not
        // override, so the default Object form appears, or "null" when extra is unset.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + extra + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
               StringDecoder.decode(new byte[]{}, new byte[]{}) + content + '\'' +
               StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp +
               StringDecoder.decode(new byte[]{}, new byte[]{}) + type +
               StringDecoder.decode(new byte[]{}, new byte[]{}) + status +
               StringDecoder.decode(new byte[]{}, new byte[]{}) + url + '\'' +
               '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed through so the nested bean is written with the same flags as this
        // object.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.url);
    }

    public void readFromParcel(Parcel source) {
        // The class loader lets the Parcel find NotificationExtraBean's CREATOR when rebuilding
        // the nested object.
        this.extra = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.timestamp = source.readLong();
        this.type = source.readInt();
        this.status = source.readInt();
        this.url = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    protected NotificationHmsExtraBean(Parcel in) {
        // CREATOR.createFromParcel reaches this constructor; it repeats readFromParcel's order
        // step for step, so the two must be changed together.
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.type = in.readInt();
        this.status = in.readInt();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };
}
