/*
 * Tests RefreshScheduler against Robolectric's alarm manager and started-service list, on top of
 * the MarketTestBase setup. One test checks that no alarm is set until auto update is enabled, and
 * that enabling it both starts a refresh and sets a repeating alarm. The other checks that
 * refreshIfStale starts MarketRefreshService only once the last price update is older than the
 * stored interval. Both read results through shadows; neither service is actually run.
 */
package app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import app.market.database.MarketDatabaseHolder;

import java.util.concurrent.TimeUnit;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.services.MarketRefreshService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class RefreshSchedulerTest extends MarketTestBase {
    /**
     * Used as both the interval passed to enableAutoUpdate and the stored automatic interval; 30
     * minutes is 1,800,000 ms.
     */
    public static final long HALF_HOUR = TimeUnit.MINUTES.toMillis(30);

    /**
     * With an alert stored, nothing is scheduled while auto update is off; turning it on with stale
     * prices refreshes at once and sets the alarm a full interval later.
     */
    @Test
    public void schedulesTheAlarmOnlyOnceAutoUpdateIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        RefreshScheduler scheduler = MarketManager.getInstance().getRefreshScheduler();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        AlertEntity alert = new AlertEntity();
        alert.setStateCode(6);
        MarketDatabaseHolder.getDatabase().alertDao().insertAll(alert);

        // Auto update is not yet enabled here, so rescheduling must leave the alarm list empty
        // even though an alert is stored.
        scheduler.rescheduleAlarm(app);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // This is taken before enabling, so the alarm's trigger time must be at least this value
        // plus the interval.
        long now = System.currentTimeMillis();
        scheduler.enableAutoUpdate(app, HALF_HOUR);
        // The immediate refresh shows up as the next started-service intent, aimed at
        // MarketRefreshService, and the alarm's saved intent aims at the same service.
        assertEquals(MarketRefreshService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(HALF_HOUR, alarm.interval);
        assertTrue(alarm.triggerAtTime >= now + HALF_HOUR);
        assertEquals(MarketRefreshService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void refreshIfStaleStartsARefreshOnlyOnceTheIntervalHasPassed() {
        Application app = RuntimeEnvironment.getApplication();
        RefreshScheduler scheduler = MarketManager.getInstance().getRefreshScheduler();
        RefreshScheduler.automaticUpdateInterval.set(app, HALF_HOUR);

        // Ten minutes ago is within the 30-minute interval, so no service may start; 40 minutes
        // ago is past it, so one must.
        MarketManager.lastPricesUpdate.set(app, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10));
        scheduler.refreshIfStale(app);
        assertNull(shadowOf(app).getNextStartedService());

        MarketManager.lastPricesUpdate.set(app, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(40));
        scheduler.refreshIfStale(app);
        assertEquals(MarketRefreshService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
