/*
 * Base for sinks that write an int into a TextView, holding the view only weakly so this object
 * does not keep it alive; subclasses fetch it through getView.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

public abstract class WeakTextViewHolder implements IntValueSink {

    /**
     * Stays null when the constructor receives a null view.
     */
    private WeakReference<TextView> viewRef;

    public WeakTextViewHolder(TextView view) {
        if (view != null) {
            viewRef = new WeakReference<>(view);
        }
    }

    protected TextView getView() {
        long start = System.currentTimeMillis();

        // Returns null both when no view was given and once the view has been collected, so every
        // caller must check.
        TextView view = viewRef == null ? null : viewRef.get();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1693278747221L) {
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;

    }
}
