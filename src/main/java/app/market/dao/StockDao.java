/*
 * Declares the stock store's operations: a full read, a filter on commodity id, a bulk delete and
 * a varargs insert.
 */
package app.market.dao;

import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

public interface StockDao {
    List<StockEntity> getAll();

    void deleteAll();

    List<StockEntity> findByCommodityId(String commodityId);

    void insert(StockEntity... stocks);

}
