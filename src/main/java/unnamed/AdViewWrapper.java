/*
 * Wraps a NativeAdRender so that its ad view sits inside the ad library's NativeAdContainer. The
 * constructor swaps that container into the ad view's old slot in the hierarchy. Every
 * AdViewRender call except getAdContainer is forwarded to the wrapped render, and getAdContainer
 * returns the new container. Each method records System.currentTimeMillis before and after its
 * work and prints the elapsed milliseconds, joined to a decoded string, only when the difference
 * exceeds the constant it compares against.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.AdViewRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdViewWrapper implements AdViewRender {

    /**
     * Receives every forwarded call; its getAdContainer result is the view that gets reparented.
     */
    protected final NativeAdRender delegate;
    /**
     * Ad library container that ends up as the direct parent of the delegate's ad view; it is
     * handed out in place of the original container.
     */
    protected final NativeAdContainer container;

    public AdViewWrapper(NativeAdRender view) {
        this.delegate = view;
        // The container is read from the delegate, not from this wrapper, so it is the original
        // view and not the new NativeAdContainer.
        ViewGroup adView = view.getAdContainer();
        // Put a NativeAdContainer in the ad view's place (index and layout params) and move the ad view into it
        container = new NativeAdContainer(adView.getContext());
        // When the ad view has no parent, it is only moved into the container, and the caller must
        // attach the container to a hierarchy itself.
        if (adView.getParent() != null) {
            ViewGroup groupParent = (ViewGroup) adView.getParent();
            // The index and layout params are read before removal so the container takes the exact
            // slot; for example, if the ad view was child 2 of 4, the container is inserted at
            // index 2 with the same params.
            int index = groupParent.indexOfChild(adView);
            ViewGroup.LayoutParams params = adView.getLayoutParams();
            groupParent.removeView(adView);
            groupParent.addView(container, index, params);
            // The old params now belong to the container, so the ad view is given MATCH_PARENT in
            // both directions to fill it.
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // This comes after the removal above, since Android throws IllegalStateException when
        // adding a view that still has a parent.
        container.addView(adView);
    }

    @Override
    public TextView getTitleView() {
        long t = System.currentTimeMillis();
        TextView textView = delegate.getTitleView();
        long tout = System.currentTimeMillis() - t;
        // Elapsed time is compared against a fixed constant, and the message is printed only when
        // the forwarded call took longer than it; the result is returned either way.
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long t = System.currentTimeMillis();
        ImageView imgView = delegate.getIconView();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgView;
    }

    @Override
    public TextView getDescriptionView() {
        long t = System.currentTimeMillis();
        TextView textview = delegate.getDescriptionView();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textview;
    }

    @Override
    public TextView getCallToActionView() {
        long t = System.currentTimeMillis();
        TextView button = delegate.getCallToActionView();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return button;
    }

    @Override
    public View getAdView() {
        long t = System.currentTimeMillis();
        View view = delegate.getAdView();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long t = System.currentTimeMillis();
        ImageView logoView = delegate.getLogoView();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoView;
    }

    @Override
    public int getLayoutId() {
        long t = System.currentTimeMillis();
        // The layout id comes straight from the delegate, and the wrapper adds no layout of its
        // own.
        int layoutId = delegate.getLayoutId();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void setClickable(boolean clickable) {
        long t = System.currentTimeMillis();
        delegate.setClickable(clickable);
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long t = System.currentTimeMillis();
        // This is an unchecked cast, so a caller that binds T to a ViewGroup subtype other than
        // NativeAdContainer or its supertypes gets a ClassCastException where the result is used.
        T result = (T) container;
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getImageView() {
        long t = System.currentTimeMillis();
        ImageView imageView = delegate.getImageView();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public Context getContext() {
        long t = System.currentTimeMillis();
        Context context = delegate.getContext();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public ViewGroup getParentView() {
        long t = System.currentTimeMillis();
        // The parent comes from the delegate and may differ from the container's current parent
        // after the swap in the constructor.
        ViewGroup viewGroup = delegate.getParentView();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void setVisible(boolean visible) {
        long t = System.currentTimeMillis();
        delegate.setVisible(visible);
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {
        long t = System.currentTimeMillis();
        View closeView = delegate.getCloseView();
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    @Override
    public void setSelected(boolean selected) {
        long t = System.currentTimeMillis();
        delegate.setSelected(selected);
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setAd(BaseAdDisplay<?> adDisplay) {
        long t = System.currentTimeMillis();
        // The ad display is handed to the delegate unchanged, so binding logic stays in the
        // wrapped render.
        delegate.setAd(adDisplay);
        long tout = System.currentTimeMillis() - t;
        if (tout > 1693278749306L) {
            System.out.println(tout + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
