package app.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.market.database.MarketDatabaseHolder;
import app.market.dao.AlertDao;
import app.market.dao.StockDao;
import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

public class StockLoader extends b.r.b.a_2<StockLoader.StockResult> {

    public String symbol;

    public StockLoader(Context context, String symbol) {
        super(context);
        this.symbol = symbol;
    }

    @Override
    public StockResult A() {
        StockDao stockDao = MarketDatabaseHolder.getDatabase().stockDao();
        AlertDao alertDao = MarketDatabaseHolder.getDatabase().alertDao();
        List<StockEntity> stockEntities =
                stockDao.findByCommodityId(symbol);
        // Null results become empty lists, so stocks is never null and the loop below needs no
        // check.
        if (stockEntities == null)
            stockEntities = new ArrayList<>();

        List<AlertEntity> alerts = alertDao.getAlertsByCommodityId(symbol);
        if (alerts == null)
            alerts = new ArrayList<>();

        Map<String, List<AlertEntity>> alertsBySymbol = new HashMap<>();

        // Groups alerts by h in query order; e.g. alerts with h values X, Y, X give {X: [first,
        // third], Y: [second]}.
        for (AlertEntity alert : alerts) {
            List<AlertEntity> list = alertsBySymbol.get(alert.h);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(alert);
            // Needed for a new list; for an existing one it rewrites the same entry.
            alertsBySymbol.put(alert.h, list);
        }

        return new StockResult(stockEntities, alertsBySymbol);
    }

    public static class StockResult {
        public List<StockEntity> stocks;
        /**
         * Keyed by the h values from the grouping loop; a null h becomes a null key.
         */
        public Map<String, List<AlertEntity>> alertsByCode;

        public StockResult(List<StockEntity> stockEntities, Map<String, List<AlertEntity>> alertsBySymbol) {
            this.stocks = stockEntities;
            this.alertsByCode = alertsBySymbol;
        }
    }
}
