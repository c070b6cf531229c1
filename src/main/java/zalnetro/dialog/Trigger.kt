package zalnetro.dialog

import android.content.Context
import zalnetro.util.getPrefs

abstract class Trigger<T> {
    abstract val prefKey: String

    fun reset(context: Context) {
        // commit writes synchronously, so the next check sees the key removed.
        context.getPrefs().edit().remove(prefKey).commit()
    }

    abstract fun isTriggered(context: Context): Boolean
}
