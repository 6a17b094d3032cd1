/*
 * Shows an int in a weakly held TextView, formatted with a decoded format string, and hides the
 * view when the value is negative.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class IntTextBinder extends WeakTextViewHolder {

    public IntTextBinder(TextView view) {
        super(view);
    }

    @Override
    public void setDisplayedValue(int value) {
        long start = System.currentTimeMillis();


        TextView view = getView();
        // A null view means none was given or it has been collected, so setting text is skipped.
        if (view != null) {
            view.setText(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}),value));
        }
        // A negative value still has its text set first; hide then receives the same view, which
        // may be null.
        if (value < 0) {
            ViewVisibility.hide(view);
        }
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747221L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
