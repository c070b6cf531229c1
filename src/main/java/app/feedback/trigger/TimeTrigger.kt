/*
 * Reports whether more than the configured interval has passed since a start time stored as a Long
 * under KEY. If nothing is stored, the start is the time this object initialized in the current
 * process.
 */
package app.feedback.trigger

import android.content.Context
import app.feedback.util.getPrefs
import zalnetro.ZalneTroConfig
import zalnetro.dialog.Trigger

object TimeTrigger: Trigger<Long>() {
    const val KEY = "feed_me_time_trigger"

    private val START_TIME: Long = System.currentTimeMillis()
    private val DELAY = ZalneTroConfig.instance.intervalMillis

    public override fun isTriggered(currentContext: Context): Boolean {
        // For example, with start 1000 and delay 500, this is true only once the clock passes
        // 1500.
        return System.currentTimeMillis() - getStartTime(currentContext) > getDelay()
    }

    public override fun getPrefKey(): String { return KEY }

    fun getStartTime(context: Context): Long {
        return getPrefs(context).getLong(getPrefKey(), getDefaultStartTime())
    }

    public fun getDefaultStartTime(): Long { return START_TIME }

    public fun getDelay(): Long { return DELAY }
}
