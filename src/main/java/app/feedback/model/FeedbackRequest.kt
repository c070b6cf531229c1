package app.feedback.model

/**
 * Request body passed to FeedbackApi.sendFeedback; contact and category may be null.
 */
internal class FeedbackRequest(
  message: String,
  contact: String?,
  category: String?,
  deviceDetails: DeviceDetails
)
