package common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One value kept under key in the shared preferences file named at construction. get returns the
 * default until a value is set.
 */
public abstract class Preference<T> {
    public final String fileName;
    public final String key;
    public final T defaultValue;

    public Preference(String fileName, String key, T defaultValue) {
        this.fileName = fileName;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public T get(Context context) {
        return read(preferences(context));
    }

    public void set(Context context, T value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        write(editor, value);
        editor.apply();
    }

    public abstract T read(SharedPreferences preferences);

    public abstract void write(SharedPreferences.Editor editor, T value);
}
