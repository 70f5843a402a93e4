/*
 * Stores and reads strings in a private SharedPreferences file named "DataStore". Any context may
 * be passed to getInstance, because it takes the application context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in SharedPreferences.
 */
public class DataStore {
    public SharedPreferences prefs;

    public DataStore(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        prefs = context.getSharedPreferences("DataStore", Context.MODE_PRIVATE);
    }

    /** The framework caches SharedPreferences per name, so a new wrapper each call is cheap. */
    public static DataStore getInstance(Context context) {
        // Holding the application context means the wrapper never keeps an activity alive.
        return new DataStore(context.getApplicationContext());
    }

    /** Returns the stored value, or "" when the key has none. */
    public final String getString(String key) {
        return prefs.getString(key, "");
    }

    public final void putString(String key, String value) {
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // getString just after sees the new value.
        prefs.edit().putString(key, value).apply();
    }
}
