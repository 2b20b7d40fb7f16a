/*
 * Pairs a water access site list with an amenity list.
 */
package com.galrotra.fish.domain

data class Access(
    val waterAccessSites: List<WaterAccessSite>,
    val amenities: List<Amenity>,
)
