/*
 * Gson model of the categories payload.
 */
package app.market.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesResponse {

    /**
     * Stays null when the JSON has no categories field, so check it before iterating.
     */
    @SerializedName("categories")
    @Expose
    public List<CategoryResponse> categories = null;

    public List<CategoryResponse> getCategories() {
        return categories;
    }
}
