package com.telmeno.core.base.net;

/**
 * Where the ad core's server is. Its address is not built into the app: it comes from the system
 * property {@value #SERVER_PROPERTY} (the server stand-in sets it), empty when unset.
 */
public class NetConfig {
    public static final String SERVER_PROPERTY = "vipgift.server";

    /** The root URL of the ad core's server, ending with "/" when set. */
    public static String getServerHost() {
        return System.getProperty(SERVER_PROPERTY, "");
    }

    /** The root the account API's URLs start with (ApiUrls): the ad core's server. */
    public static String getAppId() {
        return getServerHost();
    }
}
