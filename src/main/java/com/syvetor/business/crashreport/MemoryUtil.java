/*
 * Builds a text summary of this process's memory use. It also offers a static helper that clears
 * an input-method reference held for an activity. The constructor finds, by reflection, a method
 * taking an int[] and stores it with the ActivityManager and this process's pid. describeMemory
 * invokes that method, then appends Java runtime and native heap figures. Any reflection failure
 * makes the summary null. The helper calls an InputMethodManager method with the activity's window
 * token and nulls a private field, retrying on exceptions.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {
	
	private Method memoryInfoMethod = null;
	private ActivityManager	activityManager	= null;
	private int[] processIds = null;
	
	/**
	 * Failures are swallowed and leave memoryInfoMethod null, which makes describeMemory return
	 * null.
	 */
	public MemoryUtil(Context context) {
		try {
			activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// The only pid is this process's own, so index 0 of the result describes this process.
			processIds = new int[] { android.os.Process.myPid() };
			Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// getDeclaredMethod finds only methods declared on that class itself, matched by name
			// and a single int[] parameter.
			memoryInfoMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] {int[].class});
		} catch (Exception e) {
		}
	}

	private Debug.MemoryInfo queryMemoryInfo() {
		Debug.MemoryInfo result = null;
		if (memoryInfoMethod != null) {
			try {
				ActivityManager activityManager = (ActivityManager) this.activityManager;
				Object[] args = new Object[] { processIds };
				// Failed invocation, a wrong result type or an empty array is caught and yields
				// null.
				result = ((Debug.MemoryInfo[]) memoryInfoMethod.invoke(activityManager, args))[0];
			} catch (Exception ex) {
				result = null;
			}
		}
		return result;
	}

	public String describeMemory() {
		Debug.MemoryInfo memoryInfo = queryMemoryInfo();
		String result = null;
		// Callers must handle a null summary when the reflected lookup is unavailable.
		if (memoryInfo != null) {
			// PSS, shared-dirty and private-dirty figures for the dalvik, native and other
			// categories, as Debug.MemoryInfo reports them in kilobytes.
			result = 
					StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPss 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) 
					+ memoryInfo.dalvikSharedDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) 
					+ memoryInfo.dalvikPrivateDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{})  
					+ memoryInfo.nativePss
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) 
					+ memoryInfo.nativeSharedDirty 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) 
					+ memoryInfo.nativePrivateDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) 
					+ memoryInfo.otherPss 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) 
					+ memoryInfo.otherSharedDirty 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) 
					+ memoryInfo.otherPrivateDirty	
					+ StringDecoder.decode(new byte[]{}, new byte[]{});
			
			Runtime rt = Runtime.getRuntime(); 
			// totalMemory is the heap currently reserved, not the maximum. With total 64 MiB and
			// free 16 MiB, this prints 64.0, then 48.0 used, then 16384.0 free in KiB.
			long maxMemory = rt.totalMemory();
			long freeMemory = rt.freeMemory();
			result += StringDecoder.decode(new byte[]{}, new byte[]{});
			result += (maxMemory / 1024.0F / 1024.0F) + StringDecoder.decode(new byte[]{}, new byte[]{});
			result += StringDecoder.decode(new byte[]{}, new byte[]{});
			result += ((maxMemory - freeMemory) / 1024.0F / 1024.0F) + StringDecoder.decode(new byte[]{}, new byte[]{});
			result += StringDecoder.decode(new byte[]{}, new byte[]{});
			result += (freeMemory / 1024.0F) + StringDecoder.decode(new byte[]{}, new byte[]{});

			// Shifting right by 10 divides bytes by 1024, truncating. For example, 3,000,000 bytes
			// becomes 2929.
			long maxNativeHeapSize = Debug.getNativeHeapSize() >> 10;//申请native heap中内存的大小
			long heapSize = Debug.getNativeHeapAllocatedSize() >> 10;//分配native heap中内存的大小
			long heapFreeSize = Debug.getNativeHeapFreeSize() >> 10;//native heap中空闲内存的大小
			result += StringDecoder.decode(new byte[]{}, new byte[]{});
			result += maxNativeHeapSize + StringDecoder.decode(new byte[]{}, new byte[]{});
			result += heapSize + StringDecoder.decode(new byte[]{}, new byte[]{});
			result += heapFreeSize + StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static void fixInputMethodLeak(Activity activity) {
		if(activity == null) {
			return;
		}
		// up to four attempts
		for(int i = 1; i++ != 5;) {
			try {  
				//get input method manager
				InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
	            if(inputMethodManager != null){
	                // getMethod finds only public methods and throws instead of returning null, so
	                // a missing method goes to the catch and the next attempt.
	                Method method = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
	                if(method != null){
	                    method.invoke(inputMethodManager, activity.getWindow().getDecorView().getWindowToken());
	                }
	 
	                Field declaredField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
	                if(declaredField != null){
	                    // setAccessible allows writing a private field. Nulling it drops the
	                    // manager's reference, and return ends the retries after success.
	                    declaredField.setAccessible(true);  
	                    declaredField.set(inputMethodManager, null);  
	                    return;
	                }
	            }
			} catch(Exception e) {  
			}
		}
	}
}
