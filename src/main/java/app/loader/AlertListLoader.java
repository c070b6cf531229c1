/*
 * Loads the alerts stored in the market database for one symbol on a background thread, through
 * the alert DAO's stock-ID query.
 */
package app.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.List;

import app.market.database.MarketDatabaseHolder;
import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;

public class AlertListLoader extends AsyncTaskLoader<List<AlertEntity>> {

    /**
     * Read when the load runs, so a change before loadInBackground alters which alerts are
     * fetched.
     */
    public String symbol;

    public AlertListLoader(Context context, String sort, int limit, String symbol) {
        super(context);
        this.symbol = symbol;
    }

    @Override
    public List<AlertEntity> loadInBackground() {
        return MarketDatabaseHolder.getDatabase()
                .alertDao()
                .getAlertsByStockId(symbol);
    }
}
