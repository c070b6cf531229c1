/*
 * Provides extension helpers for package lookup, and for tinting drawables, rating bars and edit
 * texts. It also reads and writes the shared preferences file named prefsName, which the triggers
 * use for their counts and timestamps. putValue and addToStringSet write with commit, so they
 * block until the write completes.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.widget.EditText
import android.widget.RatingBar

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

import app.rateme.prefsName
import app.rateme.RateMeLinks

import java.util.Collections

fun Context.isPackageInstalled(packageName: String): Boolean {
    // Scans every installed application and returns on the first exact package-name match.
    packageManager.getInstalledApplications(0).forEach {
        if (it.packageName == packageName) return true
    }
    return false
}

/**
 * mutate keeps the tint from spreading to other drawables that share the same constant state.
 */
fun Drawable.tintDrawable(tintColor: Int) = DrawableCompat.wrap(this).mutate().apply {
    DrawableCompat.setTint(this, tintColor)
}

/**
 * Casts the progress drawable to a layer list. Layer 2 is the filled progress, tinted fully; layer
 * 1 is hidden; layer 0, the background, gets the color at alpha 0x82.
 */
fun RatingBar.tintRatingBar(tintColor: Int) = progressDrawable.let { drawable ->
    drawable as LayerDrawable
    DrawableCompat.setTint(drawable.getDrawable(2), tintColor)
    DrawableCompat.setTint(drawable.getDrawable(1), Color.TRANSPARENT)
    DrawableCompat.setTint(drawable.getDrawable(0), tintColor.withAlpha(0x82))
}

/**
 * Keeps the RGB channels and replaces alpha; for example 0xFF112233 with 0x82 gives 0x82112233.
 */
fun Int.withAlpha(a: Int): Int {
    return Color.argb(a, Color.red(this), Color.green(this), Color.blue(this))
}

fun EditText.tintEditText(@ColorInt tintColor: Int) =
		background.mutate().run {
			setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
			// API levels above JELLY_BEAN use setBackground; older ones use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
				setBackground(this)
			else
				setBackgroundDrawable(this)
			setTextColor(tintColor)
		}

fun SharedPreferences.putValue(key: String, value: Any?) {
	// Only String, Float, Long and Int are written; any other type, null included, is ignored
	// without error.
	when(value) {
		is String -> edit().putString(key, value).commit()
		is Float -> edit().putFloat(key, value).commit()
		is Long -> edit().putLong(key, value).commit()
		is Int -> edit().putInt(key, value).commit()
	}
}

fun getPrefs(context: Context): SharedPreferences {
	// The same private file backs every trigger key above.
	return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
}

/**
 * The path is appended to playStoreUrl without encoding.
 */
fun getUriFor(path: String): Uri =
		Uri.parse(RateMeLinks.playStoreUrl + path)

fun SharedPreferences.addToStringSet(key: String, value: String) {
	// Copy first: the set returned by getStringSet must not be modified in place
	val stringHashSet = LinkedHashSet(getStringSet(key, LinkedHashSet())!!).also {
		it.add(value)
	}
	// Adding a value already present leaves the set unchanged but still commits.
	edit().putStringSet(key, stringHashSet).commit()
}

/**
 * A missing key yields an immutable empty set.
 */
fun SharedPreferences.getStringSetOrEmpty(key: String): Set<String> = getStringSet(key, Collections.emptySet())!!
