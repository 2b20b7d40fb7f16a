package com.galrotra.backcountry.common.ui.model

/** Whether a place has drinking water, from the amenity slugs it lists as present or absent. */
enum class BackcountryWaterStatus {
    AVAILABLE,
    UNAVAILABLE,
    UNKNOWN,
    ;

    companion object {
        /** The amenity slugs that name drinking water. */
        val waterSlugs: Set<String> = setOf("water", "drinking-water", "potable-water")

        fun fromAmenities(amenitiesPresent: List<String>, amenitiesAbsent: List<String>): BackcountryWaterStatus = when {
            amenitiesPresent.any { it in waterSlugs } -> AVAILABLE
            amenitiesAbsent.any { it in waterSlugs } -> UNAVAILABLE
            else -> UNKNOWN
        }
    }
}
