/*
 * Accepts login-dialog and lifecycle callbacks and keeps no state, so they may arrive in any
 * order. onLoginResponse, onResume, onPause, onStart, onStop and onMessage each read the clock
 * twice, take the difference and print it with a decoded suffix only when it exceeds a fixed
 * threshold. The login outcome callbacks (succeeded, cancelled, failed, verified, logout) have
 * empty bodies, so a login result changes nothing here.
 */
package com.telmeno.core.support.api;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.login.dialogs.LoginDialogCallback;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

public class AccountApiImpl implements AccountApi, LoginDialogCallback {
    @Override
    public void onLoginResponse(GameAccountLoginResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The response argument is never read; the only possible effect is this print, which needs
        // the gap between two back-to-back clock reads to pass the threshold.
        if (currentTimeMillis2 > 1693278747864L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The same check in inverted form: return early when the elapsed time is at or under the
        // threshold, otherwise print it.
        if (currentTimeMillis2 <= 1693278747864L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onPause() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1693278747864L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStart() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1693278747864L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStop() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1693278747864L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onMessage(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1693278747864L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The empty bodies from here down mean a login outcome leaves this object and the program's
     * output unchanged.
     */
    @Override
    public void onLoginSucceeded() {
    }

    @Override
    public void onLoginCancelled() {
    }

    @Override
    public void onLoginFailed(String message) {
    }

    @Override
    public void onVerified() {
    }

    @Override
    public void onLogout() {
    }
}
