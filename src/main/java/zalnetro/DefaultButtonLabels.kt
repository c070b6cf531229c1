/*
 * Supplies the close and send label strings from resources through the getAppId and getAppVersion
 * slots; each requires a non-null context.
 */
package zalnetro

import android.content.Context
import app.feedback.events.AppInfoProvider

object DefaultButtonLabels: AppInfoProvider {
    override fun getAppId(context: Context?): String {
        return context!!.resources.getString(R.string.zalnetro_close)
    }

    override fun getAppVersion(context: Context?): String {
        return context!!.resources.getString(R.string.zalnetro_send)
    }
}
