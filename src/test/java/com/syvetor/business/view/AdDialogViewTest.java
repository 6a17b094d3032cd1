package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad dialog's banner: hidden while the dialog has no ad position, shown again once it has one.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDialogViewTest {

    @Test
    public void theBannerShowsOnceAPositionIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDialogView dialog = new AdDialogView(activity);
        View banner = dialog.findViewById(R.id.fl_banner_container);

        dialog.showBannerAd("");
        assertEquals(View.GONE, banner.getVisibility());
        dialog.showBannerAd("1");
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
