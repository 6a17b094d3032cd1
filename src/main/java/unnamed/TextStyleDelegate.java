/*
 * Forwards the StyledText calls to a wrapped instance, wrapping each in the same timing check,
 * which prints only past a fixed constant.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.StyledText;

public class TextStyleDelegate extends BaseStyleDelegate implements StyledText {

    /**
     * The same object that is passed to the base constructor, kept with its StyledText type so
     * that getTextView and setStyle can call it without a cast.
     */
    protected final StyledText delegate2;


    public TextStyleDelegate(StyledText delegate) {
        super(delegate);
        this.delegate2 = delegate;
    }

    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        TextView textView = delegate2.getTextView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public void setStyle(int style) {
        long startTime = System.currentTimeMillis();
        delegate2.setStyle(style);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
