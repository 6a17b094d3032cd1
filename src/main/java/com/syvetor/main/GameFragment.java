/*
 * The game screen hosted by MainActivity. onViewCreated creates a Cocos GL surface, finds the ad
 * overlay in the layout, and binds a CocosInterfaceImpl and the surface through CocosBridgeHandle.
 * runOnPage and runTask queue work on the surface's GL thread. onDestroy releases the bridge and
 * the interface and drops the surface, after which queued tasks are ignored.
 */
package com.syvetor.main;

import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game inside MainActivity: the Cocos view, the ad container over it, and the JS bridge bound
 * to both.
 */
public class GameFragment extends CocosBaseFragment {

    private Cocos2dxGLSurfaceView glSurfaceView;
    private FeedAdContainerView containerView;
    private CocosInterfaceImpl cocosInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_game;
    }

    @Override
    protected void onViewCreated(View view) {
        // The surface is created in code and added to the layout's surface container.
        glSurfaceView = new Cocos2dxGLSurfaceView(getHostActivity());
        ((FrameLayout) view.findViewById(R.id.game_surface_container)).addView(glSurfaceView);
        containerView = view.findViewById(R.id.game_ad_container);
        cocosInterface = new CocosInterfaceImpl(this);
        // The bridge is bound only after the interface and the surface both exist.
        CocosBridgeHandle.bindBridge(cocosInterface, glSurfaceView);
    }

    @Override
    public FeedAdContainerView getContainerView() {
        return containerView;
    }

    /**
     * GLSurfaceView.queueEvent runs the task on the GL thread, where the game's scripts run; with
     * no surface, before onViewCreated or after onDestroy, the task is dropped.
     */
    @Override
    public void runOnPage(Runnable task) {
        if (glSurfaceView != null) {
            glSurfaceView.queueEvent(task);
        }
    }

    @Override
    protected void runTask(Runnable task) {
        runOnPage(task);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bridge is recycled before the interface is destroyed, in the reverse order of setup.
        CocosBridgeHandle.recycle();
        if (cocosInterface != null) {
            cocosInterface.destroy();
            cocosInterface = null;
        }
        // With the surface gone, runOnPage drops any later task instead of queuing it.
        glSurfaceView = null;
    }
}
