/*
 * Sets up the rating prompt and decides whether to show a dialog, and which one. initialize must
 * run first: it stores the listener and config, registers the optional share targets and
 * increments the open counter. showPrompt then needs the config enabled and at least one trigger
 * firing. It picks a prompt from the stored rating, the installed packages and the set of names
 * already shown, and shows it under the "dialog" tag. After a prompt is shown, its name is
 * recorded and every trigger's stored state is cleared.
 */
package app.rateme

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.rateme.dialog.Prompt
import i.c.a.tracking.EventTracker
import app.trigger.OpenCountTrigger
import app.util.getPrefs
import app.util.getStringSetOrEmpty
import app.util.isPackageInstalled

class RateMe {
	companion object {
		var listener : EventTracker? = null
			private set
	}

	fun initialize(context : Context, config : RateMeConfig, listener : EventTracker) {
		RateMe.listener = listener
		RateMeConfig.currentConfig = config

		// Once this text is set, the other three texts are force-unwrapped, so they must also be
		// non-null.
		if (RateMeConfig.currentConfig.titleText != null) {
			ShareTargets.getTargets().add(ShareTargets.FacebookTarget(FacebookShareFragment(
					RateMeConfig.currentConfig.titleText!!,
					RateMeConfig.currentConfig.subtitleText!!,
					RateMeConfig.currentConfig.twitterText!!,
					RateMeConfig.currentConfig.emailText!!)))
		}

		if (RateMeConfig.currentConfig.facebookText != null) {
			ShareTargets.getTargets().add(ShareTargets.TwitterTarget(TwitterDialogFragment(
					RateMeConfig.currentConfig.facebookText!!,
					RateMeConfig.currentConfig.shareText!!,
					RateMeConfig.currentConfig.rateText!!)))
		}

		OpenCountTrigger.incrementCount(context)
	}

	private fun runIfAnyTriggered(context : Context, method : () -> Boolean) : Boolean {
		return if (TriggerManager.anyTriggered(context)) {
			method.invoke()
		} else
			false
	}

	fun showPrompt(activity : FragmentActivity) : Boolean {

		if (!RateMeConfig.currentConfig.enabled) {
			Log.w(RateMe::class.java.simpleName, RateMe::class.java.simpleName + " is DISABLED.")
			return false
		}

		return runIfAnyTriggered(activity) {
			val fm = activity.supportFragmentManager
			val ft = fm.beginTransaction()
			val prev = fm.findFragmentByTag("dialog")

			val prompt = findPrompt(activity)

			if (prompt != null) {
				if (prev != null) {
					ft.remove(prev)
				}
				ft.addToBackStack(null)
				val dialogFragment = prompt.fragment
				dialogFragment.show(ft, "dialog")
				TriggerManager.markShown(activity, prompt)
				// Clearing every trigger means the next prompt needs a trigger to fire again from
				// scratch.
				TriggerManager.resetAll(activity)
				true
			} else {
				if (prev != null) {
					ft.remove(prev)
				}
				ft.addToBackStack(null)
				false
			}
		}
	}

	private fun findPrompt(context: Context) : Prompt? {
		val shownPromptSet = getPrefs(context).getStringSetOrEmpty(shownSetKey)
		val rating = getPrefs(context).getFloat(ratingKey, -1f)

		// The comparison is strict: with a threshold of 3, a rating of 3.0 fails and 3.5 passes.
		val hasEnoughStars = rating > RateMeConfig.currentConfig.ratingThreshold

		// No rating stored yet: fall back to the Play Store prompt
		if (rating == -1f) {
			return ShareTargets.PlayStoreTarget()
		} else {
			// Targets are checked in the order they were added. The first whose package is
			// installed and whose name is not in the shown set wins, but only when the rating
			// passes the threshold.
			for (prompt in ShareTargets.getTargets()) {
				if (context.isPackageInstalled(prompt.getTriggerKey())) {
					if (!shownPromptSet.contains(prompt.getName()) && hasEnoughStars) {
						return prompt
					}
				}
			}
		}
		return null
	}
}
