/*
 * Base for preference-backed triggers: reset removes the subclass's key, and isTriggered decides
 * showing.
 */
package zalnetro.dialog

import android.content.Context
import app.feedback.util.getPrefs

abstract class Trigger<T> {
    abstract fun getPrefKey(): String

    fun reset(context: Context) {
        // commit writes synchronously, so the removal is stored before reset returns.
        getPrefs(context).edit().remove(getPrefKey()).commit()
    }

    abstract fun isTriggered(context: Context): Boolean
}
