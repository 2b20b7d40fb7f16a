/*
 * Holds the coordinates and optional extras parsed from a geo URI.
 */
package com.galrotra.common.utils.geoscheme

data class GeoSchemeData(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double?,
    val uncertainty: Int?,
    val zoom: Int?,
    val searchQuery: String?
)
