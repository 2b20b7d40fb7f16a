package com.galrotra.galrotra.featurequery.overview.compose

/** Trip extras: parking, itinerary, side trips and other activities. */
data class OverviewSupplementalTripInfoDisplay(
    val parking: List<String>?,
    val itinerary: String?,
    val sideTrips: String?,
    val otherActivities: String?,
)
