/*
 * Keeps a shared list of Prompt targets and defines three of them: Play Store with a fresh
 * RateMeDialogFragment, plus Facebook and Twitter built on a given fragment, each keyed by the
 * matching RateMeLinks package.
 */
package app.rateme

import app.rateme.dialog.BaseDialogFragment
import app.rateme.dialog.Prompt
import i.c.a.dialog.RateMeDialogFragment

object ShareTargets {
    private var targets = mutableListOf<Prompt>()

    class PlayStoreTarget() : Prompt(RateMeDialogFragment()) {
        // the store package is captured when the target is created
        private val triggerKey = RateMeLinks.playStorePackage

        override fun getName() = "play_store"
        override fun getTriggerKey() = triggerKey
    }

    class FacebookTarget(fragment: BaseDialogFragment) : Prompt(fragment) {
        override fun getName() = "facebook"
        override fun getTriggerKey() = RateMeLinks.facebookPackage
    }

    class TwitterTarget(fragment: BaseDialogFragment) : Prompt(fragment) {
        override fun getName() = "twitter"
        override fun getTriggerKey() = RateMeLinks.twitterPackage
    }

    /**
     * Returns the live list, so a caller's changes affect every later caller.
     */
    fun getTargets() = targets
}
