/*
 * Translates the network type reported by NetworkUtils.getNetworkType() into a display name. Each
 * recognized type maps to its own decoded string, and any other value falls through to a final
 * decoded default. The method times itself and prints the elapsed milliseconds only above a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeUtils {


    /**
     * 获取当前网络类型
     * <p>
     *
     * @param context 上下文
     * @return 网络类型名称
     */
    public static String getNetworkTypeName(Context context) {
        // The context argument is not passed to NetworkUtils, which detects the network type by
        // itself.
        long beginTime = System.currentTimeMillis();
        long endTime;
        long costTime;
        // The switch covers ethernet, Wi-Fi, 4G, 3G, 2G, unknown and no network. Each case decodes
        // its name, runs the timing check, and returns straight away, so no case falls through
        // into the next.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_ETHERNET:
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                costTime = endTime - beginTime;
                if (costTime > 1693278747356L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            case NETWORK_WIFI:
                String string1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                costTime = endTime - beginTime;
                if (costTime > 1693278747356L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string1;
            case NETWORK_4G:
                String string2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                costTime = endTime - beginTime;
                if (costTime > 1693278747356L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string2;
            case NETWORK_3G:
                String string3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                costTime = endTime - beginTime;
                if (costTime > 1693278747356L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string3;
            case NETWORK_2G:
                String string4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                costTime = endTime - beginTime;
                if (costTime > 1693278747356L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string4;
            case NETWORK_UNKNOWN:
                String string5 = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                costTime = endTime - beginTime;
                if (costTime > 1693278747356L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string5;
            case NETWORK_NO:
                String string6 = StringDecoder.decode(new byte[]{}, new byte[]{});
                endTime = System.currentTimeMillis();
                costTime = endTime - beginTime;
                if (costTime > 1693278747356L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string6;
        }
        // Reached only when the reported type matches none of the cases above.
        String string7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        endTime = System.currentTimeMillis();
        costTime = endTime - beginTime;
        if (costTime > 1693278747356L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string7;
    }

}
