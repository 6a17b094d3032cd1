/*
 * Gives the ad core's URL helpers one place to live: the server root comes from NetConfig, and
 * AppIdProvider joins host, service and path into a URL.
 */
package com.telmeno.core.base.net;

/**
 * URLs on the ad core's server.
 */
public class NetUrlUtils {
    public static String getServerHost() {
        return NetConfig.getServerHost();
    }

    public static String buildUrl(String host, String service, String path) {
        return AppIdProvider.buildUrl(host, service, path);
    }
}
