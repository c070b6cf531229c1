/*
 * Converts API quote models into database entities. Commodities are keyed by the part of the
 * symbol before '=', and stocks by the commodity name passed in plus the expiry. Both entity kinds
 * get their times multiplied by 1000.
 */
package app.market.sync;

import app.market.api.model.CommodityModel;
import app.market.api.model.StockModel;

import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;
import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

public class EntityMapper {

    public CommodityEntity toCommodityEntity(CommodityModel model, String category) {
        CommodityEntity commodityEntity = new CommodityEntity(extractCode(model.getSymbol()));
        commodityEntity.name = model.getName();
        commodityEntity.graphCode = model.getGraphCode();
        commodityEntity.symbol = model.getSymbol();
        commodityEntity.exchange = model.getExchange();
        commodityEntity.currency = model.getCurrency();
        // Unboxes the Long, so a null marketTime throws NullPointerException.
        commodityEntity.marketTime = model.getMarketTime() * 1000;
        commodityEntity.marketPrice = model.getMarketPrice();
        commodityEntity.marketChangePercent = model.getMarketChangePercent();
        commodityEntity.category = category;
        return commodityEntity;
    }

    public final String extractCode(String symbol) {
        // Example: "ABC=F" gives "ABC"; a symbol without '=' is returned whole, and a null symbol
        // throws.
        return symbol.split("=")[0];
    }

    public StockEntity toStockEntity(StockModel model, String commodityName) {
        // Id example: commodityName "ABC" and expireDate 1700 give "ABC1700"; a null expireDate
        // makes "ABCnull" here but then throws at the multiplication below.
        StockEntity stockEntity = new StockEntity(commodityName + model.getExpireDate());
        stockEntity.commodityId = commodityName;
        stockEntity.marketTime = model.getMarketTime() * 1000;
        stockEntity.marketPrice = model.getMarketPrice();
        stockEntity.marketChange = model.getMarketChange();
        stockEntity.marketChangePercent = model.getMarketChangePercent();
        // Scaled like marketTime, so the stored expiry differs from the number used in the id by a
        // factor of 1000.
        stockEntity.expireDate = model.getExpireDate() * 1000;

        return stockEntity;
    }
}
