/*
 * Holds mutable prompt and API settings with defaults; the companion's shared instance is what
 * other code reads and what initialize replaces.
 */
package zalnetro

import app.feedback.events.AppInfoProvider

class ZalneTroConfig(
    var url: String = "https://feedback-api.example",
    var enabled: Boolean = true,
    var eventThreshold: Int = 10,
    var promptLimit: Int = 3,
    var intervalMillis: Long = 3L * 24 * 60 * 60 * 1000,
    var maxShowCount: Int = -1,
    var labels: AppInfoProvider = DefaultButtonLabels,
    var title: String = "Please leave your feedback?",
    var message: String = "",
    var minRating: Int = 0,
    var footer: String = ""
) {
    companion object {
        /**
         * FeedbackApiClient reads url when it is constructed, so replacing this instance
         * afterwards does not change an existing client's base URL.
         */
        var instance = ZalneTroConfig()
    }
}
