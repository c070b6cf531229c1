/*
 * Loads one category's commodities from the market database in the background and pairs each
 * commodity with its alerts. loadInBackground first queries the commodity DAO, then runs one alert
 * query per commodity, and wraps the list and the symbol-keyed map in a CommodityResult for the
 * loader's consumer.
 */
package app.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.market.database.MarketDatabaseHolder;
import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;

public class CommodityLoader extends AsyncTaskLoader<CommodityLoader.CommodityResult> {

    /**
     * The category whose commodities are loaded; each commodity's symbolId keys its alert lookup.
     */
    public String category;

    public CommodityLoader(Context context, String category) {
        super(context);
        this.category = category;
    }

    @Override
    public CommodityResult loadInBackground() {
        List<CommodityEntity> commodityEntities =
                MarketDatabaseHolder.getDatabase().commodityDao().getCommodities(category);

        // One alert query runs per commodity, so N commodities cost N extra queries; a repeated
        // symbolId keeps only the list from its last query.
        Map<String, List<AlertEntity>> alertsBySymbol = new HashMap<>();
        for (CommodityEntity commodity : commodityEntities) {
            alertsBySymbol.put(commodity.symbolId, MarketDatabaseHolder.getDatabase()
                    .alertDao().getAlertsByCommodityId(commodity.symbolId));
        }

        return new CommodityResult(commodityEntities, alertsBySymbol);
    }

    /**
     * Plain holder whose public fields are set once by the constructor.
     */
    public static class CommodityResult {
        public List<CommodityEntity> commodities;
        public Map<String, List<AlertEntity>> alertsBySymbol;

        public CommodityResult(List<CommodityEntity> commodities, Map<String, List<AlertEntity>> alertsBySymbol) {
            this.commodities = commodities;
            this.alertsBySymbol = alertsBySymbol;
        }
    }
}
