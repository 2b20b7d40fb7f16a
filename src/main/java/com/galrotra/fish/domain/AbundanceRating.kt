package com.galrotra.fish.domain

/**
 * Abundance of a species in a survey compared with similar waters.
 */
enum class AbundanceRating {
    OUTLIER,
    HIGH,
    ABOVE_AVERAGE,
    BELOW_AVERAGE,
    LOW,
}
