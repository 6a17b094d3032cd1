/*
 * Builds a NetRequest whose builder always constructs a StringNetRequest, so a request without a
 * JSON body delivers its answer as a String.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * A {@link NetRequest} that answers the body as a String.
 */
public class StringNetRequest extends NetRequest<String> {

    protected StringNetRequest(NetRequest.Builder<String> builder) {
        super(builder);
    }

    public static NetRequest.Builder<String> builder(Context context) {
        // An anonymous builder whose build is overridden, so the chain ends in this subclass
        // instead of a plain NetRequest.
        return new NetRequest.Builder<String>(context) {
            @Override
            public NetRequest<String> build() {
                return new StringNetRequest(this);
            }
        };
    }

    public void sendRequest() {
        send();
    }
}
