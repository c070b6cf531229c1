/*
 * Declares the alert table operations that AlertDaoImpl implements, including lookups by stock id
 * or commodity id and a row count.
 */
package app.market.dao;

import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;

public interface AlertDao   {

    void insertAll(AlertEntity... entity);

    List<AlertEntity> getAlertsByStockId(String stockId);

    List<AlertEntity> getAlertsByCommodityId(String commodityId);

    void update(AlertEntity alertEntity);

    void deleteByStockId(String stockId);

    List<AlertEntity> getAllAlerts();

    int getCount();

}
