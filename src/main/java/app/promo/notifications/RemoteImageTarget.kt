/*
 * Base Glide bitmap target that keeps the channel id and message for a load; clearing does
 * nothing, because no bitmap is held here.
 */
package app.promo.notifications

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.google.firebase.messaging.RemoteMessage

internal abstract class RemoteImageTarget(val channelId: String, val remoteMessage: RemoteMessage): CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) { }
}
