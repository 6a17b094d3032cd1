// Stands in for the GDT (Tencent) ad SDK (com.qq.e): called members only.
// The buyer id that S2S bidding sends is made from the request.
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdManger MANAGER = new GDTAdManger();

    public static GDTAdManger getGDTAdManger() {
        return MANAGER;
    }

    public static class GDTAdManger {
        public String getBuyerId(Map<String, Object> params) {
            return "buyer-" + (params == null ? 0 : params.size());
        }
    }
}
