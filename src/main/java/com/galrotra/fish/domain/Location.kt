package com.galrotra.fish.domain

/**
 * A point in WGS84 degrees.
 */
data class Location(
    val latitude: Double,
    val longitude: Double,
)
