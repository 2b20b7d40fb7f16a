/*
 * Serializable body that pairs an optional activity with the route data and the conversion
 * options.
 */
package com.galrotra.offroute.impl.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiConvertRouteRequest(
    val activity: String?,
    val data: ConvertRouteData,
    val options: OffrouteConvertOptions
)
