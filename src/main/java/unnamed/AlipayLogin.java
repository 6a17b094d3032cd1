/*
 * Alipay login and logout, each reporting through an AlipayCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayCallback;

public interface AlipayLogin {

    void alipayLogin(Context context, AlipayCallback listener);

    void alipayLogout(Context context, AlipayCallback listener);
}
