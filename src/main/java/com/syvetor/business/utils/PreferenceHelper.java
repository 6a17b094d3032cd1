/*
 * Wraps SharedPreferences files: each PreferenceHelper holds one file's prefs and the editor
 * created when it was opened. open builds a fresh helper on every call, so the three openers
 * return new objects each time, while getInstance caches one helper behind double-checked locking
 * on a volatile field. Writes go through the put methods into the held editor and take effect only
 * after commit2 or commitAsync; the scalar getters catch ClassCastException and return the
 * default. clearAllPrefs commits a clear through each of the three openers, then wipes WebView
 * storage and cache.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebStorage;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.Set;

import unnamed.MainThreadHandler;

import wendu.dsbridge.DWebView;

public final class PreferenceHelper {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static volatile PreferenceHelper instance;

    private PreferenceHelper() {

    }

    /**
     * The helpers are thrown away; opening the files makes the platform start loading them from
     * disk, so later reads are less likely to wait.
     */
    public static void initAll() {
        openPrimaryPrefs(AppHelper.getApplication());
        openSecondaryPrefs(AppHelper.getApplication());
        openTertiaryPrefs(AppHelper.getApplication());
    }

    public static PreferenceHelper openPrimaryPrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.MODE_PRIVATE);
    }

    public static PreferenceHelper openSecondaryPrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.MODE_PRIVATE);
    }

    public static PreferenceHelper openTertiaryPrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.MODE_PRIVATE);
    }

    /**
     * The context is used only on the call that creates the instance. If open returns null, for a
     * null context, instance stays null and the next call tries again.
     */
    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    /**
     * Each opener returns null for a null context, so this method needs a non-null context to get
     * past the first clear.
     */
    public static void clearAllPrefs(Context context) {
        openSecondaryPrefs(context).clear2();
        openTertiaryPrefs(context).clear2();
        openPrimaryPrefs(context).clear2();
        clearWebData();
    }

    /**
     * A throwaway DWebView is built only to call clearCache(true), which clears the app's shared
     * WebView cache including disk files; since it creates a WebView this must run on the main
     * thread.
     */
    private static void clearWebData() {
        WebStorage.getInstance().deleteAllData();
        DWebView webView = new DWebView(AppHelper.getApplication());
        webView.clearCache(true);
    }

    /**
     * Returns null when context is null or getSharedPreferences throws, so callers that chain a
     * call onto the result need a non-null context.
     */
    public static PreferenceHelper open(Context context, String prefsFilename, int mode) {
        if (context != null) {
            try {
                PreferenceHelper prefsHelper = new PreferenceHelper();
                prefsHelper.prefs = context.getSharedPreferences(prefsFilename, mode);
                prefsHelper.editor = prefsHelper.prefs.edit();
                return prefsHelper;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Commits synchronously. Puts still pending on the held editor are committed along with the
     * clear, and Android applies the clear before them, so those puts survive.
     */
    public void clear2() {
        if (editor != null) {
            editor.clear().commit();
        } else if (prefs != null) {
            editor = prefs.edit();
            editor.clear().commit();
        }
    }

    /**
     * Uses its own new editor and commits at once, leaving the pending changes on the held editor
     * untouched.
     */
    public void remove2(String key) {
        prefs.edit().remove(key).commit();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * A null key or missing prefs gives false instead of throwing.
     */
    public boolean containsKey(String key) {
        return prefs != null && key != null && prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean def) {
        // the keys are hidden (all empty here), so a key may hold a value of another type
        try {
            return prefs != null ? prefs.getBoolean(key, def) : def;
        } catch (ClassCastException e) {
            return def;
        }
    }

    public float getFloat(String key, float def) {
        try {
            return prefs != null ? prefs.getFloat(key, def) : def;
        } catch (ClassCastException e) {
            return def;
        }
    }

    public int getInt(String key, int def) {
        try {
            return prefs != null ? prefs.getInt(key, def) : def;
        } catch (ClassCastException e) {
            return def;
        }
    }

    public long getLong(String key, long def) {
        try {
            return prefs != null ? prefs.getLong(key, def) : def;
        } catch (ClassCastException e) {
            return def;
        }
    }

    public String getString(String key, String def) {
        try {
            return prefs != null ? prefs.getString(key, def) : def;
        } catch (ClassCastException e) {
            return def;
        }
    }

    /**
     * Unlike the scalar getters this does not catch ClassCastException, and the platform forbids
     * changing the returned set.
     */
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return prefs != null ? prefs.getStringSet(key, defValues) : defValues;
    }

    /**
     * The platform keeps listeners only weakly, so the caller must hold a strong reference for the
     * listener to keep firing.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Values only collect in the editor; nothing is stored until commit2 or commitAsync, and
     * without an editor the value is dropped.
     */
    public void putBoolean(String key, boolean val) {
        if (editor != null) {
            editor.putBoolean(key, val);
        }
    }

    public void putInt(String key, int val) {
        if (editor != null) {
            editor.putInt(key, val);
        }
    }

    public void putFloat(String key, float val) {
        if (editor != null) {
            editor.putFloat(key, val);
        }
    }

    public void putLong(String key, long val) {
        if (editor != null) {
            editor.putLong(key, val);
        }
    }

    public void putString(String key, String val) {
        if (editor != null) {
            editor.putString(key, val);
        }
    }

    public void putStringSet(String key, Set<String> val) {
        if (editor != null) {
            editor.putStringSet(key, val);
        }
    }

    /**
     * Returns false when there is no editor or the write to disk failed.
     */
    public boolean commit2() {
        return editor != null ? editor.commit() : false;
    }

    /**
     * Commits on a worker thread using the same editor object, so puts made after this call but
     * before the worker runs may be included in that commit.
     */
    public void commitAsync() {
        if (editor != null) {
            commitInBackground(editor);
        }
    }

    public void ensureEditor() {
        if (editor == null) {
            if (prefs != null) {
                editor = prefs.edit();
            }
        }
    }


    private static void commitInBackground(final SharedPreferences.Editor editor) {
        MainThreadHandler.runOnWorkerThread(new Runnable() {

            public void run() {
                editor.commit();
            }
        });
    }
}
