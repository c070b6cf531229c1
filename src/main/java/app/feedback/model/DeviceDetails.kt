package app.feedback.model

/**
 * Device and contact details sent inside a FeedbackRequest.
 */
internal class DeviceDetails(
  val accountName: String,
  val androidId: String,
  val languageCode: String,
  val countryCode: String,
  val manufacturer: String,
  val model: String,
  val osVersion: String,
  val email: String,
  val comment: String
)
