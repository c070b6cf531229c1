/*
 * Declares the commodity table operations: lookups by category or code, bulk insert and delete
 * all.
 */
package app.market.dao;

import android.content.Context;

import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;

public interface CommodityDao {

   List<CommodityEntity> getCommodities( String category);

    CommodityEntity getCommodity(  String commoditycode);

    List<CommodityEntity> getAllCommodities();

    void insertAll(CommodityEntity... commodities);

    void deleteAll();

    /**
     * Loads the stored commodities.
     */
    default List<CommodityEntity> load(Context context) {
        // The context is not used; the result is the same list that getAllCommodities returns.
        return getAllCommodities();
    }


}
