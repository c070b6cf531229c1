package app.promo

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.promo.config.RemoteConfig
import app.promo.model.AppPromoModel
import app.promo2.PromoManager
import lt.aldeto.apps.farmismarket.R

/**
 * Builds the promo dialog from remote config values and the fixed list of apps to show in it.
 */
class PromoController {

    fun buildPromoConfig(activity: AppCompatActivity): PromoManager {

        // Each call creates its own RemoteConfig, and the values below are read immediately after
        // fetch() is called.
        val remote_config = RemoteConfig()
        remote_config.fetch()

        val dialogTintColor = ContextCompat.getColor(activity, R.color.colorPrimary)
        val isSingleApp = remote_config.getBoolean("PromoIsSingleAppCampaign")
        val mainImageUrl = remote_config.getString("PromoMainImageUrl")
        val iconImageUrl = remote_config.getString("PromoIconImageUrl")
        val applicationDescription = remote_config.getString("PromoAppDescription")
        val applicationTitle = remote_config.getString("PromoAppTitle")
        val applicationPackageName = remote_config.getString("PromoAppPackageName")

        // toInt() keeps only the low 32 bits, so a Long above Int.MAX_VALUE wraps to a different
        // number.
        val promoTriggerOpenCount = remote_config.getLong("PromoTriggerOpenCount", 3).toInt()
        val triggerTimeInHors = remote_config.getLong("PromoTriggerTimeInHours")
        val videoId = remote_config.getString("PromoVideoId")
        val isVideoCampaign = remote_config.getBoolean("PromoIsVideoCampaign")

        val promoShowCount = remote_config.getLong("PromoShowCount", 1).toInt()
        val campaignId = remote_config.getLong("PromoCampaignId", 1).toInt()
        // No second argument is passed here, unlike the other numeric keys.
        val dialogType = remote_config.getLong("PromoDialogType").toInt()

        // Both button terms pass an empty string as the second argument.
        val actionBtnTerm = remote_config.getString("PromoActionButtonStringTerm", "")
        val closeBtnTerm = remote_config.getString("PromoCloseButtonStringTerm", "")

      // The top title is fixed text, not a config value.
      return  PromoManager(
            context = activity,
            topTitle = "Apps For Farmers!",
            showOnNumberOfAppInits = promoTriggerOpenCount,
            promoCampaignId_= campaignId,
            videoId_ = videoId,
            applicationDescription_= applicationDescription,
            triggerTimeInHors_ = triggerTimeInHors,
            promoShowCount_ = promoShowCount,
            dialogType_ = dialogType,
            showAsVideo = isVideoCampaign,
            showAsSourapplicationPromo = isSingleApp,
            dialogTint = dialogTintColor,
            applicationImageBottomUrl = iconImageUrl,
            imageTopUrl = mainImageUrl,
            applicationName = applicationTitle,
            applicationPackage = applicationPackageName,
            actionButtonText_= actionBtnTerm,
            secondaryButtonText= closeBtnTerm
        )
    }

    fun buildAppList(context: Context): List<AppPromoModel> {

        // The !! throws NullPointerException if a drawable cannot be resolved, so all five icons
        // must exist as mipmap resources.
        val fieldnavigatorApp: Drawable = ContextCompat.getDrawable(context, R.mipmap.field_navigator_logo)!!
        val cospyAppIcon: Drawable = ContextCompat.getDrawable(context, R.mipmap.co_spy_logo)!!
        val calcagroAppIcon: Drawable = ContextCompat.getDrawable(context, R.mipmap.calc_agro_logo)!!
        val soilsamplerAppIcon: Drawable = ContextCompat.getDrawable(context, R.mipmap.soil_logo)!!
        val agrobaseAppIcon: Drawable = ContextCompat.getDrawable(context, R.mipmap.agro_logo)!!

        val mFieldNavigator = AppPromoModel(
            applicationName = "Field Navigator",
            applicationDescription = "Most popular parallel driving app for precision agriculture.",
            packageName = "lt.noframe.farmisfieldnavigator.free",
            drawable = fieldnavigatorApp
        )
        val mCospy = AppPromoModel(
            applicationName = "Commodity Spy",
            applicationDescription = "Commodity tracking app for farmers and professional commodities traders.",
            packageName = "lt.aldeto.apps.farmismarket",
            drawable = cospyAppIcon
        )
        val mCalcagro = AppPromoModel(
            applicationName = "Calcagro",
            applicationDescription = "Most popular farming calculator among farmers, agronomists, contractors.",
            packageName = "lt.aldeto.apps.agrocalculator",
            drawable = calcagroAppIcon
        )
        val mSoilsampler = AppPromoModel(
            applicationName = "Soil Sampler",
            applicationDescription = "Precision agriculture tool for effective way to take soil samples in your fields.",
            packageName = "com.noframe.farmissoilsamples",
            drawable = soilsamplerAppIcon
        )
        val mAgroBase = AppPromoModel(
            applicationName = "Agrobase",
            applicationDescription = "Agro knowledge data base with pests, weeds, diseases catalog and all registered pesticide in country.",
            packageName = "lt.aldeto.apps.farmiscatalog",
            drawable = agrobaseAppIcon
        )

        // The list keeps this order when it is passed to PromoManager.showPromo.
        return listOf<AppPromoModel>(
            mFieldNavigator,
            mCospy,
            mCalcagro,
            mSoilsampler,
            mAgroBase)
    }

    /**
     * Each call rebuilds the config, so a new RemoteConfig is fetched every time. The
     * PromoCallback ignores every event, and the result is whatever PromoManager.showPromo
     * returns.
     */
    fun showPromo(activity: AppCompatActivity): Boolean {
        return buildPromoConfig(activity).showPromo(buildAppList(activity), true,
                PromoCallback(),
                activity)
    }
}
