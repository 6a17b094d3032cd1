package com.syvetor.base.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TmpGlideProbeTest {
    @Test
    public void probe() {
        Glide g = Glide.get(RuntimeEnvironment.getApplication());
        System.out.println("PROBE " + g.getRegistry().getModelLoaders(new GlideUrl("http://localhost/x")));
    }
}
