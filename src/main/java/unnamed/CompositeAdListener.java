/*
 * Fans ad lifecycle callbacks out to several IAdListener instances. Each event goes first to the
 * optional primary listener, then to each non-null list entry in list order; a null primary or a
 * null list is skipped. Events that exist only on IAdListener2 reach only listeners that are
 * IAdListener2 instances, while show failures are delivered in both the ErrorInfo form and the
 * plain form. The primary can be swapped with setListener. The list reference is stored as given
 * at construction, so later changes the owner makes to that list affect later dispatches.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * Forwards every ad callback to a primary listener and to a list of further listeners.
 */
public class CompositeAdListener implements IAdListener2 {
    /**
     * Primary listener; not final, replaced by setListener, and may be null.
     */
    private IAdListener listener;
    /**
     * Secondary listeners; the list may be null and may contain nulls, both skipped during
     * dispatch.
     */
    private final List<IAdListener> listeners;

    /**
     * Replaces only the primary; passing null drops it from later dispatches while the list keeps
     * receiving events.
     */
    public void setListener(IAdListener iAdListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = iAdListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts with no primary; setListener can add one later.
     */
    public CompositeAdListener(List<IAdListener> list) {
        this(null, list);
    }

    /**
     * Neither argument is checked or copied.
     */
    public CompositeAdListener(IAdListener iAdListener, List<IAdListener> list) {
        this.listener = iAdListener;
        this.listeners = list;
    }

    /**
     * Pattern shared by the plain events below: the primary is read into a local once and called
     * if non-null, then the list is walked with a for-each. If the primary throws, the exception
     * propagates and the list is not reached.
     */
    @Override
    public void onAdLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onAdLoaded();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdLoaded();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The message is passed unchanged, null included, to every listener.
     */
    @Override
    public void onAdFailed(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onAdFailed(str);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdFailed(str);
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onAdClicked();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdClicked();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onAdShowed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdShowed();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain form without details: builds an ErrorInfo with code -500 and an empty message and
     * routes it through onAdShowFailed(ErrorInfo), so listeners get the same pair of calls as for
     * a detailed failure.
     */
    @Override
    public void onAdShowFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        onAdShowFailed(errorInfo);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onAdClosed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdClosed();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onSkippedVideo();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onSkippedVideo();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onVideoFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onVideoFinish();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This event has no IAdListener2-only form, so unlike onStimulateFail every non-null listener
     * is notified.
     */
    @Override
    public void onStimulateSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onStimulateSuccess();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onStimulateSuccess();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only IAdListener2 listeners receive the ErrorInfo; plain IAdListener entries get no
     * notification at all for this event.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null && (current instanceof IAdListener2)) {
            ((IAdListener2) current).onStimulateFail(errorInfo);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null && (item instanceof IAdListener2)) {
                    ((IAdListener2) item).onStimulateFail(errorInfo);
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            current.onRewardFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onRewardFinish();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each listener gets two calls: the ErrorInfo form if it is an IAdListener2, then plain
     * onAdShowFailed(). Example: primary A is a plain IAdListener and the list is [B, null] with B
     * an IAdListener2; A gets onAdShowFailed() once, B gets onAdShowFailed(info) then
     * onAdShowFailed(), and the null is skipped.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null) {
            if (current instanceof IAdListener2) {
                ((IAdListener2) current).onAdShowFailed(errorInfo);
            }
            // this.listener is read again, so if the call above swapped the primary through
            // setListener, the plain call goes to the new primary, and if it cleared it, the plain
            // call is skipped.
            IAdListener latest = this.listener;
            if (latest != null) {
                latest.onAdShowFailed();
            }
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    if (item instanceof IAdListener2) {
                        ((IAdListener2) item).onAdShowFailed(errorInfo);
                    }
                    if (item != null) {
                        item.onAdShowFailed();
                    }
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Extra reward details go only to IAdListener2 listeners, in the same primary-then-list order.
     */
    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = this.listener;
        if (current != null && (current instanceof IAdListener2)) {
            ((IAdListener2) current).onAdExtraReward(extraReward);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null && (item instanceof IAdListener2)) {
                    ((IAdListener2) item).onAdExtraReward(extraReward);
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693278747151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
