/*
 * Wraps one named, app-private SharedPreferences file with typed getters and setters. Every write
 * calls commit, which stores the change synchronously on the calling thread before returning.
 * Reads never throw on a type mismatch: a ClassCastException from a value stored under another
 * type yields the same default as a missing key (empty string, false, 0, 0f, 0L), or the caller's
 * default. Each method times itself and prints only past a fixed limit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

public class PrefsHelper {
    private SharedPreferences prefs;
    public PrefsHelper(Context context, String name) {
        // Context returns the same SharedPreferences instance for the same name, so helpers built
        // with one name share their data and their in-memory state.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    public void putString(String key, String value) {
        long left = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit's boolean result is dropped here and in the other put methods, so callers cannot
        // tell whether the write reached storage. remove is the only method that returns it.
        editor.commit();
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public String getString(String key) {
        long left = System.currentTimeMillis();
        String str;
        try {
            // A missing key yields the empty string. Storing null with putString removes the key,
            // so a later read also gives the empty string.
            str = prefs.getString(key, "");
        } catch (ClassCastException e) {
            // the keys are hidden strings (empty in this build): values of other types may share the key
            str = "";
        }
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }
    public void putBoolean(String key, boolean value) {
        long left = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public boolean remove(String key) {
        long left = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Returns commit's success flag, true once the change has been written.
        boolean result = editor.commit();
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    public boolean getBoolean(String key) {
        long left = System.currentTimeMillis();
        boolean result;
        try {
            result = prefs.getBoolean(key, false);
        } catch (ClassCastException e) {
            result = false;
        }
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * For example, if the key holds the int 5, getBoolean throws ClassCastException and the
     * caller's defaultValue is returned instead.
     */
    public boolean getBooleanOrDefault(String key, boolean defaultValue){
        long left = System.currentTimeMillis();
        boolean result;
        try {
            result = prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            result = defaultValue;
        }
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    public boolean contains(String key) {
        long left = System.currentTimeMillis();
        // Checks only for the key's presence, whatever its type. For example, after putInt("k",
        // 7), contains("k") is true while getBoolean("k") returns false.
        boolean result = prefs.contains(key);
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    public void putInt(String key, int value) {
        long left = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public int getInt(String key) {
        long left = System.currentTimeMillis();
        int result;
        try {
            // A stored 0 and a missing key both return 0. Use contains to tell them apart.
            result = prefs.getInt(key, 0);
        } catch (ClassCastException e) {
            result = 0;
        }
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    public void putFloat(String key, float value) {
        long left = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public float getFloat(String key) {
        long left = System.currentTimeMillis();
        float result;
        try {
            // The cast makes the default 0f, so a missing or mismatched key returns 0f.
            result = prefs.getFloat(key, (float) 0.0);
        } catch (ClassCastException e) {
            result = (float) 0.0;
        }
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    public void putLong(String key, long value) {
        long left = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public long getLong(String key) {
        long left = System.currentTimeMillis();
        long result;
        try {
            // No conversion is made between int and long. After putInt("k", 7), getLong("k")
            // throws ClassCastException internally and returns 0, not 7.
            result = prefs.getLong(key, 0);
        } catch (ClassCastException e) {
            result = 0;
        }
        long elapsed = System.currentTimeMillis() - left;
        if (elapsed > 1693278747652L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
