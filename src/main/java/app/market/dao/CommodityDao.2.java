package app.market.dao;

import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;

/**
 * Commodity persistence; CommodityDaoImpl backs each method with SQL on the commodities table.
 */
public interface CommodityDao {

    void deleteAll();

    List<CommodityEntity> getAllCommodities();

    CommodityEntity getCommodity(String symbolId);

    List<CommodityEntity> getCommodities(String category);

    void insertAll(CommodityEntity... commodities);

}
