/*
 * Has no screen of its own: it turns its type and param fields into a JSON payload for
 * PayloadRouter, then closes itself.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.PayloadRouter;

/**
 * 处理场景广告跳转
 */
public class SenceAdLaunchActivity extends BaseActivity {


    protected String type;
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        if (!TextUtils.isEmpty(param)) {
            // param must be a JSON object string; parseObject nests it as an object rather than a
            // quoted string, and a null or empty param leaves the key out.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.parseObject(param));
        }
        PayloadRouter.dispatchPayload(getApplicationContext(), jsonObject.toString());
        // The activity finishes right after handing off the payload.
        finish();
    }
}
