/*
 * Builds the controls of a follow-and-share prompt as a vertical LinearLayout. It inflates
 * rateme_view_facebook into itself, then fills three labels and the skip button from the text
 * provider of RateMeConfig's current config.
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
 * The Facebook prompt's controls; FacebookShareFragment sets the page title and the listeners.
 */
class FacebookView(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.rateme_view_facebook, this)
        // The texts are read once, at construction, so a later config change does not relabel an
        // existing view.
        val strings = RateMeConfig.currentConfig.textProvider
        findViewById<TextView>(R.id.keepInTouchText).text = strings.getPositiveButtonText(context)
        findViewById<TextView>(R.id.followText).text = strings.getFeedbackSendText(context)
        findViewById<TextView>(R.id.shareText).text = strings.getNegativeButtonText(context)
        findViewById<Button>(R.id.skipButton).text = strings.getFeedbackHint(context)
    }
}
