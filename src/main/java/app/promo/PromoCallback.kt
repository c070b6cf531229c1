/*
 * Implements MarketUpdateListener with empty handlers, so progress, error and completion events
 * have no effect.
 */
package app.promo

import app.callbacks.MarketUpdateListener

class PromoCallback : MarketUpdateListener {
    override fun onProgress(progress: Int) {}

    override fun onError(packageName: String) {}

    override fun onComplete() {}
}
