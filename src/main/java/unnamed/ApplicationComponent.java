/*
 * Keeps the Application given to init and hands it and its context out.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationComponent {

    void init(Application app);

    Application getApplication();

    Context getApplicationContext();
}
