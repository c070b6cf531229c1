/*
 * Holds the shared-preferences file name, the keys for the shown-prompt set and the active flag,
 * and the triggers that TriggerRules iterates over.
 */
package zalnetro

import app.feedback.trigger.EventTrigger
import app.feedback.trigger.OpenCountTrigger
import app.feedback.trigger.TimeTrigger
import zalnetro.dialog.Trigger

object PrefKeys {
    val prefsName = "feed_me_pls_shared_prefs"
    val triggerShownKey = "trigger_shown_set"
    val activeKey = "is_active"
    val triggers = arrayOf<Trigger<*>>(EventTrigger, OpenCountTrigger, TimeTrigger)
}
