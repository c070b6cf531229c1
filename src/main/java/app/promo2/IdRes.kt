/*
 * Without an import, R here resolves to app.promo2's own R class.
 */
package app.promo2

object IdRes {
    const val soundButton = R.id.soundButton
}
