package com.galrotra.backcountry.common.ui.model

/** Whether a place has toilets, from the amenity slugs it lists as present or absent. */
enum class BackcountryToiletStatus {
    AVAILABLE,
    UNAVAILABLE,
    UNKNOWN,
    ;

    companion object {
        /** The amenity slugs that name toilets. */
        val toiletSlugs: Set<String> = setOf("toilet", "toilets", "restroom", "restrooms", "vault-toilet", "flush-toilet")

        fun fromAmenities(amenitiesPresent: List<String>, amenitiesAbsent: List<String>): BackcountryToiletStatus = when {
            amenitiesPresent.any { it in toiletSlugs } -> AVAILABLE
            amenitiesAbsent.any { it in toiletSlugs } -> UNAVAILABLE
            else -> UNKNOWN
        }
    }
}
