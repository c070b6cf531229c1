package i.c.a.rating.model

/**
 * Sent with every rating. androidVersion holds the release number.
 */
class DeviceInfo(
        val googleAccount: String,
        val androidId: String,
        val language: String,
        val country: String,
        val manufacturer: String,
        val model: String,
        val androidVersion: String,
        val source: String)
