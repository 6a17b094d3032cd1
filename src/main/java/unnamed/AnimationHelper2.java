/*
 * Builds ready-made view animations for the rest of the app: view-animation sets for fading,
 * scaling and sliding views in and out, an animator sequence on a text view, a scene-transition
 * options bundle, a height change driven by a value animator, and a short horizontal shake. Every
 * member is static and the class cannot be instantiated. The set builders only return their
 * result, leaving the caller to start it. The other methods start their animations at once or, for
 * the bundle, hand back options for an activity launch.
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

/**
 * 特效相关的方法.
 */
public class AnimationHelper2 {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    /**
     * Shared across calls to animateRotation. The interpolators hold no per-animation state, so
     * one instance can serve every animator.
     */
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 makes the overshoot past the end value larger than the default tension of 2, which
     * gives the pop in animateRotation its exaggerated bounce.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4F);

    /**
     * Always throws, so the class is only used through its static methods.
     */
    public AnimationHelper2() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns an unstarted set that fades a view from transparent to opaque while scaling it from
     * 80% to full size about its centre. The caller must start it, for example through
     * View.startAnimation.
     */
    public static AnimationSet createFadeScaleInSet(Context context) {

        long startTimeMs = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Pivot values of 0.5 relative to self keep the view's centre fixed while it grows.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                                      Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        // The scale runs 50 ms longer than the fade, so the set as a whole lasts 150 ms.
        scaleAnimation.setDuration(150);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new BounceInterpolator());
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747604L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return set;
    }

    /**
     * Returns a set with a single scale from half size to full size about the centre, lasting 3000
     * ms with a bounce interpolator. Only the scale animation is added to the set.
     */
    public static AnimationSet createSlowScaleInSet(Context context) {

        long startTimeMs = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                                      Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        // fillAfter keeps the full-size transform applied once the animation ends. With fillBefore
        // disabled, the 0.5 start scale is not applied before the animation begins.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(!true);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        set.addAnimation(scaleAnimation);
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747604L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return set;
    }

    /**
     * Mirrors createFadeScaleInSet: the view fades out and shrinks from full size to 80% about its
     * centre over 150 ms, using an overshoot interpolator instead of a bounce.
     */
    public static AnimationSet createFadeScaleOutSet(Context context) {
        long startTimeMs = System.currentTimeMillis();

        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                                                      Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new OvershootInterpolator());
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747604L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return set;
    }

    /**
     * Slides a view up into place over 250 ms. The Y offset starts at 1.0 of the view's own
     * height, so the view starts one full height below its resting position and ends at 0. X does
     * not move.
     */
    public static AnimationSet createSlideInFromBottomSet(Context context) {
        long startTimeMs = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        1.0f,
        Animation.RELATIVE_TO_SELF,
        0.0f
        );
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747604L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return set;
    }

    /**
     * Reverse of createSlideInFromBottomSet: the Y offset goes from 0 to one full own height over
     * 250 ms, moving the view down out of its place.
     */
    public static AnimationSet createSlideOutToBottomSet(Context context) {
        long startTimeMs = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        1.0f
        );
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747604L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return set;
    }

    /**
     * Starts a two-phase animator sequence on the view right away. The first animator runs from 0
     * to 360 over 250 ms with acceleration. The two pop animators then run together from 0.2 to
     * 1.0 over the next 250 ms with the strong overshoot.
     */
    public static void animateRotation(final TextView v, AnimatorListenerAdapter adapter) {
        long startTimeMs = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(v, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        rotateAnimator.setDuration(250L);
        rotateAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator popAnimator = ObjectAnimator.ofFloat(v, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        popAnimator.setDuration(250L);
        popAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator listenedPopAnimator = ObjectAnimator.ofFloat(v, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        listenedPopAnimator.setDuration(250L);
        listenedPopAnimator.setInterpolator(overshootInterpolator);
        // The adapter is attached only to this animator, so its callbacks follow the second phase.
        // An end callback fires at about 500 ms, once the pop finishes.
        listenedPopAnimator.addListener(adapter);

        // after(rotateAnimator) holds both pop animators until the first animator ends. with()
        // makes the two pop animators start on the same frame.
        animatorSet.play(popAnimator).with(listenedPopAnimator).after(rotateAnimator);
        animatorSet.start();
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747604L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps the optional shared view and its transition name in activity options and returns them
     * as a Bundle for an activity start.
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String name) {
        long startTimeMs = System.currentTimeMillis();
        List<Pair<View, String>> pairs = new ArrayList<>();
        // With a null view the pair array is empty, so the options carry a scene transition with
        // no shared elements.
        if (view != null) {
            pairs.add(Pair.create(view, name));
        }
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
        activity,
        pairs.toArray(new Pair[pairs.size()])
        ).toBundle();
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747604L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bundle;
    }

    /**
     * Animates the layout height from its current measured height to the target by rewriting the
     * layout params on every frame. For example, with a start height of 200 and a target of 400,
     * an animated value of 50 gives a fraction of 0.5 and a height of 300.
     */
    public static void animateHeightChange(final View view, final int height, long duration, Animator.AnimatorListener listener) {
        long startTimeMs = System.currentTimeMillis();
        // Captured once, before the animator starts. If the view has not been laid out yet,
        // getHeight returns 0 and the change grows from zero.
        final int startHeight = view.getHeight();
        // Runs from 1 to 100, so the first frame already uses a fraction of 0.01. The value
        // reaches the exact target only at 100.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long updateStartTimeMs = System.currentTimeMillis();
                // This local shadows the duration parameter. It holds the current animated step
                // from 1 to 100, not a time.
                int duration = (Integer) animation.getAnimatedValue();
                float fraction = duration / 100.0f;
                IntEvaluator evaluator = new IntEvaluator();
                // IntEvaluator computes start + fraction * (end - start) and truncates it to an
                // int. requestLayout is needed so the new height is measured and drawn.
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, height);
                view.requestLayout();
                if ((System.currentTimeMillis() - updateStartTimeMs) > 1693278747604L)
            System.out.println((System.currentTimeMillis() - updateStartTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        );
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747604L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shifts the view horizontally by 5 pixels (absolute units), 100 ms per pass.
     */
    public static void shakeView(View vToShake) {
        long startTimeMs = System.currentTimeMillis();
        TranslateAnimation shakeAnimation = new TranslateAnimation(0f, -5f, 0f, 0f);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100);
        // Three repeats in REVERSE mode give four passes (left, back, left, back), about 400 ms in
        // total, and leave the view at offset 0.
        shakeAnimation.setRepeatCount(3);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        vToShake.startAnimation(shakeAnimation);
        if ((System.currentTimeMillis() - startTimeMs) > 1693278747604L)
            System.out.println((System.currentTimeMillis() - startTimeMs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
