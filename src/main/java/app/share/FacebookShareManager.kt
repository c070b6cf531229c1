/*
 * Shares text to Facebook Messenger through a send intent and links through the Facebook share
 * dialog, and reports app activation and deactivation to Facebook app events as activities resume
 * and pause. The init block creates the callback manager and registers the instance for lifecycle
 * callbacks. Each shareLink call registers a new dialog with that manager. The host activity must
 * forward onActivityResult so dialog results reach shareCallback. Registration ends when the
 * activity held in the activity field is destroyed.
 */
package app.share

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.facebook.share.Sharer
import com.facebook.share.widget.ShareDialog
import com.facebook.appevents.AppEventsLogger

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.model.ShareLinkContent

import app.rateme.RateMeConfig
import app.rateme.RateMeLinks
import app.util.isPackageInstalled

/**
 * Creating an instance registers it for lifecycle callbacks of every activity in the application,
 * not only the one passed in, until that one is destroyed.
 */
class FacebookShareManager(
    activity: Activity
) : Application.ActivityLifecycleCallbacks {

    /**
     * Used for the Messenger check, toasts and the share dialog, and compared in
     * onActivityDestroyed; reassigning it changes which destroyed activity ends the registration.
     */
    var activity: Activity = activity
    val tag = "FacebookProcessor"
    private val callbackManager: CallbackManager

    /**
     * Runs only when dialog results are routed through onActivityResult; every outcome is just
     * logged under tag.
     */
    private val shareCallback = object : FacebookCallback<Sharer.Result> {
        override fun onError(error: FacebookException?) {
            Log.i(tag, "onError " + error.toString())
        }

        override fun onCancel() {
            Log.i(tag, "onCancel")
        }

        override fun onSuccess(result: Sharer.Result?) {
            Log.i(tag, "onSuccess " + result.toString())
        }
    }

    init {
        // One manager per instance; every dialog created by shareLink is registered with it, and
        // onActivityResult feeds results into it.
        callbackManager = CallbackManager.Factory.create()
        this.activity.application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Must be called from the hosting activity's own onActivityResult, otherwise shareCallback
     * never fires.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun shareToMessenger(text: String) {
        // When Messenger is absent the user sees a toast instead of startActivity being called
        // with an intent bound to a missing package.
        if (activity.isPackageInstalled(RateMeLinks.messengerPackage)) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.type = "text/plain"
            // Binding the package sends the text straight to Messenger instead of opening a
            // chooser.
            intent.`package` = RateMeLinks.messengerPackage
            activity.startActivity(intent)
        } else {
            Toast.makeText(
                activity,
                "Facebook Messenger isn't installed",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun shareLink(path: String, title: String?, imageUrl: String?, description: String?) {
        val shareDialog = ShareDialog(activity)

        shareDialog.registerCallback(callbackManager, shareCallback)

        // The path is appended to RateMeLinks.facebookUrl as given, without encoding.
        val linkContent = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(RateMeLinks.facebookUrl + path))

        // Null optional fields are simply not set on the builder.
        title?.let { linkContent.setContentTitle(it) }
        imageUrl?.let { linkContent.setImageUrl(Uri.parse(it)) }
        description?.let { linkContent.setContentDescription(it) }

        val shareLinkContent = linkContent.build()

        // If the dialog cannot show this content, nothing is shown and no callback runs.
        if (shareDialog.canShow(shareLinkContent)) {
            shareDialog.show(shareLinkContent, ShareDialog.Mode.NATIVE)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Fires for every activity in the application, passing the current config's titleText.
        AppEventsLogger.deactivateApp(activity, RateMeConfig.currentConfig.titleText)
    }

    override fun onActivityResumed(activity: Activity) {
        AppEventsLogger.activateApp(activity, RateMeConfig.currentConfig.titleText)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Destruction of any other activity is ignored, so the callbacks stay registered.
        if (activity == this.activity) activity.application.unregisterActivityLifecycleCallbacks(this)
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
