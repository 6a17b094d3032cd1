/*
 * Banner loader for the source type the factory handles under ad type 7, and it does not fetch a
 * banner. Once initialised it reports a load failure with code -100 and passes control to the next
 * loader. It opts out of caching. Showing only makes the shared banner container from the worker
 * params visible, so it depends on a view having been added to that container earlier.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerAdLoader extends AdLoader {
    private final AtomicBoolean adShown = new AtomicBoolean(false);
    private AdView adView;

    public BaiduBannerAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String ecpm) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, ecpm);
    }

    /**
     * Reports the failure first and only then calls loadNext, so the failure statistics for this
     * loader are recorded before the next loader starts.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        loadFailStat(-100, StringDecoder.decode(new byte[0], new byte[0]));
        loadNext();
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748202L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returning false marks this loader as not cacheable. The timing check around it measures an
     * empty span.
     */
    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748202L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return false;
    }

    /**
     * Adds the banner view to the container from the worker params, filling it in both dimensions
     * (-1 is match-parent). It first hides the container with GONE (8), so the banner stays
     * invisible until doShow reveals it.
     */
    private void addBannerToContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        this.params.getBannerContainer().setVisibility(8);
        this.params.getBannerContainer().addView(this.adView, -1, -1);
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748202L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // 0 is VISIBLE. This only reveals the container, so a view must already be inside it for
        // anything to appear on screen.
        this.params.getBannerContainer().setVisibility(0);
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748202L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Adds no cleanup of its own beyond the base class; the timing wrapper is the only extra work.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748202L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
