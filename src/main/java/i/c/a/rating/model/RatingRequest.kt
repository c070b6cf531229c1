/*
 * Body of the rating POST, built by RatingApiClient.
 */
package i.c.a.rating.model

class RatingRequest(val packageName: String,
                    val feedback: String,
                    val rating: Float,
                    val deviceInfo: DeviceInfo)
