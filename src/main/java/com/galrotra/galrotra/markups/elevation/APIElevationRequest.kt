/*
 * Holds path coordinates and sample spacing sent for elevation lookup.
 */
package com.galrotra.galrotra.markups.elevation

data class APIElevationRequest(
    val coords: List<List<Double?>>,
    val resolution: Float
)
