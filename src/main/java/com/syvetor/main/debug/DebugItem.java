package com.syvetor.main.debug;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.main.R;

import unnamed.ServiceLocator;

/**
 * The entry to the debug panel: a click asks for the debug password.
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText(R.string.main_debug_item);
        setOnClickListener(v -> ServiceLocator.getInstance().getMainService()
                .promptPassword(ActivityUtils.getActivityByContext(getContext())));
    }
}
