/*
 * Dialog shell that inflates a shared layout and lets subclasses place their own view inside its
 * content frame. onCreateView runs before onViewCreated, so setContent works only after
 * contentLayout is assigned there. canceledOnTouchOutside must be set before onViewCreated, where
 * it is applied to the dialog.
 */
package app.rateme.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.rateme.R

open class BaseDialogFragment : DialogFragment() {

	var canceledOnTouchOutside : Boolean = false

	private lateinit var contentLayout : FrameLayout

	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		dialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
	}

	open fun setContent(view : View) {
		// Any earlier content is removed, so the frame holds only one child.
		contentLayout.removeAllViews()
		contentLayout.addView(view)
	}

	override fun onCreateView(inflater : LayoutInflater, group : ViewGroup?, bundle : Bundle?) : View? {
		val view = inflater.inflate(R.layout.rateme_dialog_base, group, false)
		// The window feature has to be requested before the dialog's content is set, which is why
		// this happens here during view creation.
		dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
		contentLayout = view.findViewById<FrameLayout>(R.id.contentLayout) as FrameLayout
		return view
	}
}
