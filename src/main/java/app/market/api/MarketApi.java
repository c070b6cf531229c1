/*
 * Retrofit endpoints for categories and charts that take the full path on each call through @Url,
 * each asking for JSON.
 */
package app.market.api;

import app.market.api.model.CategoriesResponse;
import app.market.api.model.ChartResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface MarketApi {

    @Headers({"Accept: application/json"})
    @GET
    Call<CategoriesResponse> getCategories(@Url String path);

    @Headers({"Accept: application/json"})
    @GET
    Call<ChartResponse> getChart(@Url String path);
}
