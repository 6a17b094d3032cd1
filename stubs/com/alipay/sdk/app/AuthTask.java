// Stand-in for the Alipay SDK's sign-in task (com.alipay.sdk.app.AuthTask). authV2 answers at once as a
// user who agreed: resultStatus 9000 and a result string whose auth_code and user_id are made from the request.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String info = authInfo == null ? "" : authInfo;
        String authCode = UUID.nameUUIDFromBytes(("code|" + info).getBytes()).toString().replace("-", "");
        String userId = "2088" + Long.toString(Math.abs((long) ("user|" + info).hashCode()) % 1_000_000_000_000L);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&auth_code=" + authCode + "&user_id=" + userId);
        return result;
    }
}
