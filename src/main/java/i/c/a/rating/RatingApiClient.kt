/*
 * Posts a rating to the server named in the config through Retrofit. The constructor builds
 * Retrofit with a Gson converter and creates the RatingApi. submitWithCallbacks turns a rating
 * Bundle plus device details into a RatingRequest, and enqueue sends it asynchronously and routes
 * the outcome to optional callbacks. submit is the same call with no callbacks.
 */
package i.c.a.rating

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.rateme.BundleKeys
import app.rateme.RateMeConfig
import i.c.a.rating.model.DeviceInfo
import i.c.a.rating.model.RatingRequest
import i.c.a.rating.service.RatingApi
import app.util.AccountUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.util.Locale

class RatingApiClient {
    private val retrofit: Retrofit
    private val api: RatingApi
    val tag = "ApiClient"

    init {
        // The config is read once, so later changes to serverUrl do not reach an existing
        // instance.
        val config = RateMeConfig.currentConfig
        retrofit = Retrofit.Builder()
                .baseUrl(config.serverUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build()

        api = retrofit.create(RatingApi::class.java)
    }

    fun submit(context: Context, args: Bundle, source: String) {
        submitWithCallbacks(context, args, source, null, null)
    }

    fun submitWithCallbacks(context: Context, args: Bundle, source: String, onSuccess: ((response: ResponseBody) -> Unit)?, onError: ((error: String) -> Unit)?) {
        val country: String
        // From API 24 the first entry of the locale list is used; older versions use the single
        // deprecated locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            country = context.resources.configuration.locales.get(0).country
        } else {
            country = context.resources.configuration.locale.country
        }
        // A missing FEEDBACK becomes an empty string, and a missing RATING reads as 0f through the
        // Bundle default.
        enqueue(RatingRequest(
                context.applicationInfo.packageName,
                args.getString(BundleKeys.FEEDBACK) ?: "",
                args.getFloat(BundleKeys.RATING),
                DeviceInfo(
                        AccountUtils.getGoogleAccountName(context),
                        AccountUtils.getAndroidId(context),
                        Locale.getDefault().language,
                        country,
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.VERSION.RELEASE,
                        source)
        ), onSuccess, onError)
    }

    fun enqueue(request: RatingRequest, onSuccess: ((response: ResponseBody) -> Unit)?, onError: ((error: String) -> Unit)?) {
        // Call
        val call = api.postRating(request)
        // Non-2xx responses send the error body text to onError, and network failures send the
        // throwable's toString.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(webCall: Call<ResponseBody>, response: Response<ResponseBody>?) {
                Log.d(tag, response?.code().toString())
                if (response!!.isSuccessful) {
                    onSuccess?.invoke(response.body()!!)
                } else {
                    onError?.invoke(response.errorBody()!!.string())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable?) {
                onError?.invoke(t.toString())
                t?.printStackTrace()
            }
        })
    }
}
