package app.rateme.dialog

/**
 * triggerKey is checked as an installed package name. name marks the prompt as shown.
 */
abstract class Prompt(val fragment: BaseDialogFragment) {
	abstract val triggerKey: String
	abstract val name: String
}
