/*
 * Callbacks for reporting dialog events. logAction always receives a non-null Bundle, while
 * logShown and logResponse accept null args.
 */
package i.c.a.tracking

import android.content.Context
import android.os.Bundle
import app.rateme.FacebookShareFragment
import app.rateme.TwitterDialogFragment
import i.c.a.dialog.RateMeDialogFragment

interface EventTracker {
    fun logShown(context: Context, action: TwitterDialogFragment.DialogAction, args: Bundle?)

    fun logAction(context: Context, action: RateMeDialogFragment.RateAction, args: Bundle)

    fun logResponse(context: Context, action: FacebookShareFragment.ButtonAction, args: Bundle?)
}
