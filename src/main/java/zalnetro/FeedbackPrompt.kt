/*
 * Pairs a new FeedbackDialogFragment with the key "feedback", which markShown records.
 */
package zalnetro

import app.feedback.ui.FeedbackDialogFragment
import zalnetro.dialog.PromptSpec

class FeedbackPrompt : PromptSpec(FeedbackDialogFragment()) {
    override val key: String = "feedback"
}
