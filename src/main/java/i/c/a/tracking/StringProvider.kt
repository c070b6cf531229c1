/*
 * Supplies each piece of dialog text on demand: the title, message and button labels, the feedback
 * title, hint and buttons, the thanks text, and the email subject and body. Every getter takes a
 * nullable Context yet returns a non-null String, so implementations must produce text even
 * without a context.
 */
package i.c.a.tracking

import android.content.Context

 open interface StringProvider {
    fun getTitleText(context: Context?): String

    fun getMessageText(context: Context?): String

    fun getPositiveButtonText(context: Context?): String

    fun getNegativeButtonText(context: Context?): String

    fun getLaterButtonText(context: Context?): String

    fun getFeedbackTitle(context: Context?): String

    fun getFeedbackHint(context: Context?): String

    fun getFeedbackSendText(context: Context?): String

    fun getFeedbackCancelText(context: Context?): String

    fun getStoreButtonText(context: Context?): String

    fun getThanksText(context: Context?): String

    fun getEmailSubject(context: Context?): String

    fun getEmailBody(context: Context?): String

    fun getCloseText(context: Context?): String

    fun getRateTitle(context: Context?): String
}
