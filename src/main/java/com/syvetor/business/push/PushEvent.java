package com.syvetor.business.push;

/**
 * A push message arrived (see WebSubscriberIndex).
 */
public class PushEvent {
}
