package lt.aldeto.apps.farmismarket;

import android.app.Application;

import app.market.MarketManager;

import java.util.Locale;

/**
 * The app's process start: opens the database before a service, receiver or activity reads it.
 */
public class MarketApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MarketManager.getInstance().initialize(this, Locale.getDefault().getCountry());
    }
}
