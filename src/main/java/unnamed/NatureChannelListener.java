package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * The app's judge of the nature channel, asked by the device activation (AdCoreParams.natureChannelChecker).
 */
public interface NatureChannelListener {

    void judge(PrejudgeNatureBean prejudgeNatureBean, NatureCallback callback);

    interface NatureCallback {
        void onResult(boolean isNatureChannel);
    }
}
