/*
 * Turns a Firebase RemoteMessage into a system notification. resolveChannelId picks one of three
 * fixed channels, creating it on Android O and later, or rejects the message. sendNotification
 * then either shows the notification at once or first loads the message image through Glide and
 * shows it from the load callback, which runs whether or not the load succeeds. showNotification
 * builds the notification with a tap intent to the details activity, an optional URL action button
 * and either a picture or a text style.
 */
package app.promo.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import lt.aldeto.apps.farmismarket.R
import lt.aldeto.apps.farmismarket.notifications.NotificationDetailsActivity
import kotlin.random.Random

internal class NotificationSender (val context: Context) {

    /**
     * Resolves Notification channel id
     */
    fun resolveChannelId(remoteMessage: RemoteMessage): String? {
        // A missing notification or channel id is treated as an empty string, and an empty id ends
        // up on the generic channel.
        val notification = remoteMessage.notification
        var notificationChannelId = notification?.channelId
        if (notificationChannelId == null) {
            notificationChannelId = ""
        }
        val isRemoteChannelEmpty = TextUtils.isEmpty(notificationChannelId)
        val allowedChannels = listOf("generic", "important", "promotions")
        val isChannelAllowed = allowedChannels.any{it == notificationChannelId}

        // A non-empty id outside the allowed list returns null and the message is dropped; for
        // example "news" gives null, while "" gives "generic".
        if (!isRemoteChannelEmpty && isChannelAllowed.not()) {
            return null
        }

        // Channels exist only from Android O on, so below O every accepted message returns
        // "generic" without creating a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // "important" is created with high importance and "promotions" with low; an empty id
            // or "generic" falls through to the default-importance generic channel.
            if (!isRemoteChannelEmpty && notificationChannelId == "important") {

                val channelName = context.getString(R.string.notifications_channel_important)
                val importance = NotificationManager.IMPORTANCE_HIGH

                NotificationHelper.createNotificationChannel(context, notificationChannelId, channelName, importance)
                return "important"
            }

            else  if (!isRemoteChannelEmpty && notificationChannelId == "promotions") {

                val channelName = context.getString(R.string.notifications_channel_promotions)
                val importance = NotificationManager.IMPORTANCE_LOW

                NotificationHelper.createNotificationChannel(context, notificationChannelId, channelName, importance)
                return "promotions"

            }

            else {

                val channelName = context.getString(R.string.notifications_channel_generic)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                NotificationHelper.createNotificationChannel(context, "generic", channelName, importance)

            }
        }
        return "generic"
    }

    /**
     * Loads the notification image and passes it on
     */

    fun loadImageAndNotify(channelId: String, remoteMessage: RemoteMessage, imageUrl: String, onLoaded: (Bitmap?, String, RemoteMessage) -> Unit) {

        // Glide loads the bitmap asynchronously, so the callback fires later through ImageTarget
        // with the same channel id and message.
        Glide.with(context).asBitmap()
                .load(imageUrl)
                .into(ImageTarget(onLoaded,
                        channelId= channelId,
                        remoteMessage= remoteMessage))

    }

    fun sendNotification(remoteMessage: RemoteMessage) {
        // A null channel id skips the message entirely; when an image URL is present the
        // notification is shown only from the load callback, and without one it is shown at once
        // with no bitmap.
        resolveChannelId(remoteMessage)?.let { channelId ->
            remoteMessage.notification?.imageUrl?.let { imageUrl->
                loadImageAndNotify(channelId = channelId, remoteMessage = remoteMessage,  imageUrl = imageUrl.toString(), onLoaded = { bitmap, loadedChannelId, message -> showNotification(loadedChannelId, bitmap, message) })
            } ?: showNotification(channelId = channelId, bitmap = null, remoteMessage = remoteMessage)
        }
    }

    /**
     * Shows the notification on UI
     */
    fun showNotification(channelId: String, bitmap: Bitmap?, remoteMessage: RemoteMessage) {

        val notificationIntent = Intent(context, NotificationDetailsActivity::class.java)
        // The whole RemoteMessage is put into the intent as the "remote_message" extra for the
        // details activity.
        notificationIntent.putExtra("remote_message", remoteMessage)
        // The notification's id is also its request code, so each notification keeps its own
        // message's extra.
        val id = Random.nextInt(1, 9999)
        // The upper bound of nextInt is exclusive, so ids run from 1 to 9998; FLAG_UPDATE_CURRENT
        // replaces the extras of any live PendingIntent that has the same request code.
        val pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationBuilder = NotificationCompat.Builder(context, channelId)

        val title: String? = remoteMessage.notification?.title
        val msg: String? = remoteMessage.notification?.body

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) notificationBuilder.setSmallIcon(R.mipmap.market_update_icon)
        else notificationBuilder.setSmallIcon(R.mipmap.market_update_icon)

        // A null title or body becomes an empty string in the collapsed view.
        notificationBuilder.setContentTitle(title?:"")
        notificationBuilder.setContentText(msg?:"")
        notificationBuilder.color = ContextCompat.getColor(context, R.color.colorPrimaryDark)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        // The action button depends on data payload keys: it is added only when content_url is
        // non-empty and buildContentAction does not return null.
        val dataContentUrl = remoteMessage.data["content_url"]
        val dataBtnTerm = remoteMessage.data["button_term_key"]

        if (!TextUtils.isEmpty(dataContentUrl)) {
            NotificationHelper.buildContentAction(context,contentUrl= dataContentUrl!!, buttonTermKey= dataBtnTerm)?.let {
                notificationBuilder.addAction(it)
            }
        }

        // A loaded bitmap gives the big-picture style; otherwise the expanded view shows the body
        // text.
        bitmap?.let {
            notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
        } ?: notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(msg))

        val notification = notificationBuilder.build()
        // This assignment replaces every flag set by the builder with auto-cancel alone, so
        // tapping the notification dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL

        val notificationManager = NotificationManagerCompat.from(context)

        // Posting uses the random id, so a later notification with the same id replaces the
        // earlier one.
        notificationManager.notify(id, notification)
    }
}
