/*
 * Forwards every AdStyleRender call unchanged to a wrapped renderer and adds no state of its own.
 * Subclasses can override single methods and still reach the wrapped renderer through the
 * protected delegate. The delegate is fixed at construction; a null one fails only when a method
 * is first called.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.style.AdStyleRender;

/**
 * 包装样式：每个调用都交给被包装的样式
 */
public class TimingStyleDecorator implements AdStyleRender {
    /**
     * Final, so the wrapped renderer cannot be swapped after construction; every getter reads live
     * from it.
     */
    protected final AdStyleRender delegate;

    public TimingStyleDecorator(AdStyleRender delegate) {
        this.delegate = delegate;
    }

    @Override
    public TextView getTitleView() {
        return delegate.getTitleView();
    }

    @Override
    public ImageView getIconView() {
        return delegate.getIconView();
    }

    @Override
    public TextView getDescriptionView() {
        return delegate.getDescriptionView();
    }

    @Override
    public TextView getCallToActionView() {
        return delegate.getCallToActionView();
    }

    @Override
    public View getAdView() {
        return delegate.getAdView();
    }

    @Override
    public ImageView getLogoView() {
        return delegate.getLogoView();
    }

    @Override
    public int getLayoutId() {
        return delegate.getLayoutId();
    }

    @Override
    public void setClickable(boolean clickable) {
        delegate.setClickable(clickable);
    }

    /**
     * T is inferred at the outer caller, so a container of the wrong type fails with
     * ClassCastException at that call site, not inside this method.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        return delegate.getAdContainer();
    }

    @Override
    public ImageView getImageView() {
        return delegate.getImageView();
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public ViewGroup getParentView() {
        return delegate.getParentView();
    }

    @Override
    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    @Override
    public View getCloseView() {
        return delegate.getCloseView();
    }

    @Override
    public void setSelected(boolean selected) {
        delegate.setSelected(selected);
    }

    @Override
    public void setAd(BaseAdDisplay<?> adDisplay) {
        // The ad goes straight to the delegate and no copy is kept here, so later getters reflect
        // whatever the delegate does with it.
        delegate.setAd(adDisplay);
    }
}
