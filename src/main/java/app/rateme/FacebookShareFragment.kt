/*
 * Shows a Facebook sharing dialog built from a FacebookView, with a page title and follow, share
 * and skip buttons. The four texts live in the arguments Bundle and are read back by index. The
 * FacebookShareManager is created in onViewCreated and also receives activity results. Each button
 * press and each cancel is reported to RateMe.listener, when it is set, as a ButtonAction.
 */
package app.rateme

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.rateme.dialog.BaseDialogFragment
import app.share.FacebookShareManager
import lt.noframe.ratemeplease.views.FacebookView

/**
 * The constructor's values are kept in the arguments Bundle, so the fragment manager can recreate
 * the fragment through its no-argument constructor.
 */
@SuppressLint("ValidFragment")
class FacebookShareFragment() : BaseDialogFragment() {
    constructor(shareUrl: String, followUrl: String, shareMessage: String, pageTitle: String) : this() {
        arguments = Bundle().apply { putStringArray("texts", arrayOf(shareUrl, followUrl, shareMessage, pageTitle)) }
    }
    /**
     * Re-reads the Bundle on each access; with no arguments requireArguments throws, and a missing
     * texts array throws through !!. The order is shareUrl, followUrl, shareMessage, pageTitle,
     * matching indexes 0 to 3.
     */
    private val texts: Array<String> get() = requireArguments().getStringArray("texts")!!
    val shareUrl: String get() = texts[0]
    val followUrl: String get() = texts[1]
    val shareMessage: String get() = texts[2]
    val pageTitle: String get() = texts[3]
    /**
     * Set only in onViewCreated, so an activity result that arrives before the view exists would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var facebookProcessor: FacebookShareManager

    init {
        canceledOnTouchOutside = true
    }

    enum class ButtonAction {
        DISMISS, SKIP_BUTTON, LIKE_BUTTON, SHARE_BUTTON, MESSAGE_BUTTON
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        facebookProcessor = FacebookShareManager(activity!!)
        val rateView = FacebookView(requireContext())
        rateView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        rateView.findViewById<TextView>(Ids.pageTitle).apply { text = pageTitle }

        // The follow button sends followUrl to Messenger and is logged as MESSAGE_BUTTON.
        rateView.findViewById<LinearLayout>(Ids.followButton).setOnClickListener {
            facebookProcessor.shareToMessenger(followUrl)
            RateMe.listener?.logResponse(activity!!, ButtonAction.MESSAGE_BUTTON, null)
        }

        rateView.findViewById<LinearLayout>(Ids.shareButton).setOnClickListener {
            facebookProcessor.shareLink(shareUrl, pageTitle, null, shareMessage)
            RateMe.listener?.logResponse(activity!!, ButtonAction.SHARE_BUTTON, null)
        }

        rateView.findViewById<Button>(Ids.skipButton).setOnClickListener {
            RateMe.listener?.logResponse(activity!!, ButtonAction.SKIP_BUTTON, null)
            dismiss()
        }

        setContent(rateView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        facebookProcessor.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling is logged as DISMISS; activity!! throws if the fragment is no longer attached
        // by then.
        RateMe.listener?.logResponse(activity!!, ButtonAction.DISMISS, null)
    }
}
