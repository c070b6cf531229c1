/*
 * Supplies an app's id and version from an optional context.
 */
package app.feedback.events

import android.content.Context

interface AppInfoProvider {
  fun getAppId(context: Context?): String?
  fun getAppVersion(context: Context?): String?
}
