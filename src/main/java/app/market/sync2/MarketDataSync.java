/*
 * Thin helpers that clear or bulk-insert commodity and stock rows through the DAOs. The insert
 * methods turn each list into an array for the DAO's varargs-style calls, so a null list throws
 * while an empty list inserts nothing.
 */
package app.market.sync2;

import app.market.dao.CommodityDao;
import app.market.dao.StockDao;

import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;
import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

public class MarketDataSync {

    public void clearCommodities(CommodityDao store) {
        store.deleteAll();
    }

    public void clearStocks(StockDao stockStore) {
        stockStore.deleteAll();
    }

    public void storeCommodities(CommodityDao store, List<CommodityEntity> commodities) {
        store.insertAll(commodities.toArray(new CommodityEntity[0]));
    }

    public void storeStocks(StockDao stockStore, List<StockEntity> stocks) {
        stockStore.insert(stocks.toArray(new StockEntity[0]));
    }
}
