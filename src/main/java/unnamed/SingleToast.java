/*
 * Wraps one Toast created with the context from AdCoreConfig and lets only one message show at a
 * time. An attach-state listener on the toast's view keeps the shown flag matched to the real
 * on-screen life: true when the view attaches, false when it detaches. show sets the text and
 * displays the toast only while the flag is false.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * Shows at most one toast at a time: a call made while the toast is on screen is ignored.
 */

public class SingleToast implements View.OnAttachStateChangeListener {
  /**
   * One Toast is reused, so each accepted show replaces its text.
   */
  private final Toast toast;
  private static SingleToast instance;
  private boolean shown;

  private SingleToast() {
    toast = Toast.makeText(AdCoreConfig.getContext(), "", Toast.LENGTH_SHORT);
    // Registering here ties the shown flag to the view's real window life rather than to show
    // calls alone.
    toast.getView().addOnAttachStateChangeListener(this);
  }

  public static SingleToast getInstance() {
    long startTime = System.currentTimeMillis();

    // The outer check avoids locking once the instance exists; the inner check keeps two threads
    // that both passed the outer check from creating two instances.
    if (instance == null) {
      synchronized (SingleToast.class) {
        if (instance == null) {

          instance = new SingleToast();
        }
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747874L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    return instance;
  }

  public synchronized void show(String message) {
    long startTime = System.currentTimeMillis();

    if (!shown) {
      // The flag is set before show, so a second call made before the view attaches is also
      // ignored: show("a") then show("b") at once displays only "a".
      shown = true;
      toast.setText(message);
      toast.show();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747874L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
  }

  @Override
  public void onViewAttachedToWindow(View v) {
    long startTime = System.currentTimeMillis();

    LogUtils2.info(StringDecoder.decode(new byte[] {

      }, new byte[] {

      }), StringDecoder.decode(new byte[] {

      }, new byte[] {

      }));
    shown = true;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747874L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    long startTime = System.currentTimeMillis();

    LogUtils2.info(StringDecoder.decode(new byte[] {

      }, new byte[] {

      }), StringDecoder.decode(new byte[] {

      }, new byte[] {

      }));
    // When the toast leaves the screen its view detaches, which clears the flag so the next show
    // call displays again.
    shown = false;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747874L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
  }
}
