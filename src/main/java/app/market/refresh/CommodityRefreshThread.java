/*
 * Downloads the market category list, rebuilds local commodity and stock tables from it and raises
 * price alerts. The constructor gathers the API repository, DAOs from the shared database holder
 * and the alert helpers; run() then fetches, passes the data through MarketUpdateProcessor,
 * replaces stored rows through MarketDataSync, reports to the callback and hands any notifications
 * to the AlertNotifier. The listener is told when run starts and ends. A Thread can start only
 * once, so each refresh needs a new instance.
 */
package app.market.refresh;

import android.content.Context;
import android.util.Log;

import app.alerts.notify.AlertEvaluator;
import app.alerts.notify.AlertNotifier;
import app.market.MarketManager;
import app.market.api.CategoriesRepository;
import app.market.api.model.CategoriesResponse;
import app.market.api.model.CategoryResponse;
import app.market.dao.AlertDao;
import app.market.dao.CommodityDao;
import app.market.dao.StockDao;
import app.market.database.MarketDatabaseHolder;
import app.market.sync.EntityMapper;
import app.market.sync.MarketUpdateProcessor;
import app.market.sync2.MarketDataSync;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CommodityRefreshThread extends Thread {

    public static final String TAG = CommodityRefreshThread.class.getSimpleName();

    public interface RefreshCallback {
        void onRefreshSuccess(final List<CategoryResponse> data);
        void onRefreshError(final int code, final Throwable error);
    }
    public interface RefreshListener {
        void onRefreshStarted(final CommodityRefreshThread thread);
        void onRefreshFinished(final CommodityRefreshThread thread);
    }

    public RefreshCallback callback;
    public RefreshListener listener;
    public Context context;
    public List<CategoryResponse> commodities = new ArrayList<>();
    /**
     * Sent with onRefreshError when no categories are available; it stays 0 unless set from
     * outside.
     */
    public int errorCode = 0;

    public CategoriesRepository marketApi;

    public AlertDao alertDao;
    public CommodityDao commodityStore;
    public StockDao stockStore;

    public AlertEvaluator alertEvaluator;
    public EntityMapper entityMapper;
    public MarketUpdateProcessor updateProcessor;
    public MarketDataSync dataSync;

    public AlertNotifier alertNotifier;

    public CommodityRefreshThread(Context context) {
        super("Aldeto-commodity_refresh");
        commodities = new ArrayList<>();

        errorCode = 0;
        // Requires the MarketManager singleton and MarketDatabaseHolder to be ready, since the
        // constructor reads both.
        marketApi = new CategoriesRepository(MarketManager.getInstance().getRootUrl(), MarketManager.getInstance().getMarketPricesUrl());

        alertDao = MarketDatabaseHolder.getDatabase().alertDao();
        commodityStore = MarketDatabaseHolder.getDatabase().commodityDao();
        stockStore = MarketDatabaseHolder.getDatabase().stockDao();
        alertEvaluator = new AlertEvaluator();
        entityMapper = new EntityMapper();
        MarketManager.getInstance().getCountryCode(context);
        updateProcessor = new MarketUpdateProcessor( alertDao, commodityStore, stockStore,
                alertEvaluator, entityMapper
        );
        dataSync = new MarketDataSync();

        alertNotifier = new AlertNotifier(context);

        this.context = context;
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts this thread with the given callback.
     */
    public void refresh(RefreshCallback callback) {
        setCallback(callback);
        // Calling refresh twice on one instance throws IllegalThreadStateException from start().
        start();
    }

    @Override
    public void run() {
        super.run();
        Long t = System.currentTimeMillis();
        // Becomes true only when the server answered successfully with a non-null category list;
        // it controls whether the last update time is saved.
        Boolean result = false;
        if (listener != null) {
            listener.onRefreshStarted(this);
        }

        try {
            Response<CategoriesResponse> response = marketApi.fetchCategories();

            // When isSuccessful() is false, the failure is only logged and result stays false, so
            // the update time is not saved.
            if (!response.isSuccessful()) {
                Log.e("Tag","failed due to code "+response.code()+" link: ");
            }
            else if (response.body().getCategories() != null) {
                result = true;
                commodities =  response.body().getCategories();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Copy into a fresh list so a null commodities field becomes an empty list rather than a
        // crash below.
        List<CategoryResponse> commodityResponses = new ArrayList<>();
        if (commodities != null) {
            commodityResponses.addAll(commodities);
        }

        try {
            // Runs even when the fetch failed, so the processor always gets a list, possibly
            // empty.
            MarketUpdateProcessor.Result processed = updateProcessor.process(commodityResponses);

            // An empty list, whether from a failed fetch or an empty answer, leaves the stored
            // rows untouched, so old prices stay visible.
            if (commodityResponses.size() != 0) {
                // Both tables are cleared before either is refilled, so a refresh fully replaces
                // the old rows rather than merging with them.
                dataSync.clearStocks(stockStore);
                dataSync.clearCommodities(commodityStore);

                dataSync.storeCommodities(commodityStore, processed.commodities);
                dataSync.storeStocks(stockStore, processed.stocks);

                if (callback != null) {
                    callback.onRefreshSuccess(commodityResponses);
                }
            } else {
                if (callback != null) {
                    callback.onRefreshError(errorCode, null);
                }
            }
            // Saved even when the server sent an empty list, as long as the response succeeded
            // with non-null categories.
            if (result) {
                MarketManager.lastPricesUpdate.set(context, System.currentTimeMillis());
            }

            if (processed.notifications.size() > 0) {
                alertNotifier.processNotifications(processed.notifications);
            }
            Log.e(TAG, "dataFull refresh took: " + (System.currentTimeMillis() - t));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onRefreshFinished(this);
        }
    }
}
