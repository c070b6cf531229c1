/*
 * Couples a dialog fragment with the package key and the name that gate it.
 */
package app.rateme.dialog

abstract class Prompt(val fragment: BaseDialogFragment) {
	abstract fun getTriggerKey(): String
	abstract fun getName(): String
}
