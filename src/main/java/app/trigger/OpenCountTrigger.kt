/*
 * Counts app opens in preferences under "open_count_trigger" and reports triggered once the count
 * exceeds a threshold fixed when the object loads. incrementCount reads the count, adds one and
 * commits it.
 */
package app.trigger

import android.content.Context

import app.rateme.dialog.Trigger
import app.rateme.RateMeConfig
import app.util.getPrefs
import app.util.putValue

object OpenCountTrigger : Trigger<Int>() {

    val threshold: Int = RateMeConfig.currentConfig.minOpenedTimes

    override fun getPreferenceKey(): String {
        return KEY
    }

    override fun isTriggered(context: Context): Boolean {
        // With threshold 2, counts 0 to 2 return false and the third increment, giving 3, returns
        // true.
        return getStoredCount(context) > threshold
    }

    fun incrementCount(context: Context) {
        val currentCount = getStoredCount(context)
        getPrefs(context).putValue(getPreferenceKey(), currentCount + 1)
    }

    fun getStoredCount(context: Context): Int {
        return getPrefs(context).getInt(getPreferenceKey(), getDefault())
    }

    fun getDefault(): Int {
        return DEFAULT
    }

    private const val KEY = "open_count_trigger"
    private const val DEFAULT = 0
}
