package com.galrotra.galrotra.mygarage

import com.galrotra.galrotra.mygarage.data.RideInfo

/** A vehicle as the garage's screens show it: its photos, and whether it is the one the map is filtered by. */
data class RideInfoDisplay(
    val id: String,
    val photos: List<RidePhotoDisplay>,
    val isSelected: Boolean,
)

/** One photo of a vehicle. */
data class RidePhotoDisplay(val imageUrl: String)

/** The ride for display; it is selected when filtering is on and [rideId] is its id. */
fun RideInfo.toDisplay(
    rideId: String? = null,
    filteringEnabled: Boolean = false,
    isSelected: Boolean = filteringEnabled && rideId == id,
) = RideInfoDisplay(id = id, photos = images.map(::RidePhotoDisplay), isSelected = isSelected)
