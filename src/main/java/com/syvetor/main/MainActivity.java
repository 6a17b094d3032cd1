package com.syvetor.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RewardEvent;

/**
 * The game's host, started by LaunchActivity: hands on the push payload that the launch carried
 * (the scheme extra) and receives the events that the app posts to it.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** The launch reward ad's result, kept for the game. */
    private boolean launchRewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
        EventBus.getDefault().register(this);
        String scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(scheme)) {
            LogUtils.info(TAG, scheme);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRewardEvent(RewardEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        launchRewarded = event.result;
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + launchRewarded);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
