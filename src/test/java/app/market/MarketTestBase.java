package app.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.market.api.MarketServer;
import app.market.refresh.CommodityRefreshThread;

import java.io.File;
import java.util.function.BooleanSupplier;

import lt.aldeto.libraries.marketapi.services.GraphRefreshService;
import lt.aldeto.libraries.marketapi.services.MarketRefreshService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Starts the market stand-in server on 127.0.0.1 and points the app at it (the app's Application
 * has opened the database), and plays the system's
 * part for the app's two services: one instance each, bound through its own binder, and started
 * with the intents the app sends (runStartedServices).
 */
public abstract class MarketTestBase {
    public MarketServer server;
    public ServiceController<MarketRefreshService> marketService;
    public ServiceController<GraphRefreshService> graphService;

    @Before
    public void startServer() throws Exception {
        server = new MarketServer(new File("stubs/data"));
        server.pointAt(MarketManager.getInstance());
        Application app = RuntimeEnvironment.getApplication();
        marketService = Robolectric.buildService(MarketRefreshService.class).create();
        graphService = Robolectric.buildService(GraphRefreshService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MarketRefreshService.class),
                new ComponentName(app, MarketRefreshService.class), marketService.get().binder);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, GraphRefreshService.class),
                new ComponentName(app, GraphRefreshService.class), graphService.get().binder);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs one refresh of the stored market from the server, as the main screen starts it.
     */
    public void refreshMarket() throws InterruptedException {
        CommodityRefreshThread thread = MarketManager.getInstance().getRefreshThread();
        thread.start();
        thread.join();
    }

    /**
     * Robolectric lists bindService intents among the started ones too: the graph service's binds
     * are those without a chart request's extras, and are not delivered.
     */
    public void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(MarketRefreshService.class.getName())) {
                marketService.withIntent(intent).startCommand(0, 1);
            } else if (intent.getExtras() != null) {
                graphService.withIntent(intent).startCommand(0, 1);
            }
        }
    }

    /**
     * Runs the main looper until the condition holds, while background threads do their work.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
