/*
 * Null-tolerant helpers that show, hide or detach a View. show and hide call setVisibility only
 * when the current state differs. hide uses GONE, so the view gives up its layout space instead of
 * staying INVISIBLE. removeFromParent detaches the view from whatever parent currently holds it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibility {
    public static void show(View view) {
        long startRunTime = System.currentTimeMillis();
        // A null view, or one that is already VISIBLE, is left untouched.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long endRunTime = System.currentTimeMillis();
        long runTime = endRunTime - startRunTime;
        if (runTime > 1693278747285L){
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long startRunTime = System.currentTimeMillis();
        // Only GONE is treated as hidden, so an INVISIBLE view is switched to GONE and loses its
        // layout space.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long endRunTime = System.currentTimeMillis();
        long runTime = endRunTime - startRunTime;
        if (runTime > 1693278747285L){
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromParent(View view) {
        long startRunTime = System.currentTimeMillis();
        // Returns early for a null view or one with no parent. The cast below requires the parent
        // to be a ViewGroup.
        if (view != null && view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // After removal, getParent() returns null, so calling this again on the same view
            // takes the early-return branch.
            parent.removeView(view);
        }else {
            long endRunTime = System.currentTimeMillis();
            long runTime = endRunTime - startRunTime;
            if (runTime > 1693278747285L){
                System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long endRunTime = System.currentTimeMillis();
        long runTime = endRunTime - startRunTime;
        if (runTime > 1693278747285L){
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
