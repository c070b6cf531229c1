/*
 * Shows a Twitter page inside the base dialog, with tweet, follow and skip buttons. Each button,
 * and a cancel, reports a DialogAction to RateMe's listener. The texts come from the arguments
 * Bundle and are read on every access, so they survive recreation of the fragment.
 */
package app.rateme

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.rateme.dialog.BaseDialogFragment
import app.share.IntentLauncher
import lt.noframe.ratemeplease.views.TwitterView

/**
 * The constructor's values are kept in the arguments Bundle, so the fragment manager can recreate
 * the fragment through its no-argument constructor.
 */
@SuppressLint("ValidFragment")
class TwitterDialogFragment() : BaseDialogFragment() {
	/**
	 * The array order fixes the meaning of each index used by the getters below: handle, tweet
	 * text, follow URL.
	 */
	constructor(twitterHandle: String, tweetText: String, followUrl: String) : this() {
		arguments = Bundle().apply { putStringArray("texts", arrayOf(twitterHandle, tweetText, followUrl)) }
	}
	/**
	 * This throws if the fragment was created without this constructor, because no "texts" array
	 * is present.
	 */
	private val texts: Array<String> get() = requireArguments().getStringArray("texts")!!
	val twitterHandle: String get() = texts[0]
	private val tweetText: String get() = texts[1]
	val followUrl: String get() = texts[2]

	init {
		// This is set in init so that it is in place before BaseDialogFragment.onViewCreated
		// passes it to the dialog.
		canceledOnTouchOutside = true
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// context is null when the fragment is not attached; in that case the dialog is dismissed
		// and any exception from dismiss is ignored.
		val context = context

		if (context != null) {
			val launcher = IntentLauncher(context)

			val twitterView = TwitterView(context)
			twitterView.layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT)

			setContent(twitterView)

			val pageTitle = twitterView.findViewById<TextView>(R.id.pageTitle)
			pageTitle.text = "@$twitterHandle"

			val tweetTx = twitterView.findViewById<TextView>(R.id.tweetTx)
			// The tweet text is prefixed with a string taken from the view's strings and a space.
			tweetTx.text = twitterView.strings.getLaterButtonText(context) + " " + tweetText

			val tweetButton = twitterView.findViewById<LinearLayout>(R.id.tweetButton)
			tweetButton.setOnClickListener(TweetClickListener(launcher, this@TwitterDialogFragment))

			val followButton = twitterView.findViewById<LinearLayout>(R.id.followButton)
			followButton.setOnClickListener(FollowClickListener(launcher, this@TwitterDialogFragment))

			val skipButton = twitterView.findViewById<Button>(R.id.skipButton)
			skipButton.setOnClickListener {
				dismiss()
				// Logging uses activity!!, so it throws if the fragment is already detached when
				// the click arrives.
				RateMe.listener?.logShown(activity!!, DialogAction.SKIP_BUTTON, null)
			}

		} else {
			try {
				dismiss()
			} catch (e: Exception) {
			}

		}
	}

	/**
	 * These are the values reported to EventTracker.logShown, one for each way the dialog can end
	 * or be used.
	 */
	enum class DialogAction {
		DISMISS,
		SKIP_BUTTON,
		FOLLOW_BUTTON,
		TWEET_BUTTON
	}

	/**
	 * The listener holds the fragment and reads its properties at click time, not when the
	 * listener is created.
	 */
	private class TweetClickListener constructor(private val mIntentLauncher: IntentLauncher,
												 private val twitterDialog: TwitterDialogFragment) : View.OnClickListener {
		override fun onClick(view: View) {
			mIntentLauncher.shareTweet(twitterDialog.followUrl, twitterDialog.twitterHandle)
			RateMe.listener?.logShown(twitterDialog.activity!!, DialogAction.TWEET_BUTTON, null)
		}

	}

	private class FollowClickListener constructor(private val mIntentLauncher: IntentLauncher,
												  private val mTwitterDialog: TwitterDialogFragment) : View.OnClickListener {
		override fun onClick(view: View) {
			mIntentLauncher.openUrl(mTwitterDialog.twitterHandle)
			RateMe.listener?.logShown(mTwitterDialog.activity!!, DialogAction.FOLLOW_BUTTON, null)
		}
	}


	/**
	 * This runs on back press or an outside touch; a dismiss() call from the skip button does not
	 * trigger it.
	 */
	override fun onCancel(di: DialogInterface) {
		super.onCancel(di)
		RateMe.listener?.logShown(activity!!, DialogAction.DISMISS, null)
	}
}
