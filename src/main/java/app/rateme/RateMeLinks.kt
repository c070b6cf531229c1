/*
 * Fixed store and social URLs and app package names; only playStorePackage is mutable, read by
 * StoreIntentBuilder on each call and by PlayStoreTarget when it is created.
 */
package app.rateme

object RateMeLinks {
    val playStoreUrl = "https://play.google.com/store/apps/details?id="
    val twitterUrl = "https://twitter.com/"
    val facebookUrl = "https://www.facebook.com/"

    var playStorePackage = "com.android.vending"
    val facebookPackage = "com.facebook.katana"
    val twitterPackage = "com.twitter.android"
    val messengerPackage = "com.facebook.orca"
}
