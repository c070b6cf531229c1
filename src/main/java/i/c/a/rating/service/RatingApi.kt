/*
 * The Retrofit call POSTs a RatingRequest as JSON to /ratings, and the leading slash drops any
 * path in the base URL.
 */
package i.c.a.rating.service

import i.c.a.rating.model.RatingRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RatingApi {
    @POST("/ratings")
    fun postRating(@Body request: RatingRequest): Call<ResponseBody>
}
