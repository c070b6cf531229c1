/*
 * Fetches chart data synchronously, resolving the stored path against the base URL and parsing the
 * JSON with Gson.
 */
package app.market.api;

import app.market.api.model.ChartResponse;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChartRepository {
    public String path;
    public MarketApi api;

    public ChartRepository(String baseUrl, String path) {
        this.api = ApiFactory.createService(GsonConverterFactory.create(), baseUrl).create(MarketApi.class);
        this.path = path;
    }

    public Response<ChartResponse> fetchChart() throws IOException {
        // Blocking call; an HTTP error status returns a Response whose body is null.
        return this.api.getChart(path).execute();
    }
}
