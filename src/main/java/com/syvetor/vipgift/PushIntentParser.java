/*
 * Turns a launch intent into the scheme string that LaunchActivity passes to MainActivity.
 * extractScheme takes the intent's data URI, or a decoded-key extra, and parses it with
 * parseExtraBean as JSON whose extras field is itself a JSON string holding a push type and
 * content. Depending on the bean's flags, it reports the content and returns it, or returns an
 * empty string. One shared instance is created lazily. getTypeLabel maps byte ids to decoded
 * labels.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceLocator;

public class PushIntentParser {
    private static PushIntentParser instance;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private PushIntentParser() {
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads from each creating one.
     */
    public static PushIntentParser getInstance() {
        if (instance == null) {
            synchronized (PushIntentParser.class) {
                if (instance == null) {
                    instance = new PushIntentParser();
                }
            }
        }

        return instance;
    }

    /**
     * 提取出来的scheme传递给Main
     */
    public String extractScheme(Intent intent) {
        // The data URI wins; the extra is read only when there is no URI or its text is empty.
        String scheme = null;
        if (intent.getData() != null) {
            scheme = intent.getData().toString();
        }
        if (TextUtils.isEmpty(scheme) && intent.getExtras() != null) {
            scheme = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + scheme);
        // Returns "" rather than null, so callers can test emptiness alone.
        if (TextUtils.isEmpty(scheme)) {
            return "";
        }

        // parseExtraBean never returns null; bad JSON yields a bean with default fields.
        NotificationExtraBean data = parseExtraBean(scheme);
        if (data.isNatureChannel()) {
            //上报统计
            try {
                // Reporting errors are caught so the scheme is still returned.
                ServiceLocator.getInstance().getMainService().postWithValue(data.getPushContent(), response -> {}, error -> {});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The push content from the extras is returned, not the raw intent string.
        return data.isNatureChannelAlt() ? data.getPushContent() : "";
    }

    /**
     * JSON keys for the outer push message; only keyExtras affects the parsed bean.
     */
    private static final String keyVendor = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyMsgId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyTaskId = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String keySequenceId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyExtras = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析extra的扩展数据
     **/
    private NotificationExtraBean parseExtraBean(String msg) {
        // The extras value must be a string that is itself JSON. If the key is missing, optString
        // gives "", so the inner JSONObject constructor throws and the bean keeps its defaults.
        NotificationExtraBean notificationExtraBean = new NotificationExtraBean();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            jsonObject.optString(keyVendor);
            jsonObject.optInt(keyMsgId);
            jsonObject.optString(keyTaskId);
            jsonObject.optString(keySequenceId);
            String extras_info = jsonObject.optString(keyExtras);
            //解析扩展数据
            JSONObject extrasObject = new JSONObject(extras_info);
            String method = extrasObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String payload = extrasObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Push type and push content come only from the inner extras object.
            notificationExtraBean.setPushType(method);
            notificationExtraBean.setPushContent(payload);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return notificationExtraBean;
    }

    /**
     * 获取类型的标签
     */
    private String getTypeLabel(byte id) {
        // Ids 0 to 6 and 8 have their own labels; 7 and any other id take the default. The default
        // sits before case 8 but does not capture it, since a switch matches by value, not by
        // position.
        String typeLabel;
        switch (id) {
            case 0:
                typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return typeLabel;
    }
}
