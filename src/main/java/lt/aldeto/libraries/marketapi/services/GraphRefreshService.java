/*
 * Runs a started service that creates one ChartRefreshThread per start request, built from the
 * symbol, start and end string extras of the intent. Results reach bound clients through binder,
 * whose forwarder is set as the thread's callback, while this class listens for the thread's start
 * and finish. On Android O and later it moves to the foreground with a low-importance
 * notification. When the thread reports that it has finished, the service leaves the foreground
 * and stops itself.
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
import app.market.refresh.ChartRefreshBinder;
import app.market.refresh.ChartRefreshThread;

public class GraphRefreshService extends Service implements ChartRefreshThread.ChartRefreshListener {

    public static final String logTag = GraphRefreshService.class.getSimpleName();

    public final ChartRefreshBinder binder = new ChartRefreshBinder(this);
    public ChartRefreshThread refreshTask = null;

    public GraphRefreshService() {
    }


    /**
     * Drops foreground state and stops the service when the thread reports that it has finished.
     */
    @Override
    public void onRefreshFinished(ChartRefreshThread task) {
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onRefreshStarted(ChartRefreshThread thread) {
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

        // START_STICKY lets the system restart the service with a null intent; in that case no
        // refresh is started and the service stops at once.
        if (intent == null) {
            stopSelf();
            stopForeground(true);
            return super.onStartCommand(intent, flags, startId);
        }
        // getStringExtra returns null for any extra the caller left out, and such nulls are passed
        // to the thread unchanged.
        String stockSymbol = intent.getStringExtra("symbol");
        String from = intent.getStringExtra("start");
        String to = intent.getStringExtra("end");

        refreshTask = new ChartRefreshThread(this, stockSymbol, from, to);
        refreshTask.setListener(this);
        refreshTask.setCallback(binder.forwarder);
        refreshTask.start();

        // The channel is set up on every start; calling createNotificationChannel with an id that
        // already exists does not add a second channel.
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

            // Notification id 9999 and the channel id are the same ones that MarketRefreshService
            // uses.
            startForeground(9999, notification);
        }


        return START_STICKY;
    }

}
