package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Images by web URL: the app's Glide module puts its OkHttp client, with its timeouts, in place of
 * the URL loaders before it, so that it is the one that loads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideConfigurationTest {

    @Test
    public void webImagesLoadThroughTheAppsOkHttpClient() {
        List<ModelLoader<GlideUrl, ?>> loaders = Glide.get(RuntimeEnvironment.getApplication()).getRegistry()
                .getModelLoaders(new GlideUrl("http://localhost/image.png"));
        assertEquals(String.valueOf(loaders), 1, loaders.size());
        assertTrue(loaders.get(0) instanceof OkHttpUrlLoader);
    }
}
