/*
 * Covers the debug panel that MainService.promptPassword leads to. setUp declares and grants the
 * permission the panel asks for and writes a secure setting. nextPage takes the intent last
 * started on the application, checks that it targets DebugToolsActivity and builds that page.
 * items sums the items of all the page's models, and switches collects its Switch views. The tests
 * check module and menu sizes, survival across a recreate, and a log switch that is turned off and
 * stays off.
 */
package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogController;
import com.telmeno.core.debugtools.DebugToolsActivity;
import com.telmeno.core.debugtools.model.DebugModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ServiceLocator;

/**
 * The debug panel that the password dialog opens: its page of modules, and the menus they open.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {
    private Application app;

    @Before
    public void grantTheDebugPermission() {
        app = RuntimeEnvironment.getApplication();
        // the permission the panel asks for is a hidden (empty) name: declared and granted here
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        List<String> permissions = new ArrayList<>();
        // requestedPermissions may be null, so existing entries are copied only when present
        // before one more is appended.
        if (info.requestedPermissions != null) {
            permissions.addAll(Arrays.asList(info.requestedPermissions));
        }
        permissions.add("");
        info.requestedPermissions = permissions.toArray(new String[0]);
        shadowOf(app).grantPermissions("");
        Settings.Secure.putString(app.getContentResolver(), "", "5b1f0c2a9d3e4f60");
    }

    private DebugToolsActivity nextPage() {
        // Fails the test if nothing was started, or if the next started activity is another page.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DebugToolsActivity.class, intent).setup().get();
    }

    /**
     * Depth-first in child order; a Switch is added without being searched further. The caller's
     * list is filled and returned, so results stay in screen order.
     */
    private static List<Switch> switches(View view, List<Switch> found) {
        if (view instanceof Switch) {
            found.add((Switch) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                switches(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static int items(DebugToolsActivity page) {
        int n = 0;
        // Counts items across every module, e.g. models with 3 and 4 items give 7.
        for (DebugModel model : page.getPanel().getModels()) {
            n += model.getItems().size();
        }
        return n;
    }

    @Test
    public void panelOpensWithItsModulesAndEachMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getInstance().getMainService().promptPassword(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // the debug password is a hidden (empty) string: the empty input passes
        ShadowDialog.getLatestDialog().findViewById(com.syvetor.main.R.id.main_password_ok).performClick();
        // The OK click must start DebugToolsActivity. Its six modules are indexed by position: 1
        // and 2 hold 16 and 6 items, while 0, 3, 4 and 5 open their own menu pages.
        List<DebugModel> modules = nextPage().getPanel().getModels();
        assertEquals(6, modules.size());
        assertEquals(16, modules.get(1).getItems().size());
        assertEquals(6, modules.get(2).getItems().size());

        modules.get(0).getClickAction().run();
        // The log menu has one item per LogConfigE value, and the module at index 5 one per ad
        // source name.
        assertEquals(LogConfigE.values().length, items(nextPage()));
        modules.get(3).getClickAction().run();
        assertEquals(4, items(nextPage()));
        modules.get(4).getClickAction().run();
        assertEquals(4, items(nextPage()));
        modules.get(5).getClickAction().run();
        assertEquals(AdSourceManager.getInstance().getAdSourceNames().size(), items(nextPage()));
    }

    @Test
    public void aPageKeepsItsPanelWhenRotated() {
        // The menu is built with null and must still start its page. recreate rebuilds the
        // activity as a rotation would, and the rebuilt page must still list every log item.
        new LogSwitchMenu(null).showMenu();
        ActivityController<DebugToolsActivity> page =
                Robolectric.buildActivity(DebugToolsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        page.recreate();
        assertFalse(page.get().isFinishing());
        assertEquals(LogConfigE.values().length, items(page.get()));
    }

    @Test
    public void aLogSwitchTurnedOffClosesThatLogAndStaysOff() {
        new LogSwitchMenu(null).showMenu();
        // The first switch is taken to be USER_TAG's. Unchecking it closes only that log, leaving
        // AD_LOAD open.
        Switch userTag = switches(nextPage().getWindow().getDecorView(), new ArrayList<>()).get(0);
        assertTrue(userTag.isChecked());
        userTag.setChecked(false);
        assertTrue(LogController.getInstance().isLogClosed(LogConfigE.USER_TAG.getValue()));
        assertFalse(LogController.getInstance().isLogClosed(LogConfigE.AD_LOAD.getValue()));

        new LogSwitchMenu(null).showMenu();
        // A freshly opened menu shows the switch unchecked, so its state comes from LogController
        // rather than from the old page.
        assertFalse(switches(nextPage().getWindow().getDecorView(), new ArrayList<>()).get(0).isChecked());
    }
}
