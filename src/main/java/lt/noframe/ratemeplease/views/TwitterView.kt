/*
 * Builds the follow prompt's controls: it inflates rateme_view_twitter into a vertical layout and
 * sets two labels and the skip button from the current text provider.
 */
package lt.noframe.ratemeplease.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.rateme.R
import app.rateme.RateMeConfig

/**
 * The Twitter prompt's controls; TwitterDialogFragment sets the handle, the tweet text and the
 * listeners.
 */
class TwitterView(context: Context) : LinearLayout(context) {

    /**
     * Held as a public property rather than a local, so code outside the init block can reach the
     * same text provider after construction.
     */
    val strings = RateMeConfig.currentConfig.textProvider

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.rateme_view_twitter, this)
        findViewById<TextView>(R.id.keepInTouchText).text = strings.getPositiveButtonText(context)
        findViewById<TextView>(R.id.followText).text = strings.getStoreButtonText(context)
        findViewById<Button>(R.id.skipButton).text = strings.getFeedbackHint(context)
    }
}
