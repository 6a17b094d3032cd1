package com.syvetor.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LaunchStatusEvent;
import unnamed.PayloadRouter;
import unnamed.RewardEvent;
import unnamed.ServiceLocator;

/**
 * The game's host, started by LaunchActivity: hands on the push payload that the launch carried
 * (the scheme extra) and receives the events that the app posts to it.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** The launch reward ad's result, kept for the game. */
    private boolean launchRewarded;

    /** The game, with its JS bridge. */
    private GameFragment gameFragment;

    /** The push payload or deep link this launch carried, told to the game when it asks. */
    private String launchScheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
        gameFragment = new GameFragment();
        ViewGroup container = findViewById(R.id.main_game_container);
        container.addView(gameFragment.createView(this), 0);
        // the debug panel's entry, at its own size in a corner over the game
        container.addView(ServiceLocator.getInstance().getMainService().createDebugItem(this),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        EventBus.getDefault().register(this);
        String scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        launchScheme = scheme;
        if (!TextUtils.isEmpty(scheme)) {
            PayloadRouter.dispatchPayload(getApplicationContext(), scheme);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRewardEvent(RewardEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        launchRewarded = event.result;
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + launchRewarded);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatusEvent(LaunchStatusEvent event) {
        event.handler.complete(launchScheme == null ? "" : launchScheme);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameFragment.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameFragment.onPause();
    }

    @Override
    public void onBackPressed() {
        if (!gameFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        gameFragment.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
