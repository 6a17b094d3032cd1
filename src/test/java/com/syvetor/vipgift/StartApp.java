/*
 * Drives one start the way a phone would, against StandInServer answering {"code":200}, and logs
 * each step with a "[start]" prefix. After the privacy dialog is agreed to, a 15 s loop idles the
 * main looper until LaunchActivity finishes or another dialog shows. Any screen reached is passed
 * to show, which prints its visible texts through texts and writes a PNG through save. NATIVE
 * graphics mode lets View.draw produce real pixels in the bitmap.
 */
package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The README's start command: runs the app in Robolectric as a phone would (the Application from the
 * manifest, LaunchActivity with the privacy agreement, the device activation against the server
 * stand-in, then MainActivity), prints what each screen shows and saves a PNG of each under
 * target/screens/ of the app module. Not a test of the suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * A relative path, so it resolves against the JVM's working directory when the run starts.
     */
    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        server.on("/core/device/activate", call -> StandInServer.Answer.json("{\"code\":200}"));
        System.out.println("[start] Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("[start] server stand-in: " + server.baseUrl());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("1-launch", launch, privacy);

        ((AlertDialog) privacy).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        System.out.println("[start] agreed to the privacy agreement");
        // Each round idles the main looper so posted work runs. A dialog other than the agreement
        // ends the run right after it is captured, as "2-launch-dialog".
        long end = System.currentTimeMillis() + 15_000;
        while (!launch.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Identity comparison: the agreement may still be the latest dialog, and it must not
            // count as a new one.
            if (dialog != privacy && dialog != null && dialog.isShowing()) {
                show("2-launch-dialog", launch, dialog);
                return;
            }
            Thread.sleep(20);
        }
        Intent next = shadowOf(launch).getNextStartedActivity();
        System.out.println("[start] LaunchActivity started " + (next == null ? "nothing" : next.getComponent().getClassName()));
        // With no started intent there is no main screen to show, so the run ends after the log
        // line.
        if (next == null) {
            return;
        }
        // Built from the recorded intent so MainActivity receives whatever extras LaunchActivity
        // put in it. The idle lets its posted start-up work run before the capture.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("2-main", main, null);
    }

    /** Prints the texts of the activity's window (and the dialog's over it) and saves a PNG of each. */
    private static void show(String name, Activity activity, Dialog dialog) throws Exception {
        System.out.println("[start] screen " + name + ": " + activity.getClass().getName());
        // The decor view covers the whole window, so the print and the PNG include the title bar
        // and the content.
        View decor = activity.getWindow().getDecorView();
        System.out.println("[start]   shows: " + texts(decor));
        save(name, decor);
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            System.out.println("[start]   dialog " + dialog.getClass().getName() + " shows: " + texts(dialogDecor));
            save(name + "-dialog", dialogDecor);
        }
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped together
     * with its whole subtree. A TextView with empty text adds nothing. Because Button extends
     * TextView, button labels count too. For example, a visible LinearLayout holding a TextView
     * "OK" and a GONE TextView "Hidden" yields ["OK"].
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    private static void save(String name, View view) throws Exception {
        // Bitmap.createBitmap throws for a zero width or height, so an unmeasured view is reported
        // and skipped.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            System.out.println("[start]   (no PNG: the view has no size)");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The dark grey fill shows through any transparent area, so empty parts of the window
        // stand out in the PNG.
        canvas.drawColor(Color.DKGRAY);
        view.draw(canvas);
        // Creates the folder on the first save; its false result when the folder already exists is
        // ignored.
        SCREENS.mkdirs();
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start]   saved " + file.getAbsolutePath());
    }
}
