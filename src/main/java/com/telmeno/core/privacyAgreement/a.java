package com.telmeno.core.privacyAgreement;

/**
 * The privacy agreement's outcome: a() when the user agreed (at once when agreed earlier),
 * a(int) with each choice to record (PrivacyAgreement.CHOICE_*).
 */
public interface a {

    void a();

    void a(int i);
}
