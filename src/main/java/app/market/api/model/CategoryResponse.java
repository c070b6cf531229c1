/*
 * Gson model of one named category and its commodity items.
 */
package app.market.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Null when the JSON omits items.
     */
    @SerializedName("items")
    @Expose
    public List<CommodityModel> items = null;

    public List<CommodityModel> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }
}
