/*
 * Static helpers for view animations. The create methods build AnimationSet objects for fading,
 * scaling and sliding, and callers start them. playEntranceAnimator, animateHeight and shake start
 * their animations on the given view at once. makeSceneTransitionBundle turns an optional shared
 * element into activity-transition options. Every playEntranceAnimator call reuses the accelerate
 * and overshoot fields, while the other methods create new interpolators on each call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 overshoots past the end value more strongly than the default tension of 2.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Every call throws, so the class cannot be instantiated and is used only through its static
     * members.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in over 100 ms while scaling from 80% to full size about the view's centre over 150
     * ms; the set lasts as long as its longest child, 150 ms.
     */
    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet animSet = new AnimationSet(context, null);

        Animation fadeAnim = new AlphaAnimation(0, 1);

        Animation scaleAnim = new ScaleAnimation(0.8f, 1, 0.8f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        fadeAnim.setDuration(100);
        scaleAnim.setDuration(150);

        animSet.addAnimation(fadeAnim);
        animSet.addAnimation(scaleAnim);

        animSet.setInterpolator(new BounceInterpolator());
        return animSet;
    }

    /**
     * 放大
     */
    public static AnimationSet createZoomIn(Context context) {
        // Only the scale child is added to the set: it grows from half size to full about the
        // centre over 3000 ms with a bounce, and fill-after keeps the full size once it ends.
        AnimationSet animSet = new AnimationSet(context, null);

        Animation fadeAnim = new AlphaAnimation(0, 1);

        Animation scaleAnim = new ScaleAnimation(0.5f, 1, 0.5f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        scaleAnim.setDuration(3000);
        scaleAnim.setFillAfter(true);
        scaleAnim.setFillBefore(false);
        scaleAnim.setInterpolator(new BounceInterpolator());

        animSet.addAnimation(scaleAnim);
        return animSet;
    }

    /**
     * Mirror of createFadeScaleIn: fades out in 100 ms and shrinks to 80% about the centre in 150
     * ms, with an overshoot interpolator on the set.
     */
    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet animSet = new AnimationSet(context, null);

        Animation fadeAnim = new AlphaAnimation(1, 0);

        Animation scaleAnim = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        fadeAnim.setDuration(100);
        scaleAnim.setDuration(150);

        animSet.addAnimation(fadeAnim);
        animSet.addAnimation(scaleAnim);

        animSet.setInterpolator(new OvershootInterpolator());
        return animSet;
    }

    public static AnimationSet createSlideInFromBottom(Context context) {
        AnimationSet animSet = new AnimationSet(context, null);
        // Y starts one full view height below its place (1, relative to self) and moves to 0 in
        // 250 ms, while X stays put.
        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0
        );
        anim.setDuration(250);
        animSet.addAnimation(anim);
        return animSet;
    }

    public static AnimationSet createSlideOutToBottom(Context context) {
        AnimationSet animSet = new AnimationSet(context, null);
        // Reverse of the slide-in: Y goes from 0 to one full view height below, so the view leaves
        // through its bottom edge in 250 ms.
        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1
        );
        anim.setDuration(250);
        animSet.addAnimation(anim);
        return animSet;
    }

    /**
     * Each animator drives a property of targetView whose name is decoded at runtime; the three
     * 250 ms animators run as two steps, so the whole entrance takes about 500 ms.
     */
    public static void playEntranceAnimator(TextView targetView, AnimatorListenerAdapter l) {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator mainAnimator = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        mainAnimator.setDuration(250);
        mainAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator companionAnimator = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        companionAnimator.setDuration(250);
        companionAnimator.setInterpolator(overshootInterpolator);
        // Only the companion animator carries the listener, so l's end callback fires when the
        // second step finishes, not after the lead animator.
        companionAnimator.addListener(l);

        // 先播放 leadAnimator，结束后另外两个同时播放
        set.play(mainAnimator).with(companionAnimator).after(leadAnimator);
        set.start();
    }

    public static Bundle makeSceneTransitionBundle(Activity activity, View sharedElement, String transitionName) {
        // With a null sharedElement the list stays empty and the bundle describes a scene
        // transition with no shared elements.
        List<Pair> ar = new ArrayList<>();
        if (sharedElement != null) {
            ar.add(Pair.create(sharedElement, transitionName));
        }

        // toBundle turns the options into the Bundle to pass when starting the activity.
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (Pair[]) ar.toArray(new Pair[ar.size()])
        ).toBundle();
    }

    public static void animateHeight(final View view, final int end, long duration, Animator.AnimatorListener l) {
        // The start height is read once here, so later layout changes during the animation do not
        // move the starting point.
        final int start = view.getHeight();

        // The animator counts from 1 to 100 and the listener maps that to a fraction: with start
        // 200 and end 400, value 50 gives fraction 0.5 and height 300, and value 100 lands exactly
        // on end.
        ValueAnimator va = ValueAnimator.ofInt(1, 100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                final float fraction = (int) animation.getAnimatedValue() / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // The new height takes effect on each frame only because the layout height is
                // written and then requestLayout is called.
                view.getLayoutParams().height = evaluator.evaluate(fraction, start, end);
                view.requestLayout();
            }
        });
        // The listener is optional; a null listener is simply not registered.
        if (l != null) {
            va.addListener(l);
        }
        va.setDuration(duration).start();
    }

    public static void shake(View view) {
        // Moves the view 5 pixels left and back; with 3 repeats in REVERSE mode it plays four 100
        // ms legs and ends at its original position after about 400 ms.
        Animation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
    }

}
