package com.telmeno.core.base.utils;

/**
 * The SDK token that a bidding request carries, from the token that the ad network's SDK gave.
 */
public class TokenUtils {

    public static String toSdkToken(String token) {
        return token == null ? "" : token;
    }
}
