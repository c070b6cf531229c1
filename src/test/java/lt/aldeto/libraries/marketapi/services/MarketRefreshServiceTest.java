/*
 * Exercises market refreshing against the test server. It covers the commodity and chart refresh
 * threads, the graph and market services, the manifest receiver that turns alert broadcasts into
 * notifications, and the job service run with fresh singletons. Recorder implements all the
 * listener and callback interfaces, so one list shows the order of started, result and finished
 * events and whether a result came after its service had stopped itself. The work runs on
 * background threads, so tests use waitFor before asserting. Prices are set per symbol and
 * contract with server.put; in these tests the last argument repeats the previous refresh's price.
 */
package lt.aldeto.libraries.marketapi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import app.market.MarketManager;
import app.market.MarketTestBase;
import app.market.api.MarketServer;
import app.market.api.model.CategoryResponse;
import app.market.dao.AlertDao;
import app.market.database.MarketDatabaseHolder;
import app.market.refresh.ChartRefreshThread;
import app.market.refresh.CommodityRefreshThread;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.aldeto.libraries.marketapi.api.models.ChartDataset;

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
     * Listens to both refresh threads; a result notes whether the given service had already
     * stopped itself.
     */
    public static class Recorder implements CommodityRefreshThread.RefreshListener, CommodityRefreshThread.RefreshCallback,
            ChartRefreshThread.ChartRefreshListener, ChartRefreshThread.ChartRefreshCallback {
        public final List<String> events = new ArrayList<>();
        /**
         * Set only by the service tests. While it is null, every result is recorded as a plain
         * "result".
         */
        public android.app.Service service;

        public void onRefreshStarted(CommodityRefreshThread thread) { events.add("started"); }
        public void onRefreshFinished(CommodityRefreshThread thread) { events.add("finished"); }
        public void onRefreshStarted(ChartRefreshThread thread) { events.add("started"); }
        public void onRefreshFinished(ChartRefreshThread thread) { events.add("finished"); }
        public void onRefreshSuccess(List<CategoryResponse> data) { result(); }
        public void onRefreshSuccess(ChartDataset data) { result(); }
        public void onRefreshError(int code, Throwable error) { events.add("error " + code); }

        public void result() {
            // The shadow's isStoppedBySelf records a stopSelf call, so "result after stop" would
            // mean the service stopped before the result reached the recorder.
            events.add(service != null && shadowOf(service).isStoppedBySelf() ? "result after stop" : "result");
        }
    }

    @Test
    public void refreshThreadsReportStartedThenTheirResultThenFinished() throws Exception {
        Recorder recorder = new Recorder();
        // The commodity thread comes from the MarketManager singleton. join waits for it to end,
        // so the two threads' events do not interleave.
        CommodityRefreshThread market = MarketManager.getInstance().getRefreshThread();
        market.setListener(recorder);
        market.refresh(recorder);
        market.join();
        // The chart thread takes a symbol and a start and end date.
        ChartRefreshThread chart = new ChartRefreshThread(RuntimeEnvironment.getApplication(), "C1", "2026-01-01", "2026-02-01");
        chart.setListener(recorder);
        chart.setCallback(recorder);
        chart.start();
        chart.join();

        // Each thread reports started, then its success result, then finished, with no error in
        // between.
        assertEquals(List.of("started", "result", "finished", "started", "result", "finished"), recorder.events);
    }

    @Test
    public void graphServiceStopsOnlyAfterTheChartArrives() throws Exception {
        Recorder recorder = new Recorder();
        recorder.service = graphService.get();
        // The callback is set before startCommand so the chart result reaches the recorder.
        graphService.get().binder.setCallback(recorder);
        graphService.withIntent(new Intent(RuntimeEnvironment.getApplication(), GraphRefreshService.class)
                .putExtra("symbol", "C1").putExtra("start", "2026-01-01").putExtra("end", "2026-02-01")).startCommand(0, 1);
        waitFor(() -> shadowOf(graphService.get()).isStoppedBySelf());

        assertTrue(shadowOf(graphService.get()).isStoppedBySelf());
        // A single plain "result" means the chart arrived before the service stopped itself, with
        // no error.
        assertEquals(List.of("result"), recorder.events);
    }

    /**
     * A contract stored at 15 with an alert on 10-20 moves to 22: the service's refresh marks the
     * alert, broadcasts it, and the manifest's receiver posts one type 1 notification naming Corn
     * that opens Corn's prices. The service stops itself after the refresh.
     */
    @Test
    public void refreshCrossingAnAlertLimitNotifiesAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first refresh stores the contract at 15, inside the 10 to 20 range, before the alert
        // exists.
        server.put("ZC=F", 1, 15, 14);
        refreshMarket();
        StockEntity stock = MarketDatabaseHolder.getDatabase().stockDao().findByCommodityId("ZC").get(0);
        AlertDao alertDao = MarketDatabaseHolder.getDatabase().alertDao();
        AlertEntity alert = new AlertEntity();
        alert.setStateCode(1);
        alert.setLowerLimit(10.0);
        alert.setUpperLimit(20.0);
        alert.setCommodityId(stock.commodityId);
        alert.setLabel(stock.symbol);
        // The alert is inserted after the first refresh, so only the second refresh's price of 22
        // can cross it.
        alertDao.insertAll(alert);
        server.put("ZC=F", 1, 22, 15);
        Recorder recorder = new Recorder();
        recorder.service = marketService.get();
        marketService.get().binder.setCallback(recorder);

        // The refresh is requested through the scheduler, and runStartedServices then runs the
        // service that request started.
        MarketManager.getInstance().getRefreshScheduler().requestMarketRefresh(app);
        runStartedServices();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the alert's id, the id its notification is expected to
        // be posted under.
        int id = alertDao.getAllAlerts().get(0).alertId;
        waitFor(() -> shadowOf(notifications).getNotification(id) != null && shadowOf(marketService.get()).isStoppedBySelf());

        assertTrue(shadowOf(marketService.get()).isStoppedBySelf());
        assertEquals(List.of("result"), recorder.events);
        // updatedAt is expected to be set once the refresh has marked the alert.
        assertNotNull(alertDao.getAllAlerts().get(0).updatedAt);
        Notification notification = shadowOf(notifications).getNotification(id);
        assertEquals("Corn price is larger than tracked interval ", shadowOf(notification).getContentTitle().toString());
        assertEquals("Price: 22.0, interval upper bound :20.0", shadowOf(notification).getContentText().toString());

        // Sending the content intent starts ActivityPrices. That intent then builds the activity
        // whose title is checked.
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
        // Clearing both singletons and rerunning the Application's onCreate stands for a new
        // process, where only that start opens the database.
        MarketManager.instance = null;
        MarketDatabaseHolder.database = null;
        RuntimeEnvironment.getApplication().onCreate();
        // The new manager is pointed at the test server before the job runs.
        server.pointAt(MarketManager.getInstance());
        MarketJobService job = Robolectric.buildService(MarketJobService.class).create().get();

        // onStartJob returning true means the work continues in the background until the job is
        // reported finished.
        assertTrue(job.onStartJob(null));
        waitFor(() -> shadowOf(job).getIsJobFinished());

        assertTrue(shadowOf(job).getIsJobFinished());
        // After the job's refresh, two ZC contracts are stored.
        assertEquals(2, MarketDatabaseHolder.getDatabase().stockDao().findByCommodityId("ZC").size());
    }

    /**
     * One refresh moves one contract down through an alert's lower limit and another up to it,
     * and drops a third contract that carries an alert.
     */
    @Test
    public void refreshNotifiesLowerLimitCrossingsAndAnAlertWhoseContractLeftTheMarket() throws Exception {
        // Contract 1 starts at 15 (inside 10 to 20), contract 2 at 5 (below), and contract 3 at 30
        // (above).
        server.put("ZC=F", 1, 15, 14);
        server.put("ZC=F", 2, 5, 4);
        server.put("ZC=F", 3, 30, 29);
        refreshMarket();
        AlertDao alertDao = MarketDatabaseHolder.getDatabase().alertDao();
        for (int contract = 1; contract <= 3; contract++) {
            AlertEntity alert = new AlertEntity();
            alert.setStateCode(1);
            alert.setLowerLimit(10.0);
            alert.setUpperLimit(20.0);
            alert.setCommodityId("ZC");
            // Each alert is labelled ZC followed by MarketServer.seconds of the first day of the
            // month, that many months from now.
            alert.setLabel("ZC" + MarketServer.seconds(LocalDate.now().withDayOfMonth(1).plusMonths(contract)));
            alertDao.insertAll(alert);
        }
        // Contract 1 falls from 15 to 5 through the lower limit, contract 2 rises from 5 to 12
        // into the range, and contract 3 is removed from the server.
        server.put("ZC=F", 1, 5, 15);
        server.put("ZC=F", 2, 12, 5);
        server.prices.get("ZC=F").remove(3);

        refreshMarket();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Three notifications are expected: one per crossing and one for the alert whose contract
        // is gone.
        waitFor(() -> shadowOf(manager).size() == 3);

        Map<String, String> texts = new HashMap<>();
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification n = posted.getNotification();
            // Notifications built with text lines keep their text in this extra. The first line is
            // used in place of content text when it is present.
            CharSequence[] lines = n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
            texts.put(shadowOf(n).getContentTitle().toString(), lines != null ? lines[0].toString() : shadowOf(n).getContentText().toString());
        }
        assertEquals(Map.of("Corn is now lower than tracked interval", "Price: 5.0, interval lower bound :10.0",
                "Corn price reached tracked interval ", "Price: 12.0, interval lower bound :10.0",
                "Alerts dismissed", "Corn no longer available"), texts);
    }
}
