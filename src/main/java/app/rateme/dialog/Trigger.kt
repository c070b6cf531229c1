package app.rateme.dialog

import android.content.Context
import app.rateme.util.getPrefs

abstract class Trigger<in T> {
	abstract val preferenceKey: String
	abstract fun isTriggered(context : Context) : Boolean

	/**
	 * Removes only this trigger's key. commit writes it before returning.
	 */
	fun clearPreference(context : Context) {
		context.getPrefs().edit().remove(preferenceKey).commit()
	}
}
