/*
 * Contract for revenue reporting: a reporter receives each loaded AdLoader and each show, and
 * answers through a string callback.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 广告收益上报：广告加载后按 eCPM 统计，定时上报时补报
 */
public interface EcpmReporter {

    void onAdLoaded(AdLoader loader, Callback2 callback);

    void onShow(Callback2 callback);

    int getPriority();

    interface Callback2 {
        void onResult(String value);
    }
}
