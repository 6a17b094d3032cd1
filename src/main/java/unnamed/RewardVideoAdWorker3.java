/*
 * Reward-video worker that keeps all loading and showing behaviour of RewardVideoAdWorker5 and
 * changes only the reported source type.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoAdWorker3 extends RewardVideoAdWorker5 {
    public RewardVideoAdWorker3(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
                                AdWorkerParams params, final String sceneId) {
        super(ctx,adsource,positionConfigItem,listener,params,sceneId);
    }

    /**
     * Only this override differs, so statistics and routing tag the worker as REWARD_VIDEO.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
