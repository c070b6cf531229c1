/*
 * Builds a feedback request and posts it asynchronously with Retrofit and Gson. submitFeedback
 * calls sendFeedback without callbacks. sendFeedback combines the Bundle text, the config title,
 * the comment, the email and device details into a FeedbackRequest and passes it to postFeedback.
 * postFeedback enqueues the call and routes success bodies, error-body text or failure text to the
 * optional callbacks. The base URL is taken from the shared config once, when the client is
 * constructed.
 */
package zalnetro.api

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.feedback.model.DeviceDetails
import app.feedback.model.FeedbackRequest
import app.feedback.network.FeedbackApi
import app.feedback.util.DeviceInfo
import app.feedback.ZalneTroKeys
import zalnetro.ZalneTroConfig
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class FeedbackApiClient {
    private val tag = "ApiClient"
    /**
     * Retrofit.Builder throws here if the configured URL is malformed or its path does not end in
     * '/'.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ZalneTroConfig.instance.url)
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        .build()
    private val api: FeedbackApi = retrofit.create(FeedbackApi::class.java)

    fun submitFeedback(context: Context, feedback: Bundle, comment: String, email: String) {
        sendFeedback(context, feedback, comment, email, null, null)
    }

    fun sendFeedback(
        context: Context,
        feedback: Bundle,
        comment: String,
        email: String,
        onSuccess: ((ResponseBody) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        // The package name identifies the sending app, and a Bundle without the text key
        // contributes an empty string.
        val request = FeedbackRequest(
            context.applicationInfo.packageName,
            ZalneTroConfig.instance.title,
            feedback.getString(ZalneTroKeys.TEXT_KEY) ?: "",
            DeviceDetails(
                DeviceInfo.getGoogleAccountName(context),
                DeviceInfo.getAndroidId(context),
                DeviceInfo.languageCode,
                DeviceInfo.countryCode,
                DeviceInfo.manufacturer,
                DeviceInfo.model,
                DeviceInfo.osVersion,
                email,
                comment
            )
        )
        postFeedback(request, onSuccess, onError)
    }

    internal fun postFeedback(
        request: FeedbackRequest,
        onSuccess: ((ResponseBody) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        val call = api.sendFeedback(request)
        // enqueue runs the request off the calling thread, and on Android Retrofit delivers these
        // callbacks on the main thread.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                Log.d(tag, response?.code().toString())
                // isSuccessful means a 2xx code; any other code sends the error body's text to
                // onError.
                if (response!!.isSuccessful) {
                    onSuccess?.invoke(response.body()!!)
                } else {
                    onError?.invoke(response.errorBody()!!.string())
                }
            }

            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                // Failures such as no connection or a timeout reach onError as the throwable's
                // toString, which is its class name and message, or "null" if t is null.
                onError?.invoke(t.toString())
                t?.printStackTrace()
            }
        })
    }

}
