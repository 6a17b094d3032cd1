package unnamed;

import com.telmeno.core.adcore.ad.view.style.StyledText;

/**
 * The base of a style that hands its calls on to another style (see {@link TextStyleDelegate}).
 */
public abstract class BaseStyleDelegate {
    protected final StyledText delegate;

    public BaseStyleDelegate(StyledText delegate) {
        this.delegate = delegate;
    }
}
