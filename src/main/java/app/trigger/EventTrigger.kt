/*
 * Reports the rate prompt as due once the count stored in preferences under "event_trigger"
 * exceeds the configured minimum. This object only reads the count.
 */
package app.trigger

import android.content.Context

import app.rateme.dialog.Trigger
import app.rateme.RateMeConfig
import app.util.getPrefs

object EventTrigger : Trigger<Int>() {

    // Read once when the trigger is loaded; isTriggered reads the current config each time
    private val currentConfig = RateMeConfig.currentConfig
    private val minCount = currentConfig.minCount

    override fun getPreferenceKey(): String {
        return KEY
    }

    override fun isTriggered(context: Context): Boolean {
        // Strict comparison: with minCount 3, a stored 3 is not enough and 4 is; a missing key
        // reads as 0.
        return getStoredCount(context) > RateMeConfig.currentConfig.minCount
    }

    fun getStoredCount(context: Context): Int {
        return getPrefs(context).getInt(getPreferenceKey(), getDefault())
    }

    fun getDefault(): Int {
        return DEFAULT
    }


    private const val KEY = "event_trigger"
    private const val DEFAULT = 0
}
