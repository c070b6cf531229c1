/*
 * Loads the stocks and alerts tied to one commodity symbol from the market database in the
 * background. loadInBackground queries both DAOs with the same symbol, substitutes an empty list
 * for either null result, groups the alerts by label, and returns a StockResult carrying the stock
 * list and the grouped map.
 */
package app.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.market.database.MarketDatabaseHolder;
import app.market.dao.AlertDao;
import app.market.dao.StockDao;
import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

public class StockLoader extends AsyncTaskLoader<StockLoader.StockResult> {

    public String symbol;

    public StockLoader(Context context, String symbol) {
        super(context);
        this.symbol = symbol;
    }

    @Override
    public StockResult loadInBackground() {
        StockDao stockDao = MarketDatabaseHolder.getDatabase().stockDao();
        AlertDao alertDao = MarketDatabaseHolder.getDatabase().alertDao();
        List<StockEntity> stockEntities =
                stockDao.findByCommodityId(symbol);
        // Null becomes an empty list, so the returned result carries a non-null stocks list.
        if (stockEntities == null)
            stockEntities = new ArrayList<>();

        List<AlertEntity> alerts = alertDao.getAlertsByCommodityId(symbol);
        // Replacing null here lets the loop below run without a null check; an empty result gives
        // an empty map.
        if (alerts == null)
            alerts = new ArrayList<>();

        Map<String, List<AlertEntity>> alertsBySymbol = new HashMap<>();

        // Groups alerts by label in query order; e.g. alerts with labels X, Y, X give {X: [first,
        // third], Y: [second]}.
        for (AlertEntity alert : alerts) {
            List<AlertEntity> list = alertsBySymbol.get(alert.label);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(alert);
            // For a label already seen, this stores the same list reference again, so the map only
            // changes when the label is new.
            alertsBySymbol.put(alert.label, list);
        }

        return new StockResult(stockEntities, alertsBySymbol);
    }

    public static class StockResult {
        public List<StockEntity> stocks;
        /**
         * Keyed by the labels from the grouping loop; a null label becomes a null key.
         */
        public Map<String, List<AlertEntity>> alertsByCode;

        public StockResult(List<StockEntity> stockEntities, Map<String, List<AlertEntity>> alertsBySymbol) {
            this.stocks = stockEntities;
            this.alertsByCode = alertsBySymbol;
        }
    }
}
