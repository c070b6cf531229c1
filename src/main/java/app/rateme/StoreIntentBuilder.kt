/*
 * Builds a view intent for this app's own getUriFor link, pinned to the Play Store package only
 * when it is installed; otherwise any app that handles the link may open it.
 */
package app.rateme

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.getUriFor
import app.util.isPackageInstalled

object StoreIntentBuilder {
    fun buildRateIntent(context: Context): Intent {
        val packageName: String = context.getPackageName()
        val marketLink: Uri = getUriFor(packageName)
        val intent: Intent = Intent(Intent.ACTION_VIEW, marketLink)
        if (context.isPackageInstalled(RateMeLinks.playStorePackage)) {
            intent.`package` = RateMeLinks.playStorePackage
        }
        return intent
    }
}
