/*
 * Holds rate-me settings as mutable properties with defaults, including the server URL, prompt
 * thresholds, optional custom texts and the StringProvider, which defaults to DefaultTexts.
 */
package app.rateme

import i.c.a.tracking.StringProvider

class RateMeConfig(
        var serverUrl: String = "http://rate-me-api.example/",
        var enabled: Boolean = true,
        var minCount: Int = 10,
        var minOpenedTimes: Int = 3,
        var delayMillis: Long = 100,
        var sessionLimit: Int = -1,
        var ratingThreshold: Float = 3.0f,
        var titleText: String? = null,
        var subtitleText: String? = null,
        var emailText: String? = null,
        var twitterText: String? = null,
        var facebookText: String? = null,
        var shareText: String? = null,
        var rateText: String? = null,
        var textProvider: StringProvider = DefaultTexts
) {

    companion object {
        /**
         * One shared, replaceable instance; code reading it sees whichever config was assigned
         * last.
         */
        var currentConfig = RateMeConfig()
    }

}
