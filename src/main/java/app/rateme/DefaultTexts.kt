/*
 * Supplies the built-in StringProvider texts for the rating dialogs, each resolved from the given
 * context's resources on every call rather than cached. A null context makes any getter throw
 * NullPointerException through the !! operator, so callers must pass a live context. Being an
 * object, it is a single shared instance, and RateMeConfig uses it as its default textProvider.
 */
package app.rateme

import android.content.Context
import i.c.a.tracking.StringProvider

object DefaultTexts : StringProvider {
    /**
     * Each getter maps to one fixed string resource, so changing a text means editing that
     * resource or supplying another StringProvider through RateMeConfig.textProvider.
     */
    override fun getTitleText(context: Context?): String = context!!.resources.getString(R.string.rateme_close)
    override fun getMessageText(context: Context?): String = context!!.resources.getString(R.string.rateme_send)
    override fun getPositiveButtonText(context: Context?): String = context!!.resources.getString(R.string.rateme_let_s_keep_in_touch)
    override fun getNegativeButtonText(context: Context?): String = context!!.resources.getString(R.string.rateme_closeshare_us)
    override fun getLaterButtonText(context: Context?): String = context!!.resources.getString(R.string.rateme_tweet)
    override fun getFeedbackTitle(context: Context?): String = context!!.resources.getString(R.string.rateme_rate_motivation)
    override fun getFeedbackHint(context: Context?): String = context!!.resources.getString(R.string.rateme_skip)
    override fun getFeedbackSendText(context: Context?): String = context!!.resources.getString(R.string.rateme_closeinvite_friends)
    override fun getFeedbackCancelText(context: Context?): String = context!!.resources.getString(R.string.rateme_thank_you)
    override fun getStoreButtonText(context: Context?): String = context!!.resources.getString(R.string.rateme_follow_us)
    override fun getThanksText(context: Context?): String = context!!.resources.getString(R.string.rateme_no_thanks)
    override fun getEmailSubject(context: Context?): String = context!!.resources.getString(R.string.rateme_could_you_tell_us_what_problem_you_faced)
    override fun getEmailBody(context: Context?): String = context!!.resources.getString(R.string.rateme_how_do_you_rate_our_app)
    override fun getCloseText(context: Context?): String = context!!.resources.getString(R.string.rateme_sorry)
    override fun getRateTitle(context: Context?): String = context!!.resources.getString(R.string.rateme_rate_us)
}
