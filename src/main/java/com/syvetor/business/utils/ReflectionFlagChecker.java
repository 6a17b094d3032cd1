/*
 * Reads a boolean flag by reflection from a class looked up by a decoded name, first obtaining a
 * receiver object from a static method, and returns false on every path that cannot produce a
 * Boolean.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import unnamed.FeatureSwitch;

public class ReflectionFlagChecker {
    public static boolean checkReflectiveFlag() {
        try {
            // Below API 21 no lookup happens and the result is false.
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            } else {
                Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (clazz == null) {
                    return false;
                } else {
                    // getDeclaredMethod finds only methods declared on this class itself, not
                    // inherited ones, and here only one taking no arguments.
                    Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (method == null) {
                        return false;
                    } else {
                        // Invoking with a null receiver works only for a static method; its return
                        // value becomes the receiver for the flag method below.
                        Object obj = method.invoke(null);
                        if (obj == null) {
                            return false;
                        } else {
                            Method flagMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (flagMethod == null) {
                                return false;
                            } else {
                                Object flagValue = flagMethod.invoke(obj);
                                // A result that is not a Boolean, including null, falls through to
                                // false.
                                if (flagValue instanceof Boolean) {
                                    return (Boolean) flagValue;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Any Throwable, such as a missing class or method, an access error on a non-public
            // method, or an exception thrown by the invoked code, ends in false; the stack trace
            // is printed only in debug builds.
            if (FeatureSwitch.isDebug()) {
                t.printStackTrace();
            }
        }
        return false;
    }
}
