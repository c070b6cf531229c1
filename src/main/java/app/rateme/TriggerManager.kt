/*
 * Records which prompts have been shown, and checks or clears the state of each entry in the
 * shared triggers array.
 */
package app.rateme

import android.content.Context
import app.rateme.dialog.Prompt
import app.util.addToStringSet
import app.util.getPrefs

object TriggerManager {

	fun markShown(context : Context, prompt : Prompt) {
		getPrefs(context).addToStringSet(shownSetKey, prompt.getName())
	}

	fun resetAll(context : Context) {
		for (trigger in triggers) {
			trigger.clearPreference(context)
		}
	}

	fun anyTriggered(context : Context) : Boolean {
		// any stops at the first trigger that reports true.
		return triggers.any { it.isTriggered(context) }
	}
}
