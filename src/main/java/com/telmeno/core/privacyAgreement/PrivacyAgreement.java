/*
 * Shows a non-cancelable dialog until the agreement has been accepted once, which is stored as a
 * boolean in private SharedPreferences. On agreement the callback hears onChoice(CHOICE_AGREED)
 * and then onAgreed. On refusal it hears onChoice(CHOICE_REFUSED), and the calling activity
 * finishes. A first launch therefore reports CHOICE_SHOWN before either choice.
 */
package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.telmeno.core.R;

/**
 * The privacy agreement shown at the first launch: agreeing is remembered and the launch goes on;
 * refusing closes the launch screen.
 */
public class PrivacyAgreement {

    public static final int CHOICE_SHOWN = 0;
    public static final int CHOICE_AGREED = 1;
    public static final int CHOICE_REFUSED = 2;

    private static final String PREFS = "privacy_agreement";
    private static final String KEY_AGREED = "agreed";

    public static boolean isAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    public static void show(Activity activity, PrivacyAgreementCallback callback) {
        // Once agreed, the dialog is skipped and onAgreed runs at once, without any onChoice call.
        if (isAgreed(activity)) {
            callback.onAgreed();
            return;
        }
        // Not cancelable, so the back key or a tap outside cannot close it without a choice.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_agreement_title)
                .setMessage(R.string.privacy_agreement_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agreement_agree, (dialog, which) -> {
                    // apply writes to disk in the background, but updates the in-memory value
                    // immediately, so isAgreed is already true inside onAgreed.
                    prefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onChoice(CHOICE_AGREED);
                    callback.onAgreed();
                })
                .setNegativeButton(R.string.privacy_agreement_refuse, (dialog, which) -> {
                    callback.onChoice(CHOICE_REFUSED);
                    // Refusal stores nothing, so the dialog appears again at the next launch.
                    activity.finish();
                })
                .show();
        // Runs as soon as the dialog is shown, so CHOICE_SHOWN always arrives before AGREED or
        // REFUSED.
        callback.onChoice(CHOICE_SHOWN);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
