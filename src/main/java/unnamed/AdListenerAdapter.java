/*
 * Supplies a listener for the ad SDK's IAdListener2 callbacks, where every callback runs the same
 * self-contained timing block: read the clock twice, subtract, and print the difference only when
 * it exceeds a fixed threshold. The class has no fields, so callbacks share no state and may
 * arrive in any order.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import com.syvetor.vipgift.StringDecoder;

public class AdListenerAdapter implements IAdListener2 {

    @Override
    public void onAdLoaded() {

        // Both reads use the wall clock, so a system clock change between them can make the
        // difference negative.
        long start = System.currentTimeMillis();

        // Nothing runs between the two reads, so the difference is normally 0 or a few
        // milliseconds.
        long end = System.currentTimeMillis() - start;

        // The print runs only when the difference is above this fixed threshold; a difference of
        // 2, for example, fails the check and the method returns without output.
        if (end > 1693278747151L) {

            // Long plus String concatenation turns end into decimal text first, so the output is
            // the number followed by the decoded suffix.
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String s) {

        // The failure message s is never dereferenced, so the timing block runs the same way
        // whether s is null or not.
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;


        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {

        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;


        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onAdShowed() {

        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;

        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {

        // The no-argument and ErrorInfo overloads of onAdShowFailed have identical bodies, so the
        // SDK can call either one with no difference in behaviour here.
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;


        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {

        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;


        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {

        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;

        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {

        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;


        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {

        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;

        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {

        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;

        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {


        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;

        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo eventData) {

        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;

        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        // Mirrors onStimulateSuccess, with the same two clock reads and threshold check.
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;

        if (end > 1693278747151L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
