/*
 * Turns a price-change broadcast into system notifications. onReceive hands only the price-change
 * action to handleNotifications, which reads a parcelable list of ModelMarketNotification and
 * splits it. Type 9 items, dismissed alerts, are gathered into one inbox-style notification by
 * showDismissedAlerts, and every other item gets its own notification from showNotification,
 * worded by its type. Each notification uses an alert id as both notification id and PendingIntent
 * request code, plays the default notification sound and vibrates for 150 ms. Tapping opens the
 * prices screen for the alert's commodity, or the main activity for dismissed alerts.
 */
package lt.aldeto.libraries.marketui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import app.market.resources.ColorIds;
import app.market.resources.DrawableIds;
import app.market.resources.SpannableTextBuilder;
import app.market.resources.StringIds;
import app.market.database.MarketDatabaseHolder;
import app.market.main.MarketMainActivity;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.libraries.marketapi.core.alarms.ModelMarketNotification;
import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;
import lt.aldeto.libraries.marketui.activities.ActivityPrices;

public class AlertNotificationReceiver extends WakefulBroadcastReceiver {
    public static final String logTag = AlertNotificationReceiver.class.getSimpleName();

    public void handleNotifications(Context context, Intent intent) {
        // The list arrives in the notifications extra; a broadcast without that extra yields null
        // here.
        ArrayList<ModelMarketNotification> notifications =
                intent.getParcelableArrayListExtra("notifications");

        if (notifications == null) {
            return;
        }

        ArrayList<ModelMarketNotification> grouped = new ArrayList<>();

        for (ModelMarketNotification notification : notifications) {
            // type 9: alert dismissed, these are shown together in one notification
            if (notification.getType() == 9) {
                grouped.add(notification);
            } else {
                showNotification(context, notification);
            }
        }
        // Runs even when no item had type 9; showDismissedAlerts then returns without posting
        // anything.
        showDismissedAlerts(context, grouped);

    }

    /**
     * Takes the commodity name from the item's message for type 9, or from the commodity stored
     * under the alert's commodityId otherwise, then builds and posts one notification.
     */
    public void showNotification(Context context, ModelMarketNotification notification) {

        AlertEntity alert = notification.getAlert();
        // Because the alert id is the notification id, a later notification for the same alert
        // replaces the earlier one instead of stacking.
        int id = alert.getAlertId();
        Intent notificationIntent = null;
        String commodityName = null;
        if (notification.getType() == 9) {
            notificationIntent = new Intent(context, MarketMainActivity.class);
            commodityName = notification.getMessage();
        } else {
            notificationIntent = new Intent(context, ActivityPrices.class);
            notificationIntent.putExtra("extra_commodity_id", alert.getCommodityId());
            notificationIntent.putExtra("goToMainOnBack", true);
            // Looks the commodity up in the local database; if it is missing, commodityName stays
            // null and the check below drops the notification.
            CommodityEntity commodity = MarketDatabaseHolder.getDatabase().commodityDao().getCommodity(alert.getCommodityId());
            commodityName = commodity != null ? commodity.name : null;
        }
        // Without a name, nothing is posted and only an error is logged.
        if (commodityName == null) {
            Log.e(logTag, "commodity is null cant show notification");
            return;
        }
        // FLAG_UPDATE_CURRENT, with the alert id as request code, makes a repeated alert reuse its
        // PendingIntent and refresh the commodity extra on it.
        PendingIntent pi = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentIntent(pi);
        builder.setAutoCancel(true);
        builder.setSmallIcon(DrawableIds.m_market);
        builder.setColor(ContextCompat.getColor(context, ColorIds.colorPrimary));
        // This title is only a default; it is overwritten with header before build.
        builder.setContentTitle(context.getString(StringIds.app_name));
        builder.setSound(soundUri);

        SpannableTextBuilder text = new SpannableTextBuilder();
        // The color follows the sign of minPrice: 1.5 gives green, -0.3 or null gives red, and
        // exactly 0.0 matches neither branch, so color stays null.
        Integer color = null;
        if (notification.getMinPrice() != null && notification.getMinPrice() > 0)
            color = ContextCompat.getColor(context, ColorIds.colorTextPrimaryGreen);
        else if (notification.getMinPrice() == null || notification.getMinPrice() < 0) {
            color = ContextCompat.getColor(context, ColorIds.colorTextPrimaryRed);
        }

        // These start empty, so a type outside 1 to 9 still builds a notification, with a blank
        // title and ticker.
        String header = "";
        String message = "";
        // Cases 1 and 3 show maxPrice beside the alert's upper limit, 2 and 4 beside its lower
        // limit. Cases 5 to 8 show minPrice as
        // the last change and maxPrice as the current price. Any other type leaves header, text
        // and message empty.
        switch (notification.getType()) {
            case 1 :
                header = commodityName + " price is larger than tracked interval ";
                text.append("Price: ");
                // String.valueOf on a null Double gives the text null, so a missing price or limit
                // shows as that word rather than throwing.
                text.appendColored(String.valueOf(notification.getMaxPrice()),color);
                text.append(", interval upper bound :");
                text.appendColored(String.valueOf(alert.getUpperLimit()),color);
                message = commodityName + " more than interval. Price: " +notification.getMaxPrice() + " ";
                break;
            case 2:
                header = commodityName + " price reached tracked interval ";
                text.append("Price: ");
                text.appendColored(String.valueOf(notification.getMaxPrice()),color);
                text.append(", interval lower bound :");
                text.appendColored(String.valueOf(alert.getLowerLimit()),color);
                message = commodityName + " price" + notification.getMaxPrice() + " ";
                break;
            case 3:
                header = commodityName + " price fall till tracked interval ";
                text.append("Price: ");
                text.appendColored(String.valueOf(notification.getMaxPrice()),color);
                text.append(", interval upper bound :");
                text.appendColored(String.valueOf(alert.getUpperLimit()),color);
                message = commodityName + " " + "price:" +notification.getMaxPrice() + " ";
                break;
            case 4:
                header = commodityName +" is now lower than tracked interval";
                text.append("Price: ");
                text.appendColored(String.valueOf(notification.getMaxPrice()),color);
                text.append(", interval lower bound :");
                text.appendColored(String.valueOf(alert.getLowerLimit()),color);
                message = commodityName + " Less than interval. Price: " +notification.getMaxPrice() + " ";
                break;
            // Cases 5 and 6 produce identical header, text and message.
            case 5:
                header = commodityName + " price jumped";
                text.append(" Last change: ");
                text.appendColored(String.valueOf(notification.getMinPrice()),color);
                text.append(". Now ");
                text.appendColored(String.valueOf(notification.getMaxPrice()),color);
                message = commodityName + " price jumped by " +notification.getMinPrice();
                break;
            case 6:
                header = commodityName + " price jumped";
                text.append(" Last change: ");
                text.appendColored(String.valueOf(notification.getMinPrice()),color);
                text.append(". Now ");
                text.appendColored(String.valueOf(notification.getMaxPrice()),color);
                message = commodityName + " price jumped by " +notification.getMinPrice();
                break;
            case 7:
                header = commodityName + " price is rising ";
                text.append(" Last change: ");
                text.appendColored(String.valueOf(notification.getMinPrice()),color);
                text.append(". Now ");
                text.appendColored(String.valueOf(notification.getMaxPrice()),color);
                message = commodityName + " price now rising";
                break;
            case 8:
                header = commodityName + " price is falling ";
                text.append(" Last change: ");
                text.appendColored(String.valueOf(notification.getMinPrice()),color);
                text.append(". Now ");
                text.appendColored(String.valueOf(notification.getMaxPrice()),color);
                message = commodityName + " price now falling";
                break;
            case 9:
                header = "Alert dismissed";
                // Dismissed items use red here no matter which color the minPrice check chose.
                text.appendColored(commodityName + " no longer available", ContextCompat.getColor(context, ColorIds.colorTextPrimaryRed));
                message = commodityName + " no longer available";
                break;

        }
        // For an unknown type header is still empty, and it replaces the app name title set
        // earlier.
        builder.setContentTitle(header);
        builder.setContentText(text.getText());
        builder.setTicker(message);
        manager.notify(id, builder.build());
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150L);

    }

    //Aggregating dismissed alerts under one notification
    public void showDismissedAlerts(Context context, List<ModelMarketNotification> notifications) {

        // Null or empty input posts nothing.
        if (notifications == null || notifications.size() < 1) return;

        // The group takes the first item's alert id as its notification id, so it can replace a
        // single notification posted for that same alert, and a later group led by the same alert
        // replaces this one.
        int id = notifications.get(0).getAlert().getAlertId();

        // Tapping the group opens the main activity with no extras, since no single commodity
        // applies.
        PendingIntent pi = PendingIntent.getActivity(context, id, new Intent(context, MarketMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentIntent(pi);
        builder.setAutoCancel(true);
        builder.setSmallIcon(DrawableIds.m_market);
        builder.setColor(ContextCompat.getColor(context, ColorIds.colorPrimary));
        builder.setContentTitle(context.getString(StringIds.app_name));
        builder.setSound(soundUri);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        inboxStyle.setBigContentTitle("Alerts dismissed");
        // Moves events into the expanded layout
        for (ModelMarketNotification notification : notifications) {
            SpannableTextBuilder text = new SpannableTextBuilder();
            // As in the type 9 case of showNotification, the name comes from the item's message;
            // no database lookup is made.
            String name = notification.getMessage();
            text.appendColored(name + " no longer available", ContextCompat.getColor(context, ColorIds.colorTextPrimaryRed));
            inboxStyle.addLine(text.getText());

        }

        // InboxStyle shows one line per dismissed alert when expanded, and the title set below is
        // shown when collapsed.
        builder.setStyle(inboxStyle);
        builder.setContentTitle("Alerts dismissed");
        builder.setTicker(" Alerts dismissed");

        manager.notify(id, builder.build());
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150L);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Only the price-change action is handled; any other action is logged and ignored.
        if (action.contentEquals("noframe.lt.farmismarket.pricechanges")) {
            handleNotifications(context, intent);
        } else {
            Log.i(logTag, "onReceive: received " + intent.getAction());
        }
    }
}
