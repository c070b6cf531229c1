/*
 * Binds a dialog to a string key, which TriggerRules.markShown stores.
 */
package zalnetro.dialog

abstract class PromptSpec(val dialog: BaseFeedbackDialog) {
    abstract val key: String
}
