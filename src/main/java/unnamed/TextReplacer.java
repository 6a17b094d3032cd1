/*
 * Fills placeholders in text with a channel id or the app's label, and maps numeric codes onto
 * fixed replacement strings. getChannelId works out the channel once from AdCoreConfig and stores
 * it in cachedChannel. replaceInView and replaceInText both go through getChannelId, so every
 * later replacement reuses that first non-empty value. replacePackageName caches the app label in
 * cachedPackageName in the same way. The placeholder patterns and replacement strings are decoded
 * into static fields when the class loads.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;

public class TextReplacer {


    /**
     * Used as a regular expression by replaceAll, so any regex metacharacters in it act as pattern
     * syntax rather than literal text.
     */
    public static final String placeholderPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Public and not final, so outside code can set or clear it. Any non-empty value is returned
     * by getChannelId as is, and an empty one makes it recompute.
     */
    public static String cachedChannel;

    public static final String packagePattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String cachedPackageName;

    /**
     * These are the values mapCodeToValue returns, one per code range: replacementFor15100 covers
     * 15100 to 15999, replacementFor1499 covers -1 to 1499, and each of the others starts its
     * range at the number in its name.
     */
    public static String replacementFor15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacementFor14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacementFor15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacementFor1499 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacementFor17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 在view的text字段替换渠道占位符
     */
    public static void replaceInView(TextView targetView) {
        long startRuntime = System.currentTimeMillis();
        // A null view is ignored without error.
        if (targetView == null) {
            long endRuntime = System.currentTimeMillis();
            long runTime = endRuntime - startRuntime;
            if (runTime > 1693278747284L) {
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        CharSequence text = targetView.getText();
        // Only plain String text is rewritten. Styled text such as a Spanned is left untouched, so
        // its placeholder stays visible.
        if (text instanceof String) {
            targetView.setText(((String) text).replaceAll(placeholderPattern, getChannelId()));
        }

        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747284L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将文本中的渠道占位符替换为渠道号
     */
    public static String replaceInText(String text) {
        long startRuntime = System.currentTimeMillis();
        // Null and empty input are returned exactly as given, so null in gives null out.
        if (TextUtils.isEmpty(text)) {
            long endRuntime = System.currentTimeMillis();
            long runTime = endRuntime - startRuntime;
            if (runTime > 1693278747284L) {
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        String result = text.replaceAll(placeholderPattern, getChannelId());
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747284L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getChannelId() {
        long startRuntime = System.currentTimeMillis();
        // Cache hit: the first non-empty result, or a value set from outside, is reused for the
        // rest of the process.
        if (!TextUtils.isEmpty(cachedChannel)) {
        	long endRuntime = System.currentTimeMillis();
        	long runTime = endRuntime - startRuntime;
        	if (runTime > 1693278747284L) {
        		System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        	}
            return cachedChannel;
        }

        // The raw channel is only compared with a decoded constant and is never itself returned.
        // Precedence is: a non-empty activity channel from the params first, then the fixed value
        // chosen when the channel matches, then the decoded default set just below.
        String channel = com.telmeno.core.adcore.core.AdCoreConfig.getChannel();
        String channelResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        String channelName = "";
        // getParams() may be null, in which case channelName stays empty and the activity channel
        // is skipped.
        if (com.telmeno.core.adcore.core.AdCoreConfig.getParams() != null)
            channelName = com.telmeno.core.adcore.core.AdCoreConfig.getParams().getActivityChannel();
        if (!TextUtils.isEmpty(channelName))
            channelResult = channelName;
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel))
            channelResult = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The result is stored even when it is empty, but the isEmpty check above means an empty
        // result is worked out again on the next call.
        cachedChannel = channelResult;
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747284L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelResult;
    }


    /**
     * 将文本中的占位符替换为应用名称
     */
    public static String replacePackageName(Context context, String text) {
        long startRuntime = System.currentTimeMillis();
        // A null context or empty text returns the text unchanged, and the label cache is not
        // filled.
        if (context == null || TextUtils.isEmpty(text)) {
            long endRuntime = System.currentTimeMillis();
            long runTime = endRuntime - startRuntime;
            if (runTime > 1693278747284L) {
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        // The label comes from the first context that reaches this line and is reused for every
        // later call, whatever context those calls pass in.
        if (TextUtils.isEmpty(cachedPackageName)) {
            String packageName = context.getPackageName();
            String label = AppUtils2.getAppLabel(context, packageName);
            cachedPackageName = label;
        }

        // packagePattern is applied as a regular expression over the whole text, so every match is
        // replaced.
        String result = text.replaceAll(packagePattern, cachedPackageName);
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747284L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String mapCodeToValue(String code) {
        long startRuntime = System.currentTimeMillis();
        // The code is returned unchanged when it is blank, not a number, or outside every range
        // below.
        String valueToReturn = code; // 默认返回原始的 code

        // isTrimEmpty is true for null and for whitespace-only strings, so those never reach
        // parseInt.
        if (!StringUtils.isTrimEmpty(code)) { // 检查 code 是否不为 null 或空白
            try {
                // parseInt does not trim, so " 14000 " throws. The exception is caught and
                // printed, and the original string is returned.
                int codeNum = Integer.parseInt(code); // 尝试将 code 转换为整数

                // The five ranges do not overlap, so the order of the checks does not change the
                // result. For example, "15050" misses the first three ranges and maps to
                // replacementFor15000, "-1" maps to replacementFor1499, and "1500" matches nothing
                // and comes back as "1500".
                if (14000 <= codeNum && codeNum <= 14499) {
                    valueToReturn = replacementFor14000;
                } else if (15100 <= codeNum && codeNum <= 15999) {
                    valueToReturn = replacementFor15100;
                } else if (-1 <= codeNum && codeNum <= 1499) {
                    valueToReturn = replacementFor1499;
                } else if (15000 <= codeNum && codeNum <= 15099) {
                    valueToReturn = replacementFor15000;
                } else if (17400 <= codeNum && codeNum <= 17499) {
                    valueToReturn = replacementFor17400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747284L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return valueToReturn;
    }

    public static boolean isChannel14000() {
        long startRuntime = System.currentTimeMillis();
        int channelId;
        try {
            // Reads the raw AdCoreConfig channel, not getChannelId's cached result. A null or
            // non-numeric channel throws NumberFormatException and so yields false.
            channelId = Integer.valueOf(com.telmeno.core.adcore.core.AdCoreConfig.getChannel());
        } catch (NumberFormatException e) {
            long endRuntime = System.currentTimeMillis();
            long runTime = endRuntime - startRuntime;
            if (runTime > 1693278747284L) {
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Uses the same 14000 to 14499 range as the first branch of mapCodeToValue.
        boolean result = 14000 <= channelId && channelId <= 14499;
        long endRuntime = System.currentTimeMillis();
        long runTime = endRuntime - startRuntime;
        if (runTime > 1693278747284L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
