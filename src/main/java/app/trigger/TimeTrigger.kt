/*
 * Reports due once more than delayMillis have passed since the timestamp stored under
 * "time_trigger". When no timestamp is stored, the time this object loaded is used instead.
 */
package app.trigger

import android.content.Context

import app.rateme.dialog.Trigger
import app.rateme.RateMeConfig
import app.util.getPrefs

object TimeTrigger : Trigger<Long>() {
    // Time the trigger was loaded; used until a time has been stored
    private val startTime: Long = System.currentTimeMillis()
    val duration: Long = RateMeConfig.currentConfig.delayMillis

    override fun getPreferenceKey(): String {
        return KEY
    }

    override fun isTriggered(context: Context): Boolean {
        // With duration 86400000, a start at 1000 and now 86401001, the difference of 86400001
        // exceeds the duration and returns true.
        return (System.currentTimeMillis() - getStoredTime(context)) > duration
    }

    fun getStoredTime(context: Context): Long {
        return getPrefs(context).getLong(getPreferenceKey(), getDefault())
    }

    fun getDefault(): Long {
        return startTime
    }

    private const val KEY = "time_trigger"
}
