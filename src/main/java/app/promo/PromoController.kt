/*
 * Puts together the in-app promotion: campaign settings are read from RemoteConfig into a
 * PromoManager, and a fixed list of five promoted apps with bundled icons is built alongside.
 * showPromo builds both afresh on every call and passes the list to the manager together with a
 * PromoCallback whose handlers do nothing. The Boolean result comes straight from
 * PromoManager.showPromo. No state is kept between calls, so each call creates a new RemoteConfig
 * and loads new icon drawables.
 */
package app.promo

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.promo.config.RemoteConfig
import app.promo.model.AppPromoModel
import app.promo2.PromoManager
import lt.aldeto.apps.farmismarket.R

class PromoController {

    /**
     * A new RemoteConfig is created and fetch() is called on it before any key is read, so every
     * read below uses that same instance.
     */
    fun buildPromoConfig(activity: AppCompatActivity): PromoManager {

        val remote_config = RemoteConfig()
        remote_config.fetch()

        // The theme's primary colour becomes the dialog title background, so the dialog follows
        // the app palette and not remote config.
        val dialogTintColor = ContextCompat.getColor(activity, R.color.colorPrimary)
        val isSingleApp = remote_config.getBoolean("PromoIsSingleAppCampaign")
        val mainImageUrl = remote_config.getString("PromoMainImageUrl")
        val iconImageUrl = remote_config.getString("PromoIconImageUrl")
        val applicationDescription = remote_config.getString("PromoAppDescription")
        val applicationTitle = remote_config.getString("PromoAppTitle")
        val applicationPackageName = remote_config.getString("PromoAppPackageName")

        // Long values from remote config are narrowed with toInt(), which keeps only the low 32
        // bits of anything outside the Int range; the open count falls back to 3 when the getLong
        // default is used.
        val promoTriggerOpenCount = remote_config.getLong("PromoTriggerOpenCount", 3).toInt()
        val triggerTimeInHours = remote_config.getLong("PromoTriggerTimeInHours")
        val videoId = remote_config.getString("PromoVideoId")
        val isVideoCampaign = remote_config.getBoolean("PromoIsVideoCampaign")

        // Both the show count and the campaign id default to 1 here, while the dialog type is read
        // with no explicit default.
        val promoShowCount = remote_config.getLong("PromoShowCount", 1).toInt()
        val campaignId = remote_config.getLong("PromoCampaignId", 1).toInt()
        val dialogType = remote_config.getLong("PromoDialogType").toInt()

        // The button terms default to an empty string and are handed to PromoManager as
        // installButtonTextId and closeButtonTextId.
        val actionBtnTerm = remote_config.getString("PromoActionButtonStringTerm", "")
        val closeBtnTerm = remote_config.getString("PromoCloseButtonStringTerm", "")

      // The dialog title is fixed text and is not taken from remote config; the delay in hours
      // stays a Long while the other counters are passed as Int.
      return  PromoManager(
            activity = activity,
            dialogTitleText = "Apps For Farmers!",
            minSessionCount = promoTriggerOpenCount,
            campaignId = campaignId,
            videoId = videoId,
            description = applicationDescription,
            showDelayHours = triggerTimeInHours,
            maxShowCount = promoShowCount,
            promoType = dialogType,
            showVideo = isVideoCampaign,
            showSingleAppPromo = isSingleApp,
            titleBackgroundColor = dialogTintColor,
            iconUrl = iconImageUrl,
            mainImageUrl = mainImageUrl,
            title = applicationTitle,
            packageName = applicationPackageName,
            installButtonTextId = actionBtnTerm,
            closeButtonTextId = closeBtnTerm
        )
    }

    /**
     * Each icon lookup ends in !!, so a drawable that getDrawable cannot return throws a
     * NullPointerException before the list is built.
     */
    fun buildAppList(context: Context): List<AppPromoModel> {

        val fieldNavigatorAppIcon: Drawable = ContextCompat.getDrawable(context, R.mipmap.field_navigator_logo)!!
        val cospyAppIcon: Drawable = ContextCompat.getDrawable(context, R.mipmap.co_spy_logo)!!
        val calcagroAppIcon: Drawable = ContextCompat.getDrawable(context, R.mipmap.calc_agro_logo)!!
        val soilsamplerAppIcon: Drawable = ContextCompat.getDrawable(context, R.mipmap.soil_logo)!!
        val agrobaseAppIcon: Drawable = ContextCompat.getDrawable(context, R.mipmap.agro_logo)!!

        val mFieldNavigator = AppPromoModel(
            appName = "Field Navigator",
            appDescription = "Most popular parallel driving app for precision agriculture.",
            appPackageName = "lt.noframe.farmisfieldnavigator.free",
            appIcon = fieldNavigatorAppIcon
        )
        val mCospy = AppPromoModel(
            appName = "Commodity Spy",
            appDescription = "Commodity tracking app for farmers and professional commodities traders.",
            appPackageName = "lt.aldeto.apps.farmismarket",
            appIcon = cospyAppIcon
        )
        val mCalcagro = AppPromoModel(
            appName = "Calcagro",
            appDescription = "Most popular farming calculator among farmers, agronomists, contractors.",
            appPackageName = "lt.aldeto.apps.agrocalculator",
            appIcon = calcagroAppIcon
        )
        val mSoilsampler = AppPromoModel(
            appName = "Soil Sampler",
            appDescription = "Precision agriculture tool for effective way to take soil samples in your fields.",
            appPackageName = "com.noframe.farmissoilsamples",
            appIcon = soilsamplerAppIcon
        )
        val mAgroBase = AppPromoModel(
            appName = "Agrobase",
            appDescription = "Agro knowledge data base with pests, weeds, diseases catalog and all registered pesticide in country.",
            appPackageName = "lt.aldeto.apps.farmiscatalog",
            appIcon = agrobaseAppIcon
        )

        // The list keeps this order: Field Navigator, Commodity Spy, Calcagro, Soil Sampler,
        // Agrobase.
        return listOf<AppPromoModel>(
            mFieldNavigator,
            mCospy,
            mCalcagro,
            mSoilsampler,
            mAgroBase)
    }

    /**
     * The activity serves as both the context for the app list and the last argument to showPromo;
     * the meaning of the true flag is defined by PromoManager.
     */
    fun showPromo(activity: AppCompatActivity): Boolean {
        return buildPromoConfig(activity).showPromo(buildAppList(activity), true,
                PromoCallback(),
                activity)
    }
}
