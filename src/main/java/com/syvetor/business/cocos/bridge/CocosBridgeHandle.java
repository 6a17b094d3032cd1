/*
 * Lets game script call Java methods by name and get their results back. bindBridge stores an
 * interface object and a GL surface view in static fields, and recycle clears them. call must come
 * after bindBridge. It finds a method on the stored object by reflection and passes it the parsed
 * JSON argument. A synchronous result is returned as a string. When a callback id is given, the
 * method also gets a CompletionHandler. Each value it reports is encoded, formatted with that id
 * into a script string, and queued on the GL thread for the cocos service to evaluate.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceLocator;

import wendu.dsbridge.CompletionHandler;

/**
 * @decs: 游戏桥接
 */
public class CocosBridgeHandle {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Object whose declared methods are looked up by name. While it is null, before bindBridge or
     * after recycle, call returns "" without doing anything.
     */
    private static Object sCocosBridgeObj;
    /**
     * Read when a result is dispatched, not when call starts. An async result that finishes after
     * recycle is therefore dropped silently.
     */
    private static GLSurfaceView sCocos2dxGLSurfaceView;

    public static void bindBridge(Object cocosInterface, GLSurfaceView cos2dxGLSurfaceView) {
        sCocosBridgeObj = cocosInterface;
        sCocos2dxGLSurfaceView = cos2dxGLSurfaceView;
    }

    /**
     * 异步调用会有 `callbackId`，同步返回值通过 `call` 返回
     */
    public static String call(String methodStr, String argStr, final String callbackId) {
        if (null == sCocosBridgeObj || TextUtils.isEmpty(methodStr)) {
            return "";
        }
        // getDeclaredMethod searches only the methods declared on this exact class, so methods
        // inherited from a superclass cannot be reached by name here.
        final Class cls = sCocosBridgeObj.getClass();
        try {
            boolean isAsync = !TextUtils.isEmpty(callbackId);
            // If argStr does not parse as a JSON object, this throws and the outer catch returns
            // "".
            JSONObject arg = new JSONObject(argStr);
            Method method;
            // With a callback id, the (JSONObject, CompletionHandler) form is tried first. For
            // example, callbackId "7" with method "loadAdSdk" looks for loadAdSdk(JSONObject,
            // CompletionHandler).
            if (isAsync) {
                try {
                    method = cls.getDeclaredMethod(methodStr, JSONObject.class,
                            CompletionHandler.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 没有带回调的方法时退回到同步调用
                    method = cls.getDeclaredMethod(methodStr, JSONObject.class);
                    // Clearing the flag makes the invoke below pass only the argument, which
                    // matches the one-parameter method just found.
                    isAsync = false;
                }
            } else {
                method = cls.getDeclaredMethod(methodStr, JSONObject.class);
            }
            method.setAccessible(true);

            Object retV;
            if (isAsync) {
                retV = method.invoke(sCocosBridgeObj, arg, new CompletionHandler() {
                    @Override
                    public void complete(final String retValue) {
                        dispatchResult(retValue, true);
                    }

                    @Override
                    public void complete() {
                        dispatchResult("", true);
                    }

                    @Override
                    public void setProgressData(final String value) {
                        dispatchResult(value, false);
                    }

                    // Completion and progress values both go through here. A null value becomes
                    // "", the value is URL-encoded and then rewritten by replaceAll, and it is
                    // formatted with callbackId into the script string.
                    private void dispatchResult(final String retValue, boolean complete) {
                        try {
                            String temp = "";
                            if (null != retValue) {
                                temp = retValue;
                            }
                            String enParamStr = URLEncoder.encode(temp, StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final String reallyRetValStr = enParamStr;
                            final String dispatchResultStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), callbackId, reallyRetValStr);
                            if (null != sCocos2dxGLSurfaceView) {
                                sCocos2dxGLSurfaceView.queueEvent(new Runnable() {
                                    @Override
                                    public void run() {
                                        evaluateJs(dispatchResultStr);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private static void evaluateJs(String js) {
                        ServiceLocator.getInstance().getCocosService().evaluateJs(js);
                    }
                });
            } else {
                retV = method.invoke(sCocosBridgeObj, arg);
            }
            // Void methods and null returns both give "", so call never returns null.
            if (null == retV) {
                retV = "";
            }
            return retV.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * After this, call returns "" and any pending async results are no longer dispatched.
     */
    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }

}
