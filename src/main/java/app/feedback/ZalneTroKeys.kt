package app.feedback

/**
 * Bundle keys of the feedback module.
 */
object ZalneTroKeys {
  /**
   * The typed feedback text: the dialog puts it in its event args, FeedbackApiClient reads it back.
   */
  const val TEXT_KEY = "feedback_text"
}
