/*
 * Opens links built on RateMeLinks.twitterUrl and composes tweets through a web intent URL. When a
 * Twitter package can handle the tweet intent, the intent is bound to that package. Both methods
 * start activities from the stored context.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri

import app.rateme.RateMeLinks

import java.net.URLEncoder

class IntentLauncher(private var context: Context) {

    fun openUrl(path: String) {
        // The path is appended without encoding.
        val uri = Uri.parse(RateMeLinks.twitterUrl + path)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

    fun shareTweet(text: String, url: String) {
        // Text and link are URL-encoded before substitution, and the link gets the twitterUrl
        // prefix first; for example "a b" becomes "a+b".
        val tweetUrl = String.format(
                RateMeLinks.twitterUrl + "intent/tweet?text=%s&url=%s",
                URLEncoder.encode(text, "UTF-8"),
                URLEncoder.encode(RateMeLinks.twitterUrl + url, "UTF-8"))
        val uri = Uri.parse(tweetUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageManager = context.packageManager
        val activities = packageManager.queryIntentActivities(intent, 0)
        // If several matching packages appear, the last one wins; if none match, the intent stays
        // unbound.
        for (info in activities) {
            val packageName = info.activityInfo.packageName
            if (packageName.toLowerCase().contains("com.twitter"))
                intent.`package` = info.activityInfo.packageName
        }
        context.startActivity(intent)
    }
}
