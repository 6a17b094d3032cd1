/*
 * Starts a login for one scene id, reporting back through a LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

public interface StyleLogin {

    void loginWithStyle(String sceneId, Context context, LoginCallback loginCallback);
}
