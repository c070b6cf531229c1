/*
 * Builds the view that asks for written feedback. It inflates rateme_view_negative into a vertical
 * layout, and labels the title, the input hint and both buttons from the current text provider.
 * The two button taps go to the Callback given at construction.
 */
package lt.noframe.ratemeplease.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.rateme.R
import app.rateme.RateMeConfig

/**
 * Shown after a rating at or below the threshold: asks what went wrong and sends the typed text.
 */
class ResponseNegativeView(context: Context, callback: Callback) : LinearLayout(context) {

    /**
     * Implemented by the owner of the view; each method runs from one button's click listener.
     */
    interface Callback {
        fun onFeedbackSubmitted(feedback: String)
        fun onDismiss()
    }

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.rateme_view_negative, this)
        val strings = RateMeConfig.currentConfig.textProvider
        findViewById<TextView>(R.id.responseTitle).text = strings.getCloseText(context)
        val feedbackText = findViewById<EditText>(R.id.feedbackText)
        feedbackText.hint = strings.getEmailSubject(context)
        findViewById<Button>(R.id.sendButton).apply {
            text = strings.getMessageText(context)
            // The field is read at click time, so the callback gets whatever is typed then; an
            // empty field gives an empty string, not null.
            setOnClickListener { callback.onFeedbackSubmitted(feedbackText.text.toString()) }
        }
        findViewById<Button>(R.id.dismissButton).apply {
            text = strings.getTitleText(context)
            setOnClickListener { callback.onDismiss() }
        }
    }
}
