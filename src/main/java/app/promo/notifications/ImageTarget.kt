/*
 * Glide bitmap target that reports both outcomes through one callback: a failed load passes null
 * and a finished load passes the bitmap, each with the channel id and message kept by
 * RemoteImageTarget.
 */
package app.promo.notifications

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage

internal class ImageTarget (val onLoaded: (Bitmap?, String, RemoteMessage) -> Unit, channelId: String, remoteMessage: RemoteMessage) :
        RemoteImageTarget(channelId= channelId, remoteMessage =  remoteMessage) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        onLoaded(null, channelId, remoteMessage)
    }
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onLoaded(resource, channelId, remoteMessage)
    }
}
