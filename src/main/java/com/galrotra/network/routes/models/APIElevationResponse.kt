/*
 * kotlinx-serializable reply holding nested lists of numbers plus a status string.
 */
package com.galrotra.network.routes.models

import kotlinx.serialization.Serializable

@Serializable
data class APIElevationResponse(
    val data: List<List<Double>>,
    val status: String,
)
