/*
 * Holds difficulty details and derives a difficulty band from the numeric rating.
 */
package com.galrotra.galrotra.featurequery.overview.compose

data class OverviewDifficultyRatingDisplay(
    val rating: Int?,
    val description: String?,
    val vehicleRiddenWithDisplay: OverviewVehicleRiddenWithDisplay?,
    val colorRating: String?
) {
    /**
     * Fixed at construction: rating 5 gives MODERATE, while null, 0 or 11 give null.
     */
    val difficultyRating: DifficultyRating? = when (rating) {
        1, 2, 3 -> DifficultyRating.EASY
        4, 5, 6 -> DifficultyRating.MODERATE
        7, 8 -> DifficultyRating.DIFFICULT
        9, 10 -> DifficultyRating.EXTREME
        else -> null
    }
}
