package app.feedback.trigger

import android.content.Context
import app.feedback.util.getPrefs
import zalnetro.ZalneTroConfig
import zalnetro.dialog.Trigger

object EventTrigger: Trigger<Int>() {
    // Read once on initialization; isTriggered reads the current configured value.
    private val THRESHOLD = ZalneTroConfig.instance.eventThreshold

    const val KEY = "feed_me_event_trigger"
    const val DEFAULT_VALUE = 0

    public override fun getPrefKey(): String { return KEY }

    public fun getDefaultCount(): Int { return DEFAULT_VALUE }

    /**
     * Determines if the amount of stored events passed the threshold.
     *
     * @param currentContext the current context.
     * @return boolean value indicating whether the stored event count is above the threshold.
     */
    override fun isTriggered(currentContext: Context): Boolean {
        // A missing key reads as 0. The check is strictly greater, so with threshold 5 a count of
        // 6 triggers and 5 does not.
        val storedNumber: Int = getStoredCount(currentContext)
        return storedNumber > ZalneTroConfig.instance.eventThreshold
    }

    fun getStoredCount(context: Context): Int {
        return getPrefs(context).getInt(getPrefKey(), getDefaultCount())
    }


}
