package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.GamePage;

/**
 * What every bridge object keeps: the game's page, until it is destroyed.
 */
public class BaseCocosInterface {

    protected GamePage mGamePage;

    public BaseCocosInterface(GamePage gamePage) {
        mGamePage = gamePage;
    }

    public Activity getActivity() {
        return mGamePage == null ? null : mGamePage.getActivity();
    }

    public void destroy() {
        mGamePage = null;
    }
}
