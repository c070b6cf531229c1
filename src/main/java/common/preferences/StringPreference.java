/*
 * String form of Preference. Unlike the boxed numeric ones, a null defaultValue is allowed and
 * comes back from read whenever the key is missing.
 */
package common.preferences;

import android.content.SharedPreferences;

public class StringPreference extends Preference<String> {

    public StringPreference(String fileName, String key, String defaultValue) {
        super(fileName, key, defaultValue);
    }

    @Override
    public String read(SharedPreferences preferences) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, String value) {
        editor.putString(key, value);
    }
}
