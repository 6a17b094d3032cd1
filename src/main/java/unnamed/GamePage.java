package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * The page that hosts the game, as the bridge sees it: its ad container, its activity, a way to run
 * a task on the game's thread, and the game's wishes about back presses and resume/pause calls.
 */
public interface GamePage {

    FeedAdContainerView getContainerView();

    Activity getActivity();

    void runOnPage(Runnable task);

    void enableOnBackPressed(boolean enable);

    void callbackWhenResumAndPause(boolean enable);
}
