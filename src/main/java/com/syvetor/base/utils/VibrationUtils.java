/*
 * Thin wrappers that fetch the vibrator service on every call and vibrate either for a fixed
 * duration or by a timing pattern.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibrationUtils {
	public static void vibrate2(Context context, long duration) {
		Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		vibrator.vibrate(duration);
	}

	public static void vibratePattern(Context context, long[] pattern, boolean isRepeat, int repeat) {
		Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// When isRepeat is false, -1 plays the pattern once. Otherwise repeat is the index in the
		// pattern to loop from.
		vibrator.vibrate(pattern, isRepeat ? repeat : -1);
	}
}
