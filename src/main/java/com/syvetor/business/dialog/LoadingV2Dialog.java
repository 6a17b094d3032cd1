package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * The loading dialog that the game shows, with an optional picture from a url.
 */
public class LoadingV2Dialog extends LayoutDialog {

    public LoadingV2Dialog(Activity context) {
        super(context, R.layout.business_loading_v2_dialog);
    }

    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into((ImageView) contentView.findViewById(R.id.loading_v2_image));
        }
    }
}
