/*
 * Applies rules across the triggers in PrefKeys: it records a shown prompt's key in a preference
 * string set, resets each trigger's stored value, and reports whether any trigger fires.
 */
package zalnetro

import android.content.Context
import app.feedback.util.addToStringSet
import app.feedback.util.getPrefs
import zalnetro.dialog.PromptSpec

object TriggerRules {
    fun markShown(context: Context, prompt: PromptSpec) {
        addToStringSet(
            getPrefs(context),
            PrefKeys.triggerShownKey,
            prompt.key
        )
    }

    fun resetAll(context: Context) {
        PrefKeys.triggers.forEach { it.reset(context) }
    }

    fun shouldShow(context: Context): Boolean {
        // any stops at the first trigger that fires, so later triggers are not asked.
        return PrefKeys.triggers.any { it.isTriggered(context) }
    }
}
