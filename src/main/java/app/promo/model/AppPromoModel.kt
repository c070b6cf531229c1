/*
 * Holds a promoted app's name, description, package name and icon, any of which may be null; the
 * properties are private, so reads go through the explicit getters.
 */
package app.promo.model

import android.graphics.drawable.Drawable

data class AppPromoModel(
        private val appName: String?,
        private val appDescription: String?,
        private val appPackageName: String?,
        private val appIcon: Drawable?
) {

    fun getAppDescription(): String? {
        return appDescription
    }

    fun getAppIcon(): Drawable? {
        return appIcon
    }

    fun getAppName(): String? {
        return appName
    }

    fun getAppPackageName(): String? {
        return appPackageName
    }
}
