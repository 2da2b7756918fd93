package app.sticker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * The app's preferences (set up by MainApplication), opening links, and the search history.
 */
public final class BrowserUtils {
    public static SharedPreferences preferences;
    /** The same preferences as {@link #preferences}. */
    public static SharedPreferences prefs;

    private BrowserUtils() {
    }

    /** Stores a Boolean, Integer, Long, Float or String (anything else as its string). */
    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void put(String key, boolean value) {
        putValue(key, value);
    }

    public static void putBoolean(String key, Boolean value) {
        putValue(key, value);
    }

    public static void putPref(String key, boolean value) {
        putValue(key, value);
    }

    public static void saveFlag(String key, Boolean value) {
        putValue(key, value);
    }

    public static void putLong(String key, long value) {
        putValue(key, value);
    }

    /** Opens the link in whatever app handles it; nothing happens when none does. */
    public static void openUrl(String url, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app on the device opens this link
        }
    }

    /** The saved search words, newest first, or null when none were saved. */
    public static List<String> loadSearchHistory() {
        String json = prefs.getString("search_history", null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static List<String> getSearchHistory() {
        return loadSearchHistory();
    }

    public static void saveSearchHistory(List history) {
        prefs.edit().putString("search_history", new Gson().toJson(history)).apply();
    }

    /** A short fixed-length key for a cache entry: the MD5 of the text, in hex. */
    public static String buildCacheKey(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                key.append(String.format("%02x", b & 0xff));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            return text;
        }
    }
}
