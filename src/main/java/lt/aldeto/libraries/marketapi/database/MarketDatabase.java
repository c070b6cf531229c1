/*
 * Abstract Room database whose four methods hand out the DAOs for stocks, alerts, categories and
 * commodities.
 */
package lt.aldeto.libraries.marketapi.database;

import androidx.room.RoomDatabase;

import app.market.dao.AlertDao;
import app.market.dao.CategoryDao;
import app.market.dao.CommodityDao;
import app.market.dao.StockDao;

public abstract class MarketDatabase extends RoomDatabase {
	public abstract StockDao stockDao();

	public abstract AlertDao alertDao();

	public abstract CategoryDao categoryDao();

	public abstract CommodityDao commodityDao();
}
