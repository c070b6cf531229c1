/*
 * Boolean form of Preference: read uses getBoolean with defaultValue for a missing key. Both
 * methods unbox, so a null default or value throws NullPointerException.
 */
package common.preferences;

import android.content.SharedPreferences;

public class BooleanPreference extends Preference<Boolean> {

    public BooleanPreference(String fileName, String key, Boolean defaultValue) {
        super(fileName, key, defaultValue);
    }

    @Override
    public Boolean read(SharedPreferences preferences) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, Boolean value) {
        editor.putBoolean(key, value);
    }
}
