/*
 * Decides whether a promo may be shown on this launch and shows either a list dialog or a
 * single-app dialog. The constructor copies every option into the shared PromoConfig and resolves
 * the button labels. showPromo then filters out installed apps and updates the launch counters in
 * PromoPreferences. It checks the network, the launch count, the show count and the elapsed time,
 * and records the show before opening a dialog. Both dialogs use the tag "AppsPromoDialog", so
 * each new one first removes an earlier one.
 */
package app.promo2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.callbacks.MarketUpdateListener
import app.promo.model.AppPromoModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PromoManager(
    private val activity: AppCompatActivity,
    dialogTitleText: String,
    @ColorInt titleBackgroundColor: Int,
    showSingleAppPromo: Boolean,
    showVideo: Boolean,
    mainImageUrl: String,
    iconUrl: String,
    title: String,
    description: String,
    packageName: String,
    minSessionCount: Int,
    showDelayHours: Long,
    videoId: String,
    maxShowCount: Int,
    campaignId: Int,
    promoType: Int,
    installButtonTextId: String,
    closeButtonTextId: String
) {

    private val prefs = PromoPreferences(activity)

    init {
        PromoConfig.dialogTitle = dialogTitleText
        PromoConfig.headerColor = titleBackgroundColor
        PromoConfig.singleAppMode = showSingleAppPromo
        PromoConfig.showVideo = showVideo
        PromoConfig.mainImageUrl = mainImageUrl
        PromoConfig.iconUrl = iconUrl
        PromoConfig.title = title
        PromoConfig.description = description
        PromoConfig.packageName = packageName
        PromoConfig.minLaunches = minSessionCount
        // Goes through the PromoConfig setter, so the stored value is showDelayHours converted to
        // milliseconds.
        PromoConfig.intervalMillis = showDelayHours
        PromoConfig.videoId = videoId
        PromoConfig.maxShowCount = maxShowCount
        PromoConfig.campaignId = campaignId
        PromoConfig.promoType = promoType

        // getIdentifier returns 0 when no string resource of that name exists in the app's
        // package, which selects the built-in fallback below.
        val installBtnResId = activity.resources.getIdentifier(installButtonTextId, "string", activity.packageName)
        if (installBtnResId != 0) {
            activity.getString(installBtnResId)?.let { PromoConfig.installButtonText = it }
        } else if (promoType != 0) {
            PromoConfig.installButtonText = activity.getString(R.string.promo_visit)
        } else {
            PromoConfig.installButtonText = activity.getString(R.string.promo_app_install_now)
        }

        val closeBtnResId = activity.resources.getIdentifier(closeButtonTextId, "string", activity.packageName)
        if (closeBtnResId != 0) {
            activity.getString(closeBtnResId)?.let { PromoConfig.closeButtonText = it }
        } else {
            PromoConfig.closeButtonText = activity.getString(R.string.promo_close)
        }
    }

    /**
     * Keeps, in their original order, only the models whose package lookup throws
     * NameNotFoundException, meaning apps not installed on this device; an empty list gives an
     * empty list.
     */
    fun filterNotInstalled(data: List<AppPromoModel>, context: Context): List<AppPromoModel> {
        val pm: PackageManager = context.packageManager
        val result: MutableList<AppPromoModel> = ArrayList()
        for (appl in data) {
            try {
                pm.getPackageInfo(appl.getAppPackageName()!!, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                result.add(appl)
            }
        }
        return result
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo != null
    }

    fun shouldShowPromo(): Boolean {
        if (!isNetworkAvailable()) return false
        // The launch count must strictly exceed minLaunches: with 3, the fourth counted launch is
        // the first that can pass.
        if (prefs.openCount <= PromoConfig.minLaunches) return false
        // With maxShowCount 0, no non-negative show count passes, so the promo is not shown.
        if (prefs.openedTimes!! >= PromoConfig.maxShowCount) return false

        val now = System.currentTimeMillis()
        val last = prefs.lastShownTime!!
        val diff = now - last

        // Both sides are in milliseconds because the PromoConfig setter converts the interval; a
        // diff exactly equal to it still fails.
        return if (diff > PromoConfig.intervalMillis) {
            true
        } else {
            false
        }
    }

    /**
     * Runs once a show is decided, before the dialog is on screen, so the single-app path counts a
     * show while its image is still loading.
     */
    fun recordShown() {
        prefs.setLastShownTime(System.currentTimeMillis())
        prefs.incrementOpenedTimes()
    }

    // show apps dialog helper
    fun showAppsDialog(data: List<AppPromoModel>, isCompactTheme: Boolean, listener: MarketUpdateListener?): Boolean {
        val fm = activity.supportFragmentManager

        val tr = fm.beginTransaction()
        val prev = fm.findFragmentByTag("AppsPromoDialog")
        if (prev != null) {
            tr.remove(prev)
        }
        // commitNow removes the earlier dialog synchronously, so it is gone before the new one is
        // added under the same tag.
        tr.commitNow()

        val appsPromoDialog = AppsPromoDialog()
        appsPromoDialog.setApps(data)
        appsPromoDialog.setCompactMode(isCompactTheme)
        appsPromoDialog.listener = listener

        val trB = fm.beginTransaction()
        trB.add(appsPromoDialog, "AppsPromoDialog")
        // Asynchronous commit: the dialog appears when the fragment manager runs its pending
        // transactions, while this method has already returned true.
        trB.commit()

        return true
    }

    fun showPromo(data: List<AppPromoModel>, isCompactTheme:Boolean, listener: MarketUpdateListener?, context: Context): Boolean {
        var data  = filterNotInstalled(data, context)
        val cmpId = PromoConfig.campaignId

        // A campaign id higher than the stored one saves the new id and calls prefs.reset() before
        // this launch is counted; equal or lower ids leave the stored values alone.
        if (cmpId > prefs.campaignId!!.toInt()) {
            prefs.setCampaignId(PromoConfig.campaignId)
            prefs.reset()
        }

        // Counted before the checks, so the current launch already counts toward minLaunches.
        prefs.incrementOpenCount()

        // Single-app mode ignores the list. If its check fails, it falls through to the list
        // branch, which calls shouldShowPromo again and needs at least one app that is not
        // installed.
        return if (PromoConfig.singleAppMode && shouldShowPromo()) {

            recordShown()
            showSingleAppDialog(listener)

        } else if (!data.isEmpty() && shouldShowPromo()) {

            recordShown()
            showAppsDialog(data, isCompactTheme, listener)

        } else {
            false
        }
    }

    // show single app  dialog helper
    fun showSingleAppDialog(listener: MarketUpdateListener?): Boolean {
        // show single app promo code
        val fm = activity.supportFragmentManager

        val tr = fm.beginTransaction()
        val prev = fm.findFragmentByTag("AppsPromoDialog")
        if (prev != null) {
            tr.remove(prev)
        }
        tr.commitNow()

        val appsPromoDialog = SingleAppPromoDialog()
        appsPromoDialog.listener = listener
        // setAppName receives the big image URL; the image itself is loaded below and handed over
        // through setBigImage.
        appsPromoDialog.setAppName(PromoConfig.mainImageUrl)
        appsPromoDialog.setIconUrl(PromoConfig.iconUrl)
        appsPromoDialog.setTitle(PromoConfig.title)
        appsPromoDialog.setDescription(PromoConfig.description)
        appsPromoDialog.appUrl = PromoConfig.packageName
        appsPromoDialog.setShowVideo(PromoConfig.showVideo)
        appsPromoDialog.videoId = PromoConfig.videoId
        // promoType is passed through as the dialog's button mode, the same value that chose the
        // fallback install label in the constructor.
        appsPromoDialog.setButtonMode(PromoConfig.promoType)
        appsPromoDialog.setInstallText(PromoConfig.installButtonText)
        appsPromoDialog.setCancelText(PromoConfig.closeButtonText)

        // The method returns true before the image loads. The dialog is added only in
        // BigImageTarget.
        Glide.with(activity)
            .load(PromoConfig.mainImageUrl)
            .into(BigImageTarget(appsPromoDialog,fm))

        return true
    }
    /**
     * Glide target that finishes the single-app path: the fragment is already configured but is
     * not added until the big image arrives.
     */
    class BigImageTarget(
        private val appsPromoDialog: SingleAppPromoDialog,
        private val fm: FragmentManager
    ) : SimpleTarget<Drawable?>() {

        /**
         * The dialog is added only here, so if the load never delivers a drawable, nothing is
         * shown. A null drawable throws on entry, as resource is not nullable.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
            fun showSingleAppPromo(resource: Drawable) {
                appsPromoDialog.setBigImage(resource)
                val trB: FragmentTransaction = fm.beginTransaction()
                // Uses the same tag that both show helpers remove, so the next promo call replaces
                // this dialog.
                trB.add(appsPromoDialog, "AppsPromoDialog")
                trB.commit()
            }
            showSingleAppPromo(resource)
        }

    }
}
