package unnamed;

import com.telmeno.core.adcore.ad.view.style.f;

/**
 * The base of a style that hands its calls on to another style (see {@link TextStyleDelegate}).
 */
public abstract class BaseStyleDelegate {
    protected final f delegate;

    public BaseStyleDelegate(f delegate) {
        this.delegate = delegate;
    }
}
