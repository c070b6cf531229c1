/*
 * Gson model of one commodity quote inside a category, with its nested quotes for each expiry date
 * in items.
 */
package app.market.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommodityModel {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("graphCode")
    @Expose
    public String graphCode;
    /**
     * EntityMapper keeps the part before the first '=' as the entity's code, so this must not be
     * null.
     */
    @SerializedName("symbol")
    @Expose
    public String symbol;
    @SerializedName("exchange")
    @Expose
    public String exchange;
    @SerializedName("currency")
    @Expose
    public String currency;
    /**
     * EntityMapper multiplies this by 1000 when storing, so it is treated as seconds; a missing
     * value is null and fails that unboxing.
     */
    @SerializedName("marketTime")
    @Expose
    public Long marketTime;
    /**
     * Boxed like the other numbers, so an absent JSON value arrives as null rather than zero.
     */
    @SerializedName("marketPrice")
    @Expose
    public Double marketPrice;
    @SerializedName("marketChangePercent")
    @Expose
    public Double marketChangePercent;
    /**
     * Nested quotes, each mapped to a StockEntity; null when the JSON omits them, in which case
     * processCommodity skips the loop.
     */
    @SerializedName("items")
    @Expose
    public List<StockModel> items = null;

    public String getCurrency() {
        return currency;
    }

    public String getExchange() {
        return exchange;
    }

    public String getGraphCode() {
        return graphCode;
    }

    public Double getMarketChangePercent() {
        return marketChangePercent;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public Long getMarketTime() {
        return marketTime;
    }

    public String getName() {
        return name;
    }

    public List<StockModel> getItems() {
        return items;
    }

    public String getSymbol() {
        return symbol;
    }
}
