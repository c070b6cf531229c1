package app.feedback.events

import android.content.Context
import android.os.Bundle
import app.feedback.ui.FeedbackDialogFragment.FeedbackAction

/**
 * Receives every submit and dismiss; args hold TEXT_KEY, which is empty for dismissals.
 */
interface FeedbackListener {
  /**
   * Log view and action events from the feedback modal.
   *
   * @param context the current context.
   */
  fun logEvent(context: Context, footer: String, action: FeedbackAction, args: Bundle)
}
