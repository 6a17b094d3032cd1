/*
 * Builds a "more"-type ActionBarButtonList from hand-written JSON through Gson and binds two such
 * lists in turn to one controller and one container. It then clicks the container's first child
 * and reads the application's latest popup window to check that the drop-down holds only the
 * second list's buttons.
 */
package com.syvetor.business.web.actionbarbutton.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page's "more" buttons: bound again with other buttons, the drop-down lists the new ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionBarButtonControllerTest {

    /**
     * Each text becomes one button object with type 1 and the text as its src. The first one gets
     * no leading comma because the builder is still empty at that point. For example, more("help",
     * "share") parses
     * {"moreType":true,"buttons":[{"type":1,"src":"help"},{"type":1,"src":"share"}]}.
     */
    private static ActionBarButtonList more(String... texts) {
        StringBuilder buttons = new StringBuilder();
        for (String text : texts) {
            buttons.append(buttons.length() == 0 ? "" : ",").append("{\"type\":1,\"src\":\"").append(text).append("\"}");
        }
        return new Gson().fromJson("{\"moreType\":true,\"buttons\":[" + buttons + "]}", ActionBarButtonList.class);
    }

    @Test
    public void aSecondBindListsTheNewButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        activity.setContentView(container);
        ActionBarButtonController controller = new ActionBarButtonController(activity);
        controller.bind(more("rules"), container, null);
        controller.bind(more("help", "share"), container, null);

        // Child 0 is clicked as the "more" button, and the drop-down is read from the popup it
        // opens. Two rows, with "help" first, mean the "rules" button from the first bind was not
        // kept or appended.
        container.getChildAt(0).performClick();
        ViewGroup list = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, list.getChildCount());
        assertEquals("help", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }
}
