/*
 * Helpers for building notifications: an action button that opens a URL, a label looked up by
 * resource name with a fallback string, and creation of a channel only when it is missing.
 */
package app.promo.notifications

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import lt.aldeto.apps.farmismarket.R

object NotificationHelper {
    fun buildContentAction(context: Context, contentUrl: String, buttonTermKey: String?): NotificationCompat.Action?  {

        // Any Throwable raised while building the label, intent or PendingIntent yields null, and
        // callers then add no action.
        return try {
            val label = resolveStringResource(context, buttonTermKey)

            val contentIntent = createViewIntent(contentUrl)
            // Request code 0 and flags 0 are used for every action, so all actions created here
            // share the same PendingIntent identity.
            val actionPendingIntent = PendingIntent.getActivity(context, 0, contentIntent, 0)

            NotificationCompat.Action(0, label, actionPendingIntent)

        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }
    fun createViewIntent(contentUrl: String ): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(contentUrl))
    }
    fun resolveStringResource(context: Context, buttonTermKey: String?): String {
        return try {
            val res = context.resources
            // getIdentifier returns 0 when the name is null or no string of that name exists;
            // getString(0) then throws, and the catch falls back to R.string.more.
            val resourceId = res.getIdentifier(buttonTermKey, "string", context.packageName)
            context.getString(resourceId)
        } catch (t: Throwable) {
            context.getString(R.string.more)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(context: Context, CHANNEL_ID: String, CHANNEL_NAME: String, importance: Int) {
        val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An existing channel is left untouched, so repeated calls do not change a channel's name
        // or importance.
        if(notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            val mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            notificationManager.createNotificationChannel(mChannel)
        }
    }


}
