/*
 * Holds shared market state in a lazily built single instance: the two service connections, the
 * refresh scheduler, the endpoint URLs and the application context. Call initialize first. It
 * stores the context that getRefreshThread passes on and opens the database that getCommodityStore
 * reads. Activity lifecycle calls bind the market refresh service on resume and unbind it on
 * pause. The graph service is bound and unbound by separate calls. Country code and default
 * currency are read and written through static preference objects, so every instance sees the same
 * values.
 */
package app.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.market.dao.CommodityDao;
import app.market.database.MarketDatabaseHolder;
import app.market.refresh.ChartServiceConnection;
import app.market.refresh.CommodityRefreshThread;
import app.market.refresh.RefreshServiceConnection;

import common.preferences.LongPreference;
import common.preferences.StringPreference;

import lt.aldeto.libraries.marketapi.database.MarketDatabase;
import lt.aldeto.libraries.marketapi.services.GraphRefreshService;
import lt.aldeto.libraries.marketapi.services.MarketRefreshService;

public final class MarketManager {

    /**
     * Time of the last price update, which RefreshScheduler compares with the current time; it
     * reads 0 until an update is recorded.
     */
    public static final LongPreference lastPricesUpdate = new LongPreference("noframe.lt.farmismarket.pefs", "last_prices_update", 0L);

    public static final StringPreference localCountryCode = new StringPreference("noframe.lt.farmismarket.pefs", "local_country_code", "");

    public static final StringPreference localDefaultCurrency = new StringPreference("noframe.lt.farmismarket.pefs", "local_default_currency", "");

    /**
     * Holds the single instance once getInstance has created it.
     */
    public static MarketManager instance = null;

    public RefreshServiceConnection marketServiceConnection;

    public ChartServiceConnection graphServiceConnection;

    public RefreshScheduler refreshScheduler;

    public String rootUrl = "https://market.dev.company.example/";

    public String chartUrl = "https://market.dev.company.example/chart";

    public String baseUrl = "https://market.dev.company.example/";

    public String marketPricesUrl = "https://market.dev.company.example/market-prices";

    public Context context;

    /**
     * Builds the connections and scheduler eagerly; the graph connection made here is replaced if
     * createGraphServiceConnection is called later.
     */
    public MarketManager() {
        this.marketServiceConnection = new RefreshServiceConnection();
        this.graphServiceConnection = new ChartServiceConnection();
        this.refreshScheduler = new RefreshScheduler();
    }


    public static MarketManager getInstance() {
        // The null check is repeated inside the lock so only the first caller creates the
        // instance; the lock is on the MarketDatabase class object.
        if (instance == null) {
            synchronized (MarketDatabase.class) {
                if (instance == null) {
                    instance = new MarketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the database and keeps the country code. Call it before anything reads the database.
     */
    public void initialize(Context context, String countryCode) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held by this long-lived object.
        this.context = context.getApplicationContext();
        MarketDatabaseHolder.init(this.context);
        setLocalCountryCode(this.context, countryCode);
    }

    /**
     * A new refresh thread for the context given to initialize; each thread runs once.
     */
    public CommodityRefreshThread getRefreshThread() {
        return new CommodityRefreshThread(context);
    }

    /**
     * The stored commodities, which the refresh thread also writes through.
     */
    public CommodityDao getCommodityStore() {
        return MarketDatabaseHolder.getDatabase().commodityDao();
    }

    /**
     * Each resume binds and each pause unbinds the market service, so these two calls must come in
     * matching pairs on the same activity.
     */
    public void onActivityResumed(Activity activity) {
        bindMarketService(activity);
    }

    public void onActivityPaused(Activity activity) {
        unbindMarketService(activity);
    }

    public void bindGraphService(Activity  activity) {
        Log.d("PriceTracker", "bindGraphService: binding graph services" );

        Intent intent = new Intent(activity, GraphRefreshService.class);
        // BIND_AUTO_CREATE starts the graph service if it is not running; unbindGraphService must
        // later receive the same activity.
        activity.bindService(intent, graphServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void bindMarketService(Activity activity) {
        Intent intent = new Intent(activity, MarketRefreshService.class);
        activity.bindService(intent, marketServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public String getCountryCode(Context context) {
        return localCountryCode.get(context);
    }


    public String getRootUrl() {
        return rootUrl;
    }

    public String getMarketPricesUrl() {
        return this.marketPricesUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String buildChartUrl(String code, String startDate, String endDate) {
        // Values are concatenated as given, e.g. code "X" with dates "a" and "b" gives chartUrl
        // followed by ?code=X&startDate=a&endDate=b.
        return this.chartUrl + "?code=" + code + "&startDate=" + startDate + "&endDate=" + endDate;
    }

    public ChartServiceConnection getGraphServiceConnection() {
        return graphServiceConnection;
    }

    public RefreshServiceConnection getMarketServiceConnection() {
        return marketServiceConnection;
    }

    public RefreshScheduler getRefreshScheduler() {
        return refreshScheduler;
    }

    public void setLocalCountryCode(Context context, String code) {
        // Written through the static preference, so getCountryCode on any instance returns it.
        localCountryCode.set(context, code);
    }

    public void createGraphServiceConnection(Context applicationContext) {
        // unbindGraphService unbinds whatever object this field holds at that moment, so replace
        // it only before binding or after unbinding.
        this.graphServiceConnection = new ChartServiceConnection(applicationContext);
    }

    public void setLocalDefaultCurrency(Context context, String defaultCurrency) {
        localDefaultCurrency.set(context, defaultCurrency);
    }

    public void unbindGraphService(Activity activity) {
        activity.unbindService(graphServiceConnection);
    }

    public void unbindMarketService(Activity activity) {
        activity.unbindService(marketServiceConnection);
    }
}
