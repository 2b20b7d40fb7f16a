/*
 * Serializable request body of route legs plus options; a missing options field decodes to a
 * default-constructed instance.
 */
package com.galrotra.offroute.impl.network.request

import com.galrotra.offroute.impl.network.model.ApiOffrouteRouteOptions
import kotlinx.serialization.Serializable

@Serializable
internal data class OffrouteDirectionsRoute(
    val legs: List<OffrouteDirectionLeg>,
    val options: ApiOffrouteRouteOptions = ApiOffrouteRouteOptions(),
)
