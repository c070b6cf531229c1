package app.loader;

import android.content.Context;

import java.util.List;

import app.market.database.MarketDatabaseHolder;
import app.market.model.MarketRecord;

public class WatchlistLoader extends b.r.b.a_2<WatchlistLoader.WatchlistResult> {

    public WatchlistLoader(Context context) {
        super(context);
    }

    @Override
    public WatchlistResult A() {
        List<MarketRecord> marketRecords = MarketDatabaseHolder.getDatabase()
                .marketRecordDao().getAll();
        // The DAO list is wrapped as returned; unlike StockLoader, a null list is not replaced.
        return new WatchlistResult(marketRecords);
    }

    public static class WatchlistResult {
        public List<MarketRecord> items;

        public WatchlistResult(List<MarketRecord> items) {
            this.items = items;
        }
    }
}
