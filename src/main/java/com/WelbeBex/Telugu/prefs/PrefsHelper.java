/*
 * Each getInstance call opens the named preferences file and keeps one editor for it. put stores
 * booleans as booleans and everything else as its toString text, so numbers come back as strings.
 * get casts the stored value to the asked type and fails with a ClassCastException when the two
 * differ.
 */
package com.WelbeBex.Telugu.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A thin wrapper over one SharedPreferences file. get answers null for a key that was never
 * saved; put only stages the value until save.
 */
public class PrefsHelper {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private PrefsHelper(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    public static PrefsHelper getInstance(Context context, String name, int mode) {
        return new PrefsHelper(context.getSharedPreferences(name, mode));
    }

    public <T> T get(String key, Class<T> type) {
        return type.cast(preferences.getAll().get(key));
    }

    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
    }

    public void save() {
        editor.apply();
    }
}
