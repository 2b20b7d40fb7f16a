/*
 * Holds one route decoded by kotlinx.serialization; id, userId and name default to null when
 * absent, while bounds, distance, duration, geometry, legs and options must be present.
 */
package com.galrotra.offroute.impl.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiOffrouteRoute(
    val id: String? = null,
    val userId: String? = null,
    val name: String? = null,
    val bounds: List<List<Double>>,
    val distance: Double,
    val duration: Double,
    val geometry: String,
    val legs: List<ApiOffrouteLeg>,
    val options: ApiOffrouteRouteOptions,
)
