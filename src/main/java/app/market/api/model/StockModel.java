/*
 * Gson model of one dated stock quote nested under a commodity.
 */
package app.market.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockModel {
    /**
     * Scaled by 1000 in EntityMapper; a null here fails unboxing there.
     */
    @SerializedName("marketTime")
    @Expose
    public Long marketTime;

    @SerializedName("marketPrice")
    @Expose
    public Double marketPrice;

    @SerializedName("marketChange")
    @Expose
    public Double marketChange;

    @SerializedName("marketChangePercent")
    @Expose
    public Double marketChangePercent;

    /**
     * Appended to the commodity's id to form the stored stock's id, and also scaled by 1000 when
     * stored.
     */
    @SerializedName("expireDate")
    @Expose
    public Long expireDate;

    public Long getExpireDate() {
        return expireDate;
    }

    public Double getMarketChange() {
        return marketChange;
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
}
