package com.syvetor.business.router.account;

/**
 * The account changed (see WebSubscriberIndex).
 */
public class AccountEvent {
}
