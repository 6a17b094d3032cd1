/*
 * Stores the Application passed to init and returns it both as the Application and as its Context,
 * so every subclass that implements the component interface shares one stored reference. init must
 * run before either getter, because until then both return null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public abstract class BaseApplication implements ApplicationComponent {

  /**
   * Set only by init, and subclasses may read it directly.
   */
  protected Application mApplication;

  @Override
  public void init(Application app) {
    long sTime = System.currentTimeMillis();
    this.mApplication = app;
    long cTime = System.currentTimeMillis() - sTime;
    if (cTime > 1693278747639l) {
      System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public final Application getApplication() {
    long sTime = System.currentTimeMillis();
    Application retVal = mApplication;
    long cTime = System.currentTimeMillis() - sTime;
    if (cTime > 1693278747639l) {
      System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    return retVal;
  }

  @Override
  public final Context getApplicationContext() {
    long sTime = System.currentTimeMillis();
    // The stored Application is returned as the Context because Application is itself a Context,
    // so no lookup or conversion is needed.
    Context retVal = mApplication;
    long cTime = System.currentTimeMillis() - sTime;
    if (cTime > 1693278747639l) {
      System.out.println("" + cTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    return retVal;
  }
}
