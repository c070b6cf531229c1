/*
 * Holds one feedback submission: message, optional contact and category, and device details.
 */
package app.feedback.model

internal class FeedbackRequest(
  val message: String,
  val contact: String?,
  val category: String?,
  val deviceDetails: DeviceDetails
)
