package app.rateme

/**
 * app.rateme.R's view ids under the name FacebookShareFragment reads them by.
 */
object Ids {
    const val pageTitle = R.id.pageTitle
    const val followButton = R.id.followButton
    const val shareButton = R.id.shareButton
    const val skipButton = R.id.skipButton
}
