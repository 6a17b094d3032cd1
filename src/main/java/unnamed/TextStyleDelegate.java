package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.f;

public class TextStyleDelegate extends BaseStyleDelegate implements f {

    protected final f delegate2;


    public TextStyleDelegate(f delegate) {
        super(delegate);
        this.delegate2 = delegate;
    }

    @Override
    public TextView a() {
        long startTime = System.currentTimeMillis();
        TextView textView = delegate2.a();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public void a(int style) {
        long startTime = System.currentTimeMillis();
        delegate2.a(style);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278749305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
