/*
 * Serializable route leg; activity may be missing from input and then defaults to null.
 */
package com.galrotra.network.routes.models

import kotlinx.serialization.Serializable

@Serializable
data class DirLegDto(
    val distance : Double,
    val duration : Double,
    val waypoints : List<DirWaypointDto>,
    val activity : String? = null,
)
