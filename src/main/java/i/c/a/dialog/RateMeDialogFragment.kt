/*
 * Shows a rating bar in a dialog and, after the user picks a rating, swaps in a positive or
 * negative response view depending on whether the rating exceeds
 * RateMeConfig.currentConfig.ratingThreshold. The chosen rating is kept in selectedRating, saved
 * to preferences, and copied into the Bundle that buildArgs builds for every RateMe.listener
 * report. Both response callbacks log an action and then dismiss the fragment, and cancelling the
 * dialog logs DISMISS.
 */
package i.c.a.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import app.rateme.BundleKeys
import app.rateme.ratingKey
import app.rateme.RateMe
import app.rateme.RateMeConfig
import app.rateme.dialog.BaseDialogFragment
import app.util.getPrefs
import app.util.putValue
import lt.noframe.ratemeplease.views.RateMeView
import lt.noframe.ratemeplease.views.ResponseNegativeView
import lt.noframe.ratemeplease.views.ResponsePositiveView

class RateMeDialogFragment : BaseDialogFragment() {
    /**
     * Stays -1 until the rating bar fires, so a DISMISS logged before any choice carries -1 as the
     * rating.
     */
    var selectedRating = -1f

    init {
        // Keeps an outside tap from cancelling the dialog.
        canceledOnTouchOutside = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cont = this.context
        // Without a context no view can be built, so the fragment dismisses itself, and any
        // exception from dismiss is ignored.
        if (cont != null) {
            val rateMeView = RateMeView(cont)
            rateMeView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            rateMeView.setListener(RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                selectedRating = rating
                val handler = Handler()
                // The handler posts to the current thread's looper, so the chosen stars stay
                // visible for 350 ms before showResponse replaces the view.
                handler.postDelayed({ showResponse(ratingBar, rating, fromUser) }, 350)
                return@OnRatingBarChangeListener
            })
            setContent(rateMeView)
        } else {
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Used by onCancel and both callbacks, so each logged action carries the current
     * selectedRating.
     */
    fun buildArgs(feedback: String = ""): Bundle {
        // produce Bundle
        val args = Bundle()
        args.putFloat(BundleKeys.RATING, selectedRating)
        args.putString(BundleKeys.FEEDBACK, feedback)
        return args
    }

    fun showResponse(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        val context = this.context
        if (context != null) {
            // The comparison is strict: with a threshold of 3, a rating of 3.0 gets the negative
            // view and 3.5 gets the positive one.
            val view = if (rating > RateMeConfig.currentConfig.ratingThreshold) {
                ResponsePositiveView(context, RatePositiveCallback(context, this, rating))
            } else {
                ResponseNegativeView(activity!!, RateNegativeCallback(context, this, rating))
            }
            // Stored for either branch, before the response view is shown.
            getPrefs(context).putValue(ratingKey, rating)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContent(view)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Logs DISMISS with whatever rating was chosen before cancelling, or -1 if none was.
        activity?.let {
            RateMe.listener?.logAction(
                    it, RateMeDialogFragment.RateAction.DISMISS, buildArgs())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both buttons log first and dismiss after, so buildArgs reads selectedRating while the
     * fragment is still showing.
     */
    class RatePositiveCallback(val context: Context, val fragment: RateMeDialogFragment, rating: Float) : ResponsePositiveView.Callback {
        override fun onPlayStoreClicked() {
            RateMe.listener?.logAction(
                    context, RateMeDialogFragment.RateAction.PLAY_STORE_BUTTON, fragment.buildArgs())
            fragment.dismiss()
        }

        override fun onDismiss() {
            RateMe.listener?.logAction(
                    context, RateMeDialogFragment.RateAction.DISMISS, fragment.buildArgs())
            fragment.dismiss()
        }
    }

    class RateNegativeCallback(private val context: Context, private val fragment: RateMeDialogFragment, rating: Float) : ResponseNegativeView.Callback {
        /**
         * Only this path sends the typed feedback text; the other actions send the default
         * feedback.
         */
        override fun onFeedbackSubmitted(feedback: String) {
            RateMe.listener?.logAction(
                    context, RateMeDialogFragment.RateAction.FEEDBACK_BUTTON, fragment.buildArgs(feedback))
            fragment.dismiss()
        }

        override fun onDismiss() {
            RateMe.listener?.logAction(
                    context, RateMeDialogFragment.RateAction.DISMISS, fragment.buildArgs())
            fragment.dismiss()
        }
    }

    /**
     * Passed to EventTracker.logAction to say how the dialog ended.
     */
    enum class RateAction {
        // dialog was dismissed
        DISMISS,
        // Play store button clicked
        PLAY_STORE_BUTTON,
        // feedback button clicked
        FEEDBACK_BUTTON,
    }
}
