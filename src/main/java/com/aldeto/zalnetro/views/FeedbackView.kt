/*
 * Builds the feedback form from the zalnetro_feedback_view layout, fills its texts from
 * ZalneTroConfig.instance once at construction, and reports button taps to the Listener passed in.
 */
package com.aldeto.zalnetro.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import zalnetro.R
import zalnetro.ZalneTroConfig

/**
 * The feedback form: the config's title and message, a text field, and close and send buttons
 * labelled by the config's labels.
 */
class FeedbackView(context: Context, listener: Listener) : LinearLayout(context) {

    /**
     * Each callback runs when its button is clicked. Neither removes or hides the view itself.
     */
    interface Listener {
        fun onSubmit(text: String)
        fun onDismiss()
    }

    init {
        orientation = VERTICAL
        // attachToRoot true puts the inflated children straight into this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.zalnetro_feedback_view, this, true)
        val config = ZalneTroConfig.instance
        findViewById<TextView>(R.id.zalnetro_title).text = config.title
        findViewById<TextView>(R.id.zalnetro_message).text = config.message
        val input = findViewById<EditText>(R.id.zalnetro_input)
        val close = findViewById<Button>(R.id.zalnetro_close_button)
        close.text = config.labels.getAppId(context)
        close.setOnClickListener { listener.onDismiss() }
        val send = findViewById<Button>(R.id.zalnetro_send_button)
        send.text = config.labels.getAppVersion(context)
        // The text is read when send is tapped, not at construction, so it holds what was typed by
        // then; an empty field is passed on as an empty string.
        send.setOnClickListener { listener.onSubmit(input.text.toString()) }
    }
}
