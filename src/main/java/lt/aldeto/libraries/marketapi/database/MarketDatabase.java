package lt.aldeto.libraries.marketapi.database;

import b.v.j_2;

import app.market.dao.AlertDao;
import app.market.dao.CategoryDao;
import app.market.dao.CommodityDao;
import app.market.dao.StockDao;

/**
 * Abstract: subclasses supply the four DAO accessors below.
 */
public abstract class MarketDatabase extends j_2 {
	public abstract StockDao getUserDao();

	public abstract AlertDao getAlertDao();

	public abstract CategoryDao getChartDao();

	public abstract CommodityDao getDatasetDao();
}
