package com.telmeno.core.base.net;

/**
 * A {@link NetCallback} under the name the bidding requests take.
 */
public interface ResponseListener<T> extends NetCallback<T> {
}
