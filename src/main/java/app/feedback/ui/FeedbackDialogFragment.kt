/*
 * Shows a feedback view inside the base dialog and reports the user's choice through the
 * controller's listener, if one is set. Submitting logs FEEDBACK_BUTTON with the entered text.
 * Dismissing through the view, or cancelling, logs DISMISS with empty text. Each event carries the
 * configured footer. Creating the view also sets the active flag in shared preferences.
 */
package app.feedback.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.feedback.util.getPrefs
import app.feedback.util.putValue
import com.aldeto.zalnetro.views.FeedbackView
import zalnetro.ZalneTroConfig
import zalnetro.ZalneTroController
import app.feedback.ZalneTroKeys
import zalnetro.PrefKeys
import zalnetro.dialog.BaseFeedbackDialog

class FeedbackDialogFragment : BaseFeedbackDialog() {

    /**
     * Touches outside the dialog do not cancel it, so onCancel runs only from other cancel paths.
     */
    init { this.setCancelOnTouchOutside(false) }

    enum class FeedbackAction {
        DISMISS,
        FEEDBACK_BUTTON
    }

    /**
     * Puts the text under the text key; dismissals pass the empty default.
     */
    private fun buildArgs(text: String = ""): Bundle {
        val args = Bundle()
        args.putString(ZalneTroKeys.TEXT_KEY, text)
        return args
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val feedbackView = FeedbackView(activity!!, object : FeedbackView.Listener {
            override fun onSubmit(text: String) {
                ZalneTroController.listener?.logEvent(activity!!, ZalneTroConfig.instance.footer, FeedbackAction.FEEDBACK_BUTTON, buildArgs(text))
                dismiss()
            }

            override fun onDismiss() {
                ZalneTroController.listener?.logEvent(activity!!, ZalneTroConfig.instance.footer, FeedbackAction.DISMISS, buildArgs())
                dismiss()
            }
        })
        feedbackView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        putValue(getPrefs(context!!), PrefKeys.activeKey, true)
        replaceContent(feedbackView)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        ZalneTroController.listener?.logEvent(activity!!, ZalneTroConfig.instance.footer, FeedbackAction.DISMISS, buildArgs())
    }
}
