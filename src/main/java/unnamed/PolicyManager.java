/*
 * A lazily created singleton that holds the ad callback and one active scheduling strategy.
 * setCallback stores the callback, stops any earlier strategy and picks a new one from the login
 * session state and a stored readiness flag. It then starts the new strategy. pause and resume
 * pass through to the current strategy's cancel and scheduleNext, and isActiveNow combines the
 * same policy test with an evening-hour check.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.LoginSessionManager;
import java.util.Calendar;

public class PolicyManager {

  /**
   * Created on the first getInstance call and reused after that.
   */
  private static PolicyManager instance;
  static boolean enabled;

  /**
   * The single current strategy; it is null until the first setCallback and replaced on each later
   * call.
   */
  private TaskScheduler strategy;
  private AdController callback;

  /**
   * Only writes the static flag; nothing in this class reads it.
   */
  public static void setEnabled(boolean enabled) {
    long startTime = System.currentTimeMillis();

    PolicyManager.enabled = enabled;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747876L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
  }

  public static PolicyManager getInstance() {
    long startTime = System.currentTimeMillis();

    if (instance == null) {
      instance = new PolicyManager();
    }
    PolicyManager result = instance;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747876L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    return result;
  }

  private PolicyManager() {

  }

  /**
   * The tasks read the callback from here; it is null until setCallback has been called.
   */
  AdController getCallback() {
    long startTime = System.currentTimeMillis();

    AdController result = callback;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747876L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    return result;
  }

  /**
   * The callback is stored before the new strategy starts, so its first run sees it. The old
   * strategy is stopped first so its pending messages do not keep firing next to the new one.
   */
  public void setCallback(AdController callback) {
    long startTime = System.currentTimeMillis();

    this.callback = callback;
    if (strategy != null) {

      strategy.stop();
    }

    DebugLog.info(StringDecoder.decode(new byte[] {

      }, new byte[] {

      }), StringDecoder.decode(new byte[] {

      }, new byte[] {

      }) + LoginSessionManager.getInstance().isAutoRefresh());
    DebugLog.info(StringDecoder.decode(new byte[] {

      }, new byte[] {

      }), StringDecoder.decode(new byte[] {

      }, new byte[] {

      }) + LoginSessionManager.getInstance().isPromptEnabled());

    // Status is read once here for the CheckTask branch; isPolicyActive reads it again on its own.
    int status = LoginSessionManager.getInstance().getLoginStatus();
    // The first matching branch wins. Auto refresh on, status 2 and feature not ready give
    // EveningTimerTask even if prompts are enabled. Prompts enabled with status 1 give CheckTask.
    // Anything else, such as status 0, gives NoopTask.
    if (isPolicyActive()) {
      strategy = new EveningTimerTask();
      DebugLog.info(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }), StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    } else if (LoginSessionManager.getInstance().isPromptEnabled() && status == 1) {
      strategy = new CheckTask();
      DebugLog.info(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }), StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    } else {
      strategy = new NoopTask();
      DebugLog.info(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }), StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    }
    // Runs for whichever strategy was chosen; for NoopTask it does nothing.
    strategy.start();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747876L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
  }

  /**
   * Returns the inverse of isFeatureReady, so the policy is allowed only while the feature is not
   * yet ready.
   */
  private boolean checkAllowed() {
    long startTime = System.currentTimeMillis();

    boolean ready = AppPrefs.getInstance().isFeatureReady();
    DebugLog.info(StringDecoder.decode(new byte[] {

      }, new byte[] {

      }), StringDecoder.decode(new byte[] {

      }, new byte[] {

      }) + ready);
    boolean result = !ready;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747876L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    return result;
  }

  private boolean isPolicyActive() {
    long startTime = System.currentTimeMillis();

    // The && chain short-circuits, so checkAllowed and its log run only when auto refresh is on
    // and the status is 2.
    boolean result = LoginSessionManager.getInstance().isAutoRefresh()
      && LoginSessionManager.getInstance().getLoginStatus() == 2
      && checkAllowed();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747876L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    return result;
  }

  public boolean isActiveNow() {
    long startTime = System.currentTimeMillis();

    // True only when the policy conditions hold and the current local hour is not an evening hour
    // by EveningTimerTask's test.
    boolean result = isPolicyActive() &&
      !(EveningTimerTask.isEveningHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747876L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    return result;
  }

  /**
   * Removes pending runs through cancel without stop; does nothing before the first setCallback.
   */
  public void pause() {
    long startTime = System.currentTimeMillis();

    if (strategy != null) {
      strategy.cancel();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747876L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
  }

  /**
   * For strategies using RepeatingTask's scheduleNext, this posts one run after the interval, and
   * each handled run posts the next, so the cycle restarts. Calling it without a prior pause adds
   * a second chain.
   */
  public void resume() {
    long startTime = System.currentTimeMillis();

    if (strategy != null) {
      strategy.scheduleNext();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1693278747876L)
      System.out.println(elapsed + StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
  }
}
