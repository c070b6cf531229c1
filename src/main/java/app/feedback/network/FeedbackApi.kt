/*
 * Retrofit interface that posts a feedback request as the body to the feedbacks path and returns a
 * call.
 */
package app.feedback.network

import app.feedback.model.FeedbackRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface FeedbackApi {
  @POST("/feedbacks")
  fun sendFeedback(@Body request: FeedbackRequest): Call<ResponseBody>
}
