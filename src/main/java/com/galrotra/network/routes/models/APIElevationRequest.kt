/*
 * kotlinx-serializable body pairing a list of numeric coordinate lists with one resolution value.
 */
package com.galrotra.network.routes.models

import kotlinx.serialization.Serializable

@Serializable
data class APIElevationRequest(
    val coords: List<List<Double>>,
    val resolution: Float,
)
