/*
 * Decides whether to show the feedback dialog, and shows it. initialize stores the listener and
 * config globally and updates the open and question counts. tryShow first clears the triggers and
 * the active flag when QuestionCountTrigger fires. It then runs its callback only if a trigger
 * fires, the network is present and the active flag is false. showIfEnabled checks the enabled
 * flag and gives tryShow a callback that replaces any tagged dialog, shows a new one, records it
 * and resets every trigger.
 */
package zalnetro

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity
import app.feedback.events.FeedbackListener
import app.feedback.trigger.OpenCountTrigger
import app.feedback.trigger.QuestionCountTrigger
import app.feedback.util.putValue
import app.feedback.util.getPrefs

class ZalneTroController {
    companion object {
        var listener: FeedbackListener? = null
    }

    fun initialize(
        context: Context,
        config: ZalneTroConfig = ZalneTroConfig.instance,
        listener: FeedbackListener? = null
    ) {
        ZalneTroController.listener = listener
        ZalneTroConfig.instance = config
        OpenCountTrigger.incrementCount(context)
        QuestionCountTrigger.persistCount(context)
    }

    fun isNetworkAvailable(context: FragmentActivity): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Counts a network as available whenever activeNetworkInfo is non-null; the connection
        // state is not checked.
        return cm.activeNetworkInfo != null
    }

    fun tryShow(context: FragmentActivity, onShow: () -> Unit): Boolean {
        // reset if action detected
        if (QuestionCountTrigger.isTriggered(context)) {
            // Triggers are reset only when the open count is positive, but the active flag is
            // cleared in either case.
            if (OpenCountTrigger.getOpenCount(context) > 0) {
                TriggerRules.resetAll(context)
            }
            // Because false is written here, the active-flag check below passes on this same call.
            putValue(getPrefs(context), PrefKeys.activeKey, false)
        }
        return when {
            // && short-circuits, so the network is queried only after some trigger fires, and the
            // preference only after that.
            TriggerRules.shouldShow(context)
                    && isNetworkAvailable(context)
                    && !getPrefs(context).getBoolean(PrefKeys.activeKey, false)
            -> {
                onShow()
                true
            }
            else -> false
        }
    }

    fun showIfEnabled(context: FragmentActivity): Boolean {
        if (!ZalneTroConfig.instance.enabled) return false
        return tryShow(context) {
            val ft = context.supportFragmentManager.beginTransaction()
            // Removing a dialog already shown under the same tag, in the same transaction, leaves
            // one feedback dialog on screen.
            val prev = context.supportFragmentManager.findFragmentByTag("FeedBackDialog")
            if (prev != null) {
                ft.remove(prev)
            }

            // With the transaction on the back stack, Back pops it and dismisses the dialog.
            ft.addToBackStack(null)
            // Create and show the dialog.
            val prompt = FeedbackPrompt()
            prompt.dialog.show(ft, "FeedBackDialog")
            // This second FeedbackPrompt serves only for its key, and its dialog is not shown.
            TriggerRules.markShown(context, FeedbackPrompt())
            // Clears every trigger's stored value after showing, so the next shouldShow starts
            // from fresh state.
            TriggerRules.resetAll(context)
        }
    }
}
