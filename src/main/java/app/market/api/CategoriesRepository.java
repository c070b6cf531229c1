/*
 * Fetches the category list synchronously from a path resolved against a base URL, with Gson
 * parsing the JSON into CategoriesResponse.
 */
package app.market.api;

import app.market.api.model.CategoriesResponse;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class CategoriesRepository {
    public String path;
    public MarketApi api;

    public CategoriesRepository(String baseUrl, String path) {
        this.api = ApiFactory.createService(GsonConverterFactory.create(), baseUrl).create(MarketApi.class);
        this.path = path;
    }

    public Response<CategoriesResponse> fetchCategories() throws IOException {
        // Blocks the calling thread; a network failure throws IOException, while an HTTP error
        // comes back as an unsuccessful Response.
        return this.api.getCategories(this.path).execute();
    }
}
