package lt.noframe.ratemeplease.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import app.rateme.R
import app.rateme.RateMeConfig

/**
 * The stars of the rating prompt. Texts come from RateMeConfig's textProvider, each getter chosen
 * for the rateme_ string DefaultTexts gives for it.
 */
class RateMeView(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.rateme_view_rate, this)
        val strings = RateMeConfig.currentConfig.textProvider
        findViewById<TextView>(R.id.rateTitle).text = strings.getEmailBody(context)
        findViewById<TextView>(R.id.rateMessage).text = strings.getFeedbackTitle(context)
    }

    fun setListener(listener: RatingBar.OnRatingBarChangeListener) {
        findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener = listener
    }
}
