package app.promo.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's access to Firebase remote config. Keys that were never published read as false, "",
 * 0 or the given default.
 */
class RemoteConfig {
    private val config = FirebaseRemoteConfig.getInstance()

    fun fetch() {
        config.fetchAndActivate()
    }

    fun getBoolean(key: String): Boolean = config.getBoolean(key)

    fun getString(key: String): String = config.getString(key)

    fun getString(key: String, default: String): String = if (has(key)) config.getString(key) else default

    fun getLong(key: String): Long = config.getLong(key)

    fun getLong(key: String, default: Long): Long = if (has(key)) config.getLong(key) else default

    private fun has(key: String) = config.getKeysByPrefix(key).contains(key)
}
