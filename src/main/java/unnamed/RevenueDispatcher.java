package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * Routes each loaded AdLoader to reporting, and flushes everything on demand.
 */
public interface RevenueDispatcher {

    void dispatch(AdLoader loader);

    void reportAll();
}
