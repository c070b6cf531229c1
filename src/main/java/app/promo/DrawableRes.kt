/*
 * Holds the ids of the two volume drawables, muted and sounding.
 */
package app.promo

import lt.aldeto.apps.farmismarket.R

object DrawableRes {
    const val ic_volume_off_white_24dp = R.drawable.ic_volume_off_white_24dp
    const val ic_volume_up_white_24dp = R.drawable.ic_volume_up_white_24dp
}
