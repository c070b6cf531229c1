/*
 * Triggers market price refreshes by starting MarketRefreshService at once or through a repeating,
 * inexact wake-up alarm. Two preferences hold whether automatic updating is on and its interval in
 * milliseconds. validateAlerts reads the alert count from the database and acts only while
 * automatic updating is enabled: it schedules the alarm when any alert exists and cancels it when
 * none does. scheduleAlarm and cancelAlarm build the same PendingIntent with request code 1001,
 * which lets a cancel match the scheduled alarm.
 */
package app.market;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.market.database.MarketDatabaseHolder;

import common.preferences.BooleanPreference;
import common.preferences.LongPreference;

import lt.aldeto.libraries.marketapi.services.GraphRefreshService;
import lt.aldeto.libraries.marketapi.services.MarketRefreshService;

public class RefreshScheduler {

    public static final String TAG = RefreshScheduler.class.getSimpleName();

    /**
     * Defaults to false, so validateAlerts and rescheduleAlarm do nothing until enableAutoUpdate
     * sets it.
     */
    public static final BooleanPreference automaticUpdateEnabled = new BooleanPreference("noframe.lt.farmismarket.pefs", "automatic_update_enabled", false);

    /**
     * Interval in milliseconds; with the default 0, refreshIfStale starts a refresh once any time
     * has passed since the last update.
     */
    public static final LongPreference automaticUpdateInterval = new LongPreference("noframe.lt.farmismarket.pefs", "automatic_update_interval", 0L);

    public void cancelAlarm(Context context) {
        Intent updateServiceIntent = new Intent(context, MarketRefreshService.class);
        // Same service intent and request code as scheduleAlarm, so AlarmManager treats the two as
        // equal and this cancels that alarm.
        PendingIntent pendingUpdateIntent = PendingIntent.getService(context, 1001,
                updateServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingUpdateIntent);
    }

    /**
     * The enabled flag is set first because validateAlerts does nothing while it is false.
     */
    public void enableAutoUpdate(Context context, Long updateInterval) {
        automaticUpdateEnabled.set(context, true);
        automaticUpdateInterval.set(context, updateInterval);
        validateAlerts(context, updateInterval);
    }

    public long getAutoUpdateInterval(Context context) {
        return automaticUpdateInterval.get(context);
    }

    public boolean isAutoUpdateEnabled(Context context) {
        return automaticUpdateEnabled.get(context);
    }

    public void requestGraphRefresh(Context context, String code, String startDate, String endDate) {

        Intent intent = new Intent(context, GraphRefreshService.class);
        intent.putExtra("symbol", code);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);

        // Passes the chart code and date range as extras named symbol, start and end, and starts
        // the service as a foreground service.
        ContextCompat.startForegroundService(context, intent);
    }

    public void requestMarketRefresh(Context context) {
        Intent intent = new Intent(context, MarketRefreshService.class);
        ContextCompat.startForegroundService(context, intent);
    }

    public void refreshIfStale(Context context) {

        long updated = MarketManager.lastPricesUpdate.get(context);
        long now = System.currentTimeMillis();
        // The absolute value means a stored time in the future also counts as stale once it is
        // more than one interval away.
        long dateDiff = Math.abs(now - updated);

        // Example: with an interval of 3600000, a last update 4000000 ms ago starts a refresh, and
        // one 3000000 ms ago does not.
        if (dateDiff > automaticUpdateInterval.get(context)) {
            Intent intent = new Intent(context, MarketRefreshService.class);
            ContextCompat.startForegroundService(context, intent);
        }
    }

    public void scheduleAlarm(Context context, Long time) {

        // Pending intent that starts the market refresh service
        Intent updateServiceIntent = new Intent(context, MarketRefreshService.class);
        PendingIntent pendingUpdateIntent = PendingIntent.getService(context, 1001,
                updateServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        long lastUpdate = MarketManager.lastPricesUpdate.get(context);
        long now = System.currentTimeMillis();

        // A recent update delays the first run by the rest of the interval
        if (lastUpdate > (now - time)) {

            // Example: time 3600000 and a last update 600000 ms ago give dif 600000, so the first
            // alarm fires 3000000 ms from now and then every 3600000.
            long dif = Math.abs(MarketManager.lastPricesUpdate.get(context) - System.currentTimeMillis());
            long updatePeriod = time - dif;

            // Setting an alarm with an equal PendingIntent replaces any earlier one, so calling
            // this again does not stack alarms.
            alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + updatePeriod, time, pendingUpdateIntent);

        } else {
            // The prices are at least one interval old here, so a refresh starts now and the alarm
            // first fires one full interval later.
            Intent intent = new Intent(context, MarketRefreshService.class);
            ContextCompat.startForegroundService(context, intent);

            alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + time, time, pendingUpdateIntent);
        }
    }

    public void rescheduleAlarm(Context context) {
        // Re-applies the stored interval through validateAlerts, so this also does nothing while
        // automatic updating is off.
        validateAlerts(context, automaticUpdateInterval.get(context));
    }

    public void validateAlerts(Context context, long update) {

        // A synchronous database query on the calling thread; MarketDatabaseHolder must already be
        // initialized.
        int count = MarketDatabaseHolder.getDatabase().alertDao().getCount();
        Log.d(TAG, "validateAlerts() called with: count = [" + count + "], update = [" + update + "]");

        // While disabled, nothing is scheduled or cancelled here, so an alarm set earlier stays
        // until cancelAlarm runs.
        if (automaticUpdateEnabled.get(context)) {

            if (count > 0) {
                scheduleAlarm(context, update);
            } else {
                cancelAlarm(context);
            }
        }
    }

}
