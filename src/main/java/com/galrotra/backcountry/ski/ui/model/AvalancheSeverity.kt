package com.galrotra.backcountry.ski.ui.model

/** An avalanche forecast's danger, from the North American danger scale's rating (1 low to 5 extreme). */
enum class AvalancheSeverity(val rating: Int) {
    LOW(1),
    MODERATE(2),
    CONSIDERABLE(3),
    HIGH(4),
    EXTREME(5);

    companion object {
        fun fromRating(rating: Int?): AvalancheSeverity? = entries.firstOrNull { it.rating == rating }
    }
}
