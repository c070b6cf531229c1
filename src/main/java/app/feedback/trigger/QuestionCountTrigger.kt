/*
 * Keeps a count in shared preferences under KEY and compares it with a threshold taken from the
 * shared config when the object initializes. Checking the trigger has a side effect: it overwrites
 * the stored count with the threshold.
 */
package app.feedback.trigger

import android.content.Context
import app.feedback.util.getPrefs
import app.feedback.util.putValue
import zalnetro.ZalneTroConfig
import zalnetro.dialog.Trigger

object QuestionCountTrigger : Trigger<Int>() {
    const val KEY = "feed_me_question_number_trigger"
    const val DEFAULT_VALUE = 0
    private val THRESHOLD = ZalneTroConfig.instance.minRating

    public override fun getPrefKey(): String {
        return KEY
    }

    public fun getDefaultCount(): Int {
        return DEFAULT_VALUE
    }

    public fun getThreshold(): Int {
        return THRESHOLD
    }

    override fun isTriggered(context: Context): Boolean {
        val count = getCount(context)
        val isLower = count < getThreshold()
        // Because the threshold is stored after the comparison, a second check returns false. For
        // example, with count 0 and threshold 3, the first check returns true, and the stored 3 is
        // then not below 3.
        setCount(context, getThreshold())
        return isLower
    }

    /**
     * Writes back the stored value, or 0 when the key is absent, so the key exists afterwards.
     */
    fun persistCount(context: Context) {
        val count = getCount(context)
        val prefs = getPrefs(context)
        putValue(prefs, getPrefKey(), count)
    }

    fun getCount(context: Context): Int {
        return getPrefs(context).getInt(getPrefKey(), getDefaultCount())
    }

    fun setCount(context: Context, count: Int)
    {
        val prefs = getPrefs(context)
        putValue(prefs, getPrefKey(), count)
    }
}
