@file:JvmName("PrefsUtil")

package app.feedback.util

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Build
import android.widget.EditText
import zalnetro.PrefKeys
import java.util.LinkedHashSet

/**
 * Put a single value to a [SharedPreferences].
 *
 * @param preferences the [SharedPreferences].
 * @param key the key to store the value under.
 * @param value the value to store.
 */
fun putValue(preferences: SharedPreferences, key: String, value: Any?): Unit = when (value) {
    is Int -> preferences.edit().putInt(key, value).commit().let {  }
    is String -> preferences.edit().putString(key, value).commit().let {  }
    is Float -> preferences.edit().putFloat(key, value).commit().let {  }
    is Long -> preferences.edit().putLong(key, value).commit().let {  }
    is Boolean -> preferences.edit().putBoolean(key, value).commit().let {  }
    else -> {}
}

/**
 * Adds to a string set.
 *
 * @param preferences to add to.
 * @param key for the set.
 * @param value to add.
 */
fun addToStringSet(preferences: SharedPreferences, key: String, value: String) {
  // A missing key starts from an empty insertion-ordered set. The stored set is copied, since
  // getStringSet's result must not be modified in place.
  val set = LinkedHashSet(preferences.getStringSet(key, LinkedHashSet())!!)
  set.add(value)
  preferences.edit().putStringSet(key, set).commit()
}

/** Tints the background and text of an edit text widget.  */
fun tintEditText(editText: EditText, color: Int) {
  val drawable = editText.background
  // mutate() keeps the color filter from changing other views that share this drawable's state.
  drawable.mutate()
  drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
  // Above API 16 the property setter is used; older versions fall back to setBackgroundDrawable.
  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
    editText.background = drawable
  } else {
    editText.setBackgroundDrawable(drawable)
  }
  editText.setTextColor(color)
}

/**
 * Get the preferences used by Feed Me.
 *
 * @param context the context.
 * @return the shared preferences.
 */
fun getPrefs(context: Context): SharedPreferences {
  // Every trigger and flag uses this one private file, so the keys must not collide.
  return context.getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE)
}
