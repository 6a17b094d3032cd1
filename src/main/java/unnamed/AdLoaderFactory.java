/*
 * Picks an ad loader for one ad source and one position config item. Only when the source type
 * matches one specific decoded string and the item's ad type is 1 does it build a NativeAdLoader,
 * passing every argument through unchanged. Every other case returns null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem ins, IAdListener listener , AdWorkerParams params, String positionId) {
        long start = System.currentTimeMillis();

        // A null source becomes an empty type string and a null item becomes ad type -1. Neither
        // null then reaches a method call, and both fall through to the null result.
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = ins != null ? ins.getAdType() : -1;
        AdLoader loader;

        // The hash comparison is a quick first filter, and equals then confirms the match, since
        // different strings can share a hash.
        if(sourceType.hashCode() == -2123480495 && sourceType.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {

            if (adType == 1) {
                loader = new NativeAdLoader(context, source, ins, listener, params,positionId);
                long end = System.currentTimeMillis();
                long dur = end - start;
                if (dur > 1693278747263L) {
                    System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return loader;
            }

        }

        // Callers must handle null here: it comes back for any unmatched source type, and for a
        // matched one whose ad type is not 1.
        loader = null;
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747263L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return loader;
    }
}
