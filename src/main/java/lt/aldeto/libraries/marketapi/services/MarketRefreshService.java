/*
 * Runs a started service that creates a CommodityRefreshThread for each start request and passes
 * its results to bound clients through binder's forwarder, which is set as the thread's callback.
 * This class is the thread's listener: it logs the start and, on finish, drops foreground state
 * and stops itself. On Android O and later it posts a low-importance notification and calls
 * startForeground so the refresh runs as a foreground service.
 */
package lt.aldeto.libraries.marketapi.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import app.market.IconResources;
import app.market.resources.StringIds;
import app.market.refresh.CommodityRefreshThread;
import app.market.refresh.RefreshBinder;

public class MarketRefreshService extends Service implements CommodityRefreshThread.RefreshListener {

    public static final String logTag = MarketRefreshService.class.getSimpleName();

    public final RefreshBinder binder = new RefreshBinder(this);
    public CommodityRefreshThread refreshTask = null;

    public MarketRefreshService() {
    }


    /**
     * Leaves the foreground and stops the service once refreshTask has finished its work.
     */
    @Override
    public void onRefreshFinished(CommodityRefreshThread task) {
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onRefreshStarted(CommodityRefreshThread thread) {
        Log.d(logTag, "Market refresh started at " + System.currentTimeMillis());
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart arrives with a null intent; the service then ends without starting a
        // refresh.
        if (intent == null) {
            stopSelf();
            stopForeground(true);
            return super.onStartCommand(intent, flags, startId);
        }
        // The thread takes only this service as context; unlike the chart refresh, no extras are
        // read from the intent.
        refreshTask = new CommodityRefreshThread(this);
        refreshTask.setListener(this);
        refreshTask.setCallback(binder.forwarder);
        refreshTask.start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel("lt.aldeto.market.update",
                    "Market update", NotificationManager.IMPORTANCE_LOW);
            chan.enableLights(false);
            chan.setLightColor(Color.RED);
            chan.setShowBadge(true);
            chan.setSound(null, null);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            service.createNotificationChannel(chan);

            Notification notification =
                    new Notification.Builder(getApplicationContext(), chan.getId())
                            .setChannelId("lt.aldeto.market.update")
                            .setContentTitle(getString(StringIds.market_update_notification_title))
                            .setContentText(getString(StringIds.market_update_notification_message))
                            .setSmallIcon(IconResources.market_update_icon)
                            .build();

            // Uses the same notification id, 9999, as GraphRefreshService, so the two share one
            // notification slot within the app.
            startForeground(9999, notification);
        }


        // START_STICKY asks the system to recreate the service if it is killed, and that restart
        // leads into the null-intent branch above.
        return START_STICKY;
    }

}
