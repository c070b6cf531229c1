/*
 * Process-wide mutable settings that PromoManager fills in its constructor and that the display
 * checks and both promo dialogs read back later.
 */
package app.promo2

import android.graphics.Color

object PromoConfig {
    var dialogTitle: String = "Dialog Title"
    var headerColor: Int      = Color.RED
    var minLaunches = 3
    var installButtonText: String = ""
    var closeButtonText: String = ""

    var singleAppMode: Boolean = false

    var showVideo: Boolean = false
    var mainImageUrl: String  = ""
    var iconUrl: String = ""
    var title: String = "GPS Fields Area Measure"
    var description: String = "This is easy to use, intuitive application for area, distance, perimeter management."
    var packageName: String = "lt.aldeto.apps.sprayercalibrator"

    // Suvesti valandas intervala kiek gali tarp rodymu praeti, rikiuojamas i milisekundes.
    var intervalMillis: Long = 100
        set(value) {
            // Converts hours to milliseconds, so 24 becomes 86,400,000; the initial 100 is stored
            // as is, because an initializer writes the backing field without calling the setter.
            field = (value * 60f * 60f * 1000f).toLong()
        }

    var videoId: String = ""
    var promoType: Int = 3

    var maxShowCount: Int  = 0
    var campaignId: Int    = 0

}
