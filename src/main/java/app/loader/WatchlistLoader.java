/*
 * Loads the category rows of the market database as MarketRecord items in the background and wraps
 * the list in a WatchlistResult; the loader takes no parameters, so every load runs the same
 * query.
 */
package app.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.List;

import app.market.database.MarketDatabaseHolder;
import app.market.model.MarketRecord;

public class WatchlistLoader extends AsyncTaskLoader<WatchlistLoader.WatchlistResult> {

    public WatchlistLoader(Context context) {
        super(context);
    }

    @Override
    public WatchlistResult loadInBackground() {
        List<MarketRecord> marketRecords = MarketDatabaseHolder.getDatabase()
                .categoryDao().getCategories();
        return new WatchlistResult(marketRecords);
    }

    public static class WatchlistResult {
        public List<MarketRecord> items;

        public WatchlistResult(List<MarketRecord> items) {
            this.items = items;
        }
    }
}
