/*
 * Puts the debug tools panel behind a runtime permission request. requestDebugPermission asks
 * PermissionUtils for one permission and re-requests every time a rationale is raised. On grant it
 * builds the panel from DebugModelFactory, DebugModelBuilder and four launcher entries, then shows
 * it; on denial it only shows a toast.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.DebugToolsPanel;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

/**
 * <p>
 * Desc: 权限检测
 */
public class DebugPermissionHelper {

    /**
     * This stays null until a grant arrives, and each grant replaces it with a newly built panel.
     */
    private DebugToolsPanel debugPanel;

    /**
     * The activity is used to build every model and menu and to show the toast. The rationale
     * lambda's own activity parameter is the transient one from PermissionUtils and hides this
     * field inside that lambda.
     */
    private final Activity activity;

    public DebugPermissionHelper(Activity activity1) {
        activity = activity1;
    }

    /**
     * The panel is built only inside the callback, which may run after this method has returned,
     * so callers must not expect debugPanel to be set yet.
     */
    public void requestDebugPermission() {
        long start = System.currentTimeMillis();
        // The theme step applies ScreenUtils.setFullScreen to the transient activity that
        // PermissionUtils uses for the request.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> onRationale(activity, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        long l = System.currentTimeMillis();
                        //初始化模块

                        DebugModel debugModel = DebugModelFactory.buildDebugModel(activity);
                        // Both data pages are built before the panel. Panel rows follow the
                        // addModel order: a launcher entry, the factory page, the builder page,
                        // then three more launcher entries.
                        DebugModel debugModel1 = DebugModelBuilder.buildDebugModel(activity);
                        // The four launcher models take a callback instead of items. In order,
                        // their helpers open LogSwitchMenu, DebugPanel.show2, CheckPanel and
                        // AdSourceSwitchMenu.
                        debugPanel = DebugTools.create(AdCoreConfig.getApplication())
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    showNetworkPage();
                                }))
                                .addModel(debugModel)
                                .addModel(debugModel1)
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    showAdPage();
                                }))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    showLogPage();
                                }))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    showDevicePage();
                                }))
                        ;
                        // show is called only after every model has been added, so the panel opens
                        // with all of its rows.
                        debugPanel.show();
                        long l1 = System.currentTimeMillis();
                        if (l1 - l > 1693278747320L) {
                            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showNetworkPage() {
                        long l = System.currentTimeMillis();
                        // A new LogSwitchMenu is created on each tap, and no instance is kept
                        // between taps.
                        new LogSwitchMenu(activity).showMenu();
                        long l1 = System.currentTimeMillis();
                        if (l1 - l > 1693278747320L) {
                            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showAdPage() {
                        long l = System.currentTimeMillis();
                        // A new DebugPanel is created on each tap, and its show2 is the view
                        // opened, not show.
                        new DebugPanel(activity).show2();
                        long l1 = System.currentTimeMillis();
                        if (l1 - l > 1693278747320L) {
                            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showLogPage() {
                        long l = System.currentTimeMillis();
                        // Opens a fresh CheckPanel through showCheckModel.
                        new CheckPanel(activity).showCheckModel();
                        long l1 = System.currentTimeMillis();
                        if (l1 - l > 1693278747320L) {
                            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showDevicePage() {
                        long l = System.currentTimeMillis();
                        // Opens a fresh AdSourceSwitchMenu on each tap.
                        new AdSourceSwitchMenu(activity).showMenu();
                        long l1 = System.currentTimeMillis();
                        if (l1 - l > 1693278747320L) {
                            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        long l = System.currentTimeMillis();
                        // The same toast is shown for both lists, so permanent denial and ordinary
                        // denial look alike, and neither list is read.
                        ToastUtils.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l1 = System.currentTimeMillis();
                        if (l1 - l > 1693278747320L) {
                            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
        long l1 = System.currentTimeMillis();
        if (l1 - start > 1693278747320L) {
            System.out.println((l1 - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onRationale(UtilsTransActivity activity1, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        long l = System.currentTimeMillis();
        // again(true) tells PermissionUtils to repeat the request at once without showing any
        // rationale screen. The transient activity argument is not used.
        shouldRequest.again(true);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1693278747320L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
