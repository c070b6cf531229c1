package app.market.dao;

import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;

public interface CommodityDao {

   List<CommodityEntity> getCommodities( String category);

    /**
     * Returns one entity for a commodity code, where the other lookups return lists.
     */
    CommodityEntity getCommodity(  String commoditycode);

    List<CommodityEntity> getAllCommodities();

    void insertAll(CommodityEntity... commodities);

    void deleteAll();


}
