package app.feedback.trigger

import android.content.Context
import app.feedback.util.getPrefs
import app.feedback.util.putValue
import zalnetro.ZalneTroConfig
import zalnetro.dialog.Trigger

object OpenCountTrigger : Trigger<Int>() {
    const val KEY = "feed_me_open_count_trigger"
    const val DEFAULT_VALUE = 0

    /**
     * Captured once when the object is first accessed, so getThreshold does not see later config
     * changes.
     */
    private val THRESHOLD = ZalneTroConfig.instance.promptLimit

    public fun getDefaultCount(): Int {
        return DEFAULT_VALUE
    }

    public override fun getPrefKey(): String {
        return KEY
    }

    public fun getThreshold(): Int {
        return THRESHOLD
    }

    /**
     * Determines if the app open count has passed the threshold.
     *
     * @param currentContext the current context.
     * @return boolean value indicating whether the open count is above the threshold.
     */
    override fun isTriggered(currentContext: Context): Boolean {
        val openCount = getOpenCount(currentContext)
        // Strictly greater: with promptLimit 3, the fourth counted open triggers.
        return openCount > getThreshold()
    }

    /**
     * Stores count + 1 synchronously; on fresh prefs the first call stores 1.
     */
    fun incrementCount(context: Context) {
        val openCount = getOpenCount(context)
        val prefs = getPrefs(context)
        putValue(prefs, getPrefKey(), openCount + 1)
    }

    fun getOpenCount(context: Context): Int {
        return getPrefs(context).getInt(getPrefKey(), getDefaultCount())
    }
}
