/*
 * Long form of Preference using getLong and putLong. Both methods unbox, so a null defaultValue or
 * value throws NullPointerException.
 */
package common.preferences;

import android.content.SharedPreferences;

public class LongPreference extends Preference<Long> {

    public LongPreference(String fileName, String key, Long defaultValue) {
        super(fileName, key, defaultValue);
    }

    @Override
    public Long read(SharedPreferences preferences) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, Long value) {
        editor.putLong(key, value);
    }
}
