/*
 * Builds the view that invites a store rating. It inflates rateme_view_positive into a vertical
 * layout, and labels the title and both buttons from the current text provider. Taps are reported
 * to the Callback given at construction.
 */
package lt.noframe.ratemeplease.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.rateme.R
import app.rateme.RateMeConfig
import app.rateme.StoreIntentBuilder

/**
 * Shown after a rating above the threshold: the store button opens the app's store page.
 */
class ResponsePositiveView(context: Context, callback: Callback) : LinearLayout(context) {

    interface Callback {
        fun onPlayStoreClicked()
        fun onDismiss()
    }

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.rateme_view_positive, this)
        val strings = RateMeConfig.currentConfig.textProvider
        findViewById<TextView>(R.id.responseTitle).text = strings.getFeedbackCancelText(context)
        findViewById<Button>(R.id.storeButton).apply {
            text = strings.getRateTitle(context)
            // The callback runs before the store intent from StoreIntentBuilder is started with
            // this view's context, so it has already run even if starting that activity fails.
            setOnClickListener {
                callback.onPlayStoreClicked()
                context.startActivity(StoreIntentBuilder.buildRateIntent(context))
            }
        }
        findViewById<Button>(R.id.dismissButton).apply {
            text = strings.getThanksText(context)
            setOnClickListener { callback.onDismiss() }
        }
    }
}
