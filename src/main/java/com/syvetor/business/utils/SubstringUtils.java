/*
 * Returns the text after a decoded start marker, cut before a decoded end marker when one lies
 * beyond the start, otherwise running to the end of the input.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class SubstringUtils {


    /**
     * Input must be non-null; null is returned when the start marker is absent.
     */
    public static String extractSubstring(String input) {
        int startIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1) {
            int endIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIndex != -1) {
                // Content starts 6 characters past the start marker's index, whatever that
                // marker's length.
                int startPosition = startIndex + 6;
                if (startPosition < endIndex) {
                    return input.substring(startPosition, endIndex);
                } else {
                    // When the first end marker lies at or before that position, its last
                    // occurrence is tried; if that also fails, everything from startIndex + 6
                    // onward is returned.
                    int lastIndex = input.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (lastIndex != -1 && startPosition < lastIndex) {
                        return input.substring(startPosition, lastIndex);
                    }
                }
            }
            return input.substring(startIndex + 6);
        }
        return null;
    }
}
