// Stand-in for the WeChat OpenSDK's version constants (com.tencent.mm.opensdk.constants.Build).
package com.tencent.mm.opensdk.constants;

public final class Build {
    public static final int SDK_INT = 0x27000D00;
    public static final int PAY_SUPPORTED_SDK_INT = 0x22000001;

    private Build() {
    }
}
