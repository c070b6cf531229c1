/*
 * Reads device identifiers: the secure ANDROID_ID setting and the name of a Google-type account
 * from AccountManager.
 */
package app.util

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.provider.Settings

internal object AccountUtils {

    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getGoogleAccountName(context: Context): String {
        val accountManager = AccountManager.get(context)
        val account = findAccountByType(accountManager, "com.google")

        // Returns an empty string when no Google account is visible to this app.
        return account?.run { name } ?: ""
    }

    fun findAccountByType(
            manager: AccountManager,
            accountType: String): Account? {
        val accounts = manager.getAccountsByType(accountType)
        // Takes the first element of whatever array AccountManager returns; an empty array gives
        // null.
        return if (accounts.isNotEmpty()) accounts[0] else null
    }
}
