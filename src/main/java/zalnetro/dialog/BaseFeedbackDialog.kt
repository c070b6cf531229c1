/*
 * Provides a title-less dialog fragment that inflates a base layout, fills the screen width and
 * hosts subclass content in a FrameLayout. onCreateView inflates the layout and captures
 * contentLayout. onViewCreated applies the outside-touch setting and calls populateContent, where
 * subclasses fill the content through replaceContent. onStart then sizes the window, and
 * replaceContent must not run before onCreateView has set contentLayout.
 */
package zalnetro.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import zalnetro.R

open class BaseFeedbackDialog : DialogFragment() {
    /**
     * Takes effect only if set before onViewCreated, which applies it to the dialog.
     */
    private var cancelOnTouchOutside = false
    private lateinit var contentLayout: FrameLayout

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the width can match the parent and the height can wrap
        // the content.
        dialog?.let { it.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(cancelOnTouchOutside)
        populateContent()
    }

    /**
     * Empty hook called from onViewCreated once contentLayout is set; subclasses override it to
     * add their views.
     */
    protected open fun populateContent() {

    }

    open fun replaceContent(view: View) {
        // Old children go first, so the container holds only the given view.
        contentLayout.removeAllViews()
        contentLayout.addView(view)
    }

    fun setCancelOnTouchOutside(value: Boolean) {
        cancelOnTouchOutside = value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.zalnetro_dialog_base, container, false)
        // Window features must be requested before the window's content is set, so this is done
        // while the view is being created.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // onViewCreated later replaces this with the cancelOnTouchOutside value.
        dialog!!.setCanceledOnTouchOutside(false)
        this.contentLayout =
            view.findViewById(R.id.contentLayout)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        // Dismiss the dialog
        super.onDismiss(dialogInterface)
    }
}
