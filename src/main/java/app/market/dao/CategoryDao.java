/*
 * Declares the read that lists category names as MarketRecord objects.
 */
package app.market.dao;

import java.util.List;

import app.market.model.MarketRecord;

public interface CategoryDao {

    List<MarketRecord> getCategories();

    }
