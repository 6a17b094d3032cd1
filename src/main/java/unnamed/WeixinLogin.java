/*
 * Login and logout calls, both reporting through an ActionListener.
 */
package unnamed;

import android.content.Context;

public interface WeixinLogin {

    void weixinLogin(Context context, ActionListener listener);

    void weixinLogout(Context context, ActionListener listener);
}
