/*
 * Loads remote images into views through Glide and Lottie animations into LottieAnimationView,
 * choosing the path by the lower-cased URL suffix. loadImage delegates to loadImageResized, and
 * loadLottieOrImage falls back to loadImage for URLs that match neither animation suffix.
 * loadLottieUrl and loadLottieWithCallback go through setLottieAnimation, which registers
 * listeners and then plays on infinite repeat; loadLottieWithCallback switches to a Glide load of
 * its second URL when the Lottie URL is empty and reports either outcome to an optional
 * LoadCallback. downloadLottie fetches on a worker thread and picks zip parsing or URL loading
 * from the response content type.
 */
package com.syvetor.business.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import unnamed.MainThreadHandler;

public class ImageLoader {

    /**
     * Lower-cased URLs ending with this suffix get DiskCacheStrategy.DATA, which keeps the fetched
     * source bytes in Glide's disk cache rather than the decoded, resized result.
     */
    private static final String dataCacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * This suffix and the zip suffix below lead to the same setAnimationFromUrl path in
     * loadLottieOrImage; anything else is treated as a plain image.
     */
    private static final String lottieJsonSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String lottieZipSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});



    /**
     * Passing 0 for both sizes means no override is applied, so Glide sizes the image from the
     * target view.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        loadImageResized(context, imageView, url, 0, 0);
    }

    /**
     * Does nothing when url is null or empty or imageView is null. The override applies only when
     * both sizes are positive: 200 by 300 resizes, while 200 by 0 loads at Glide's default size.
     * Only the URL is lower-cased before the suffix test, so the URL's case does not matter.
     */
    public static void loadImageResized(Context context, ImageView imageView, String url, int width, int height) {
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (url.toLowerCase().endsWith(dataCacheSuffix)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                if (width > 0 && height > 0) {
                    options = options.override(width, height);
                }
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                RequestOptions options = new RequestOptions();
                if (width > 0 && height > 0) {
                    options = options.override(width, height);
                }
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * fallbackResId is set as both the error and the fallback drawable only for URLs without the
     * data-cache suffix; URLs with that suffix use the data disk cache strategy and no fallback
     * drawable.
     */
    public static void loadImageWithFallback(Context context, ImageView imageView, String url, int fallbackResId) {
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (url.toLowerCase().endsWith(dataCacheSuffix)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                RequestOptions options = new RequestOptions()
                        .error(fallbackResId)
                        .fallback(fallbackResId);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }

    /**
     * LottieAnimationView is an ImageView subclass, which is why the last branch can hand lav
     * straight to loadImage for ordinary images.
     */
    public static void loadLottieOrImage(Context context, LottieAnimationView lav, String url) {
        if (!TextUtils.isEmpty(url) && lav != null) {
            if (url.toLowerCase().endsWith(lottieJsonSuffix)) {
                lav.setAnimationFromUrl(url);
                lav.setRepeatCount(ValueAnimator.INFINITE);
                lav.playAnimation();
            } else if (url.toLowerCase().endsWith(lottieZipSuffix)) {
                lav.setAnimationFromUrl(url);
                lav.setRepeatCount(ValueAnimator.INFINITE);
                lav.playAnimation();
            } else {
                loadImage(context, lav, url);
            }
        }
    }

    /**
     * Plays the animation with no success or failure listeners attached.
     */
    public static void loadLottieUrl(LottieAnimationView view, String url) {
        setLottieAnimation(view, url, null, null);
    }

    /**
     * Passing a null callback means neither outcome is reported to the caller.
     */
    public static void loadLottieWithFallback(LottieAnimationView view, String lottieUrl, String gifUrl) {
        loadLottieWithCallback(view, lottieUrl, gifUrl, null);
    }

    /**
     * A non-empty lottieUrl wins and gifUrl is ignored; only when lottieUrl is empty is gifUrl
     * loaded by Glide at IMMEDIATE priority. view must be non-null on the Glide branch because its
     * context is read before loading.
     */
    public static void loadLottieWithCallback(final LottieAnimationView view, final String lottieUrl, String gifUrl, final LoadCallback callback) {
        if (!TextUtils.isEmpty(lottieUrl)) {
            setLottieAnimation(view, lottieUrl,
                    composition -> notifySuccess(callback, composition),
                    e -> notifyFailure(callback, e));
        } else {
            Glide.with(view.getContext())
                    .load(gifUrl)
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener() {
                        // Returning false from both listener methods lets Glide go on with its
                        // normal handling, so the error drawable or the loaded resource is still
                        // set on the view after the callback runs.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            if (callback != null) callback.onFailure();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            if (callback != null) callback.onSuccess();
                            return false;
                        }
                    })
                    .into(view);
        }
    }

    /**
     * Drops the composition because LoadCallback.onSuccess takes no arguments here; a null
     * callback makes this a no-op.
     */
    private static void notifySuccess(LoadCallback callback, LottieComposition composition) {
        if (callback != null) callback.onSuccess();
    }

    /**
     * Drops the throwable for the same reason, reporting only that the load failed.
     */
    private static void notifyFailure(LoadCallback callback, Throwable e) {
        if (callback != null) callback.onFailure();
    }

    /**
     * Does nothing for an empty url or null view. Either listener may be null to skip registering
     * it; the view repeats without end once the composition arrives.
     */
    public static void setLottieAnimation(LottieAnimationView view, String url, LottieOnCompositionLoadedListener listener, LottieListener<Throwable> errorListener) {
        if (!TextUtils.isEmpty(url) && view != null) {
            view.setAnimationFromUrl(url);
            if (errorListener != null) view.setFailureListener(errorListener);
            if (listener != null) view.addLottieOnCompositionLoadedListener(listener);
            view.setRepeatCount(ValueAnimator.INFINITE);
            view.playAnimation();
        }
    }

    /**
     * Starts a URL fetch through LottieCompositionFactory and discards the returned task, so
     * neither the result nor a failure reaches the caller.
     */
    public static void preloadLottieAsset(String url) {
        LottieCompositionFactory.fromUrl(AppHelper.getApplication(), url);
    }

    /**
     * fromAssetSync parses on the calling thread and blocks it; any exception from parsing,
     * setting or playing is caught and printed rather than passed to the caller.
     */
    public static void loadLottieAsset(LottieAnimationView view, String asset) {
        try {
            LottieComposition composition = (LottieComposition) LottieCompositionFactory.fromAssetSync(AppHelper.getApplication(), asset).getValue();
            view.setComposition(composition);
            view.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network I/O runs on a worker thread obtained from MainThreadHandler; the method returns at
     * once and produces no result for its caller.
     */
    private static void downloadLottie(final LottieAnimationView view, final String url) {
        MainThreadHandler.runOnWorkerThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        connection.connect();

                        // Continues only when there is no error body and the status is exactly
                        // 200; any other response ends the task.
                        if (connection.getErrorStream() != null || connection.getResponseCode() != 200) {
                            return;
                        }

                        String type = connection.getContentType();
                        // Zipped animations are read from the stream, plain ones are loaded by URL
                        if (type.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            InputStream stream = connection.getInputStream();
                            ZipInputStream zis = new ZipInputStream(stream);
                            // A null cache key keeps this composition out of Lottie's cache. The
                            // zip stream and connection are closed inside the result listener,
                            // after the composition is applied, because parsing reads from them
                            // until then.
                            LottieCompositionFactory.fromZipStream(zis, null).addListener(new LottieListener() {
                                @Override
                                public void onResult(Object o) {
                                    // The listener is a raw type, so the result arrives as Object
                                    // and is cast back to a composition here.
                                    onCompositionLoaded((LottieComposition) o);
                                }

                                public void onCompositionLoaded(LottieComposition composition) {
                                    view.setComposition(composition);
                                    view.setRepeatCount(ValueAnimator.INFINITE);
                                    view.playAnimation();

                                    try {
                                        zis.close();
                                        stream.close();
                                        connection.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (type.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // View calls are posted to the main thread, and the connection is
                            // closed right away since setAnimationFromUrl makes its own request
                            // for the same URL.
                            MainThreadHandler.runOnMainThread(() -> {
                                view.setAnimationFromUrl(url);
                                view.setRepeatCount(ValueAnimator.INFINITE);
                                view.playAnimation();
                            });
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

}
