/*
 * Base for prompt triggers: each reports whether it fires and can delete its stored preference
 * key.
 */
package app.rateme.dialog

import android.content.Context
import app.util.getPrefs

abstract class Trigger<in T> {
	abstract fun getPreferenceKey(): String
	abstract fun isTriggered(context : Context) : Boolean

	fun clearPreference(context : Context) {
		getPrefs(context).edit().remove(getPreferenceKey()).commit()
	}
}
