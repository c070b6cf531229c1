/*
 * Preference file name and keys, plus the fixed list of triggers that TriggerManager checks and
 * resets.
 */
package app.rateme

import app.rateme.dialog.Trigger
import app.trigger.EventTrigger
import app.trigger.OpenCountTrigger
import app.trigger.TimeTrigger

val prefsName = "rate_me_pls_shared_prefs"
val shownSetKey = "trigger_shown_set"
val ratingKey = "rating"

val triggers : Array<Trigger<*>> = arrayOf(EventTrigger,
		OpenCountTrigger,
		TimeTrigger)
