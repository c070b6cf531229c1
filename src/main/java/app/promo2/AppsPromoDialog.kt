/*
 * Shows a list of promoted apps in a title-less dialog and reports its lifecycle to an optional
 * MarketUpdateListener. The caller sets the app list, compact mode and listener before the
 * fragment is added, because onCreateView reads them once to build one AppPromoItemView per model.
 * Tapping an item opens that app's store page. Dismissing the dialog reports how long the fragment
 * existed as a coarse level from 0 to 3.
 */
package app.promo2

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.callbacks.MarketUpdateListener
import app.promo.model.AppPromoModel
import lt.aldeto.libraries.apps_promo.views.AppPromoItemView

class AppsPromoDialog : DialogFragment() {
    var listener: MarketUpdateListener? = null
    private var cache: HashMap<String, Any>? = null

    /**
     * Taken when the fragment object is constructed, not when it is shown, so the duration in
     * onDismiss also counts the time between construction and display.
     */
    private val createdAt = System.currentTimeMillis()
    /**
     * Thresholds in milliseconds that onDismiss compares against the time elapsed since createdAt.
     */
    private val shortDelay = 1000
    private val mediumDelay = 3000
    private val longDelay = 5000

    private var apps: List<AppPromoModel> = emptyList()
    private var compactMode = true

    fun setApps(apps: List<AppPromoModel>) {
        this.apps = apps
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        // Fires each time the view is built, before any layout work, so a recreated view reports
        // it again.
        listener?.onComplete()

        val rootView = inflater.inflate(R.layout.apps_promo_dialog, container, false)
        // requestFeature has to run before the dialog gets its content, which DialogFragment
        // attaches only after onCreateView returns.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        val dialogTitle = rootView.findViewById<TextView>(R.id.dialogTitle)
        dialogTitle.text = PromoConfig.dialogTitle
        val dialogHeader = rootView.findViewById<RelativeLayout>(R.id.dialogHeader)
        dialogHeader.setBackgroundColor(PromoConfig.headerColor)
        // Dividers between items appear only in the full layout; compact items are drawn without
        // them.
        val showFlag = if (!compactMode) LinearLayout.SHOW_DIVIDER_MIDDLE else LinearLayout.SHOW_DIVIDER_NONE
        val appsLayout = rootView.findViewById<LinearLayout>(R.id.addsLayout)
        appsLayout.showDividers = showFlag

        for (model in apps) {
            val itemView = AppPromoItemView(context!!)
            itemView.setModel(model, compactMode)
            itemView.setOnClickListener {
                try {
                    // The market scheme is tried first; when no installed activity handles it, the
                    // same package is opened as a web page instead.
                    context!!.startActivity(buildViewIntent("market://details?id=" + model.getAppPackageName()))
                } catch (e: ActivityNotFoundException) {
                    context!!.startActivity(buildViewIntent("https://play.google.com/store/apps/details?id=" + model.getAppPackageName()))
                }
                // Called after the store launch with the tapped package name, whether the market
                // link or the web link was used.
                listener?.onError(model.getAppPackageName())
            }
            rootView.findViewById<LinearLayout>(R.id.addsLayout).addView(itemView)
        }

        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val duration = System.currentTimeMillis() - createdAt
        // Strict comparisons pick the highest bucket exceeded: 4200 ms gives 2, exactly 3000 ms
        // gives 1, and 800 ms gives 0.
        if (longDelay < duration) {
            listener?.onProgress(3)
        } else if (mediumDelay < duration) {
            listener?.onProgress(2)
        } else if (shortDelay < duration) {
            listener?.onProgress(1)
        } else {
            listener?.onProgress(0)
        }
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun buildViewIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    fun setCompactMode(compactMode: Boolean) {
        this.compactMode = compactMode
    }
}
