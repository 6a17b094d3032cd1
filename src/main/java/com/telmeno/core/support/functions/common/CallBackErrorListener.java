/*
 * Callback that receives a failure result as a CommonResp.
 */
package com.telmeno.core.support.functions.common;

public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
