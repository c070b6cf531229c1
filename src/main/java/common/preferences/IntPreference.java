/*
 * Integer form of Preference using getInt and putInt. Both methods unbox, so a null defaultValue
 * or value throws NullPointerException.
 */
package common.preferences;

import android.content.SharedPreferences;

public class IntPreference extends Preference<Integer> {

    public IntPreference(String fileName, String key, Integer defaultValue) {
        super(fileName, key, defaultValue);
    }

    @Override
    public Integer read(SharedPreferences preferences) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, Integer value) {
        editor.putInt(key, value);
    }
}
