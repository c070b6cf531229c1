/*
 * Gson model holding the chart dataset read from the JSON field named dataset; it is null when
 * that field is absent.
 */
package app.market.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lt.aldeto.libraries.marketapi.api.models.ChartDataset;

public class ChartResponse {
    @SerializedName("dataset")
    @Expose
    public ChartDataset dataset;

    public ChartDataset getDataset() {
        return dataset;
    }
}
