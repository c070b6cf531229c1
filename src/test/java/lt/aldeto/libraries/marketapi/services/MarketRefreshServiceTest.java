package lt.aldeto.libraries.marketapi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.market.MarketManager;
import app.market.MarketTestBase;
import app.market.dao.AlertDao;
import app.market.database.MarketDatabaseHolder;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.StockEntity;
import lt.aldeto.libraries.marketui.activities.ActivityPrices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketRefreshServiceTest extends MarketTestBase {

    /**
     * A contract stored at 15 with an alert on 10-20 moves to 22: the service's refresh marks the
     * alert, broadcasts it, and the manifest's receiver posts one type 1 notification naming Corn
     * that opens Corn's prices. The service stops itself after the refresh.
     */
    @Test
    public void refreshCrossingAnAlertLimitNotifiesAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.put("ZC=F", 1, 15, 14);
        refreshMarket();
        StockEntity stock = MarketDatabaseHolder.getDatabase().stockDao().findByCommodityId("ZC").get(0);
        AlertDao alertDao = MarketDatabaseHolder.getDatabase().alertDao();
        AlertEntity alert = new AlertEntity();
        alert.setStateCode(1);
        alert.setLowerLimit(10.0);
        alert.setUpperLimit(20.0);
        alert.setCommodityId(stock.company);
        alert.setLabel(stock.symbol);
        alertDao.insertAll(alert);
        server.put("ZC=F", 1, 22, 15);

        MarketManager.getInstance().getRefreshScheduler().requestMarketRefresh(app);
        runStartedServices();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = alertDao.getAllAlerts().get(0).alertId;
        waitFor(() -> shadowOf(notifications).getNotification(id) != null && shadowOf(marketService.get()).isStoppedBySelf());

        assertTrue(shadowOf(marketService.get()).isStoppedBySelf());
        assertNotNull(alertDao.getAllAlerts().get(0).updatedAt);
        Notification notification = shadowOf(notifications).getNotification(id);
        assertEquals("Corn price is larger than tracked interval ", shadowOf(notification).getContentTitle().toString());
        assertEquals("Price: 22.0, interval upper bound :20.0", shadowOf(notification).getContentText().toString());

        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        ActivityPrices prices = Robolectric.buildActivity(ActivityPrices.class, tap).setup().get();
        assertEquals("Corn", prices.getSupportActionBar().getTitle().toString());
    }

    /**
     * In a new process nothing but the Application's start opens the database before the
     * scheduler delivers the job; no main screen has run.
     */
    @Test
    public void scheduledJobInANewProcessRunsARefreshAndFinishes() throws Exception {
        MarketManager.instance = null;
        MarketDatabaseHolder.database = null;
        RuntimeEnvironment.getApplication().onCreate();
        server.pointAt(MarketManager.getInstance());
        MarketJobService job = Robolectric.buildService(MarketJobService.class).create().get();

        assertFalse(job.onStartJob(null));
        waitFor(() -> shadowOf(job).getIsJobFinished());

        assertTrue(shadowOf(job).getIsJobFinished());
        assertEquals(2, MarketDatabaseHolder.getDatabase().stockDao().findByCommodityId("ZC").size());
    }
}
