/*
 * Serializable payload that combines direction options with a list of routes to preview.
 */
package com.galrotra.offroute.impl.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiOffroutePreviewRequest(
    val options: OffrouteDirectionOptions,
    val routes: List<OffrouteDirectionsRoute>
)
