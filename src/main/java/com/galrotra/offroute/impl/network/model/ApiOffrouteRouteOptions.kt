/*
 * Carries optional route flags; each defaults to null, so a missing field still decodes.
 */
package com.galrotra.offroute.impl.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiOffrouteRouteOptions(
    val freeUnsnappedWaypoints: Boolean? = null,
    val constrainToCluster: Boolean? = null,
)
