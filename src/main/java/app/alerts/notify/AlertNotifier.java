/*
 * Saves the fire time of evaluated alert notifications, then sends the whole list as one broadcast
 * intent through IntentBroadcaster. The constructor takes the alert DAO from MarketDatabaseHolder,
 * so the database must be initialised before an instance is created.
 */
package app.alerts.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import app.market.sync.IntentBroadcaster;
import app.market.database.MarketDatabaseHolder;
import app.market.dao.AlertDao;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.libraries.marketapi.core.alarms.ModelMarketNotification;
import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;

public class AlertNotifier {

    public static final String TAG = AlertNotifier.class.getSimpleName();

    public IntentBroadcaster broadcaster;
    public AlertDao alertDao;

    public AlertNotifier(Context context) {

        broadcaster = new IntentBroadcaster(context);
        alertDao = MarketDatabaseHolder.getDatabase().alertDao();
    }

    // Marks fired alerts (all but type 9) as fired now, then broadcasts the notifications
    public void processNotifications(List<ModelMarketNotification> notifications) {
        if (notifications != null && notifications.size() > 0) {
            for (ModelMarketNotification notification : notifications) {
                // Type 9 notifications are broadcast but do not stamp their alert, so they do not
                // hold back later checks in AlertEvaluator.
                if (notification.getType() != 9) {
                    AlertEntity alertEntity = notification.getAlert();
                    // The alert object inside the notification is changed in place, so the
                    // broadcast carries the new fire time too.
                    alertEntity.setUpdatedAt(System.currentTimeMillis());
                    alertDao.update(alertEntity);
                }
            }
            broadcastChanges(notifications);
        }
    }

    public void broadcastChanges(List<ModelMarketNotification> notifications) {
        // The intent extra needs an ArrayList; any other List is logged and nothing is sent.
        // Receivers must match this action string and the notifications key.
        if (notifications instanceof ArrayList) {
            Intent intent = new Intent("noframe.lt.farmismarket.pricechanges");
            intent.putParcelableArrayListExtra("notifications", (ArrayList<? extends Parcelable>) notifications);
            Log.d(TAG, intent.toString());
            broadcaster.broadcast(intent);
        } else {
            Log.e(TAG, "onNotifyAboutChanges: notifications isn't an ArrayList for parcelable stuff");
        }
    }
}
