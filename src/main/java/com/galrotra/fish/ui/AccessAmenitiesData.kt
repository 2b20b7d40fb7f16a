/*
 * Pairs a title string resource with the amenity rows listed under it.
 */
package com.galrotra.fish.ui

import androidx.annotation.StringRes

data class AccessAmenitiesData(
    @StringRes val titleRes: Int,
    val amenities: List<AmenityItemData>,
)
