package com.telmeno.core.privacyAgreement;

/**
 * The privacy agreement's outcome: onAgreed() when the user agreed (at once when agreed earlier),
 * onChoice(int) with each choice to record (PrivacyAgreement.CHOICE_*).
 */
public interface PrivacyAgreementCallback {

    void onAgreed();

    void onChoice(int choice);
}
