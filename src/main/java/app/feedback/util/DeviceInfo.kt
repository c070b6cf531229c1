package app.feedback.util

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.Locale
import java.util.MissingResourceException

object DeviceInfo {

  /**
   * Finds a user's first account matching a given type.
   *
   * @param manager the [AccountManager].
   * @param type the account type to match.
   * @return the account or null.
   */
  fun findAccount(manager: AccountManager, type: String): Account? {
    val accounts = manager.getAccountsByType(type)
    // Takes the first account in the order the manager returns them, or null when there are none
    // of the type.
    return if (accounts.isNotEmpty()) accounts[0] else null
  }

  /**
   * Gets the Android ID.
   *
   * @param context the current context.
   * @return the Android ID.
   */
  fun getAndroidId(context: Context): String {
    return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
  }

  /**
   * The 3 letter country code of the current locale in ISO 3166 format.
   *
   * @return the country code.
   */
  val countryCode: String
    get() {
      // isO3Country throws when no three-letter code exists. The fallback is the two-letter code,
      // which is empty when the locale has no country.
      return try {
        Locale.getDefault().isO3Country
      } catch (e: MissingResourceException) {
        Locale.getDefault().country
      }
    }

  /**
   * The 3 letter language code of the current locale in ISO 639-2/T format.
   *
   * @return the language code.
   */
  val languageCode: String
    get() {
      // The fallback is the language's display name, such as "English", not a code.
      return try {
        Locale.getDefault().isO3Language
      } catch (e: MissingResourceException) {
        Locale.getDefault().displayLanguage
      }
    }

  /**
   * Gets the device manufacturer.
   *
   * @return the manufacturer.
   */
  val manufacturer: String
    get() = Build.MANUFACTURER

  /**
   * Gets the device model.
   *
   * @return the model.
   */
  val model: String
    get() = Build.MODEL

  /**
   * Gets the operating system's version name.
   *
   * @return the OS version name.
   */
  val osVersion: String
    get() = Build.VERSION.RELEASE

  /**
   * Fetches the user's Google account name.
   *
   * @param context the context.
   * @return the Google account name or an empty string if none is found.
   */
  fun getGoogleAccountName(context: Context): String {
    val manager = AccountManager.get(context)
    // Returns an empty string rather than null when there is no Google account.
    val account = findAccount(manager, "com.google") ?: return ""
    return account.name
  }
}
