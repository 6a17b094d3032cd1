/*
 * Holds a push message's type and content strings and carries them across Android Parcel
 * boundaries. writeToParcel, the Parcel constructor and readFromParcel all use the same order,
 * type then content, so a Parcel written by one is read correctly by the others. Both channel
 * checks compare a decoded constant with the stored type.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {
    String pushType;

    String pushContent;

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in readFromParcel and the Parcel constructor;
        // swapping the two lines would swap type and content on the reading side.
        dest.writeString(pushType);
        dest.writeString(pushContent);
    }

    public void readFromParcel(Parcel source) {
        pushType = source.readString();
        pushContent = source.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        pushType = in.readString();
        pushContent = in.readString();
    }

    /**
     * The Parcelable framework looks up this static CREATOR field to rebuild instances, and it
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<NotificationExtraBean> CREATOR = new Parcelable.Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    public boolean isNatureChannel() {
        // pushType is the argument to equals, so a null pushType does not itself throw; the check
        // is then simply false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(pushType);
    }


    public boolean isNatureChannelAlt() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(pushType);
    }

}
