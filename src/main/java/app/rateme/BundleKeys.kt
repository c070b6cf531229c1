package app.rateme

/**
 * Keys of the Bundle that RateMeDialogFragment.buildArgs hands to the tracker and RatingApiClient
 * reads.
 */
object BundleKeys {
    const val RATING = "rating"
    const val FEEDBACK = "feedback"
}
