/*
 * Serializable container for a route's shape as two nullable strings, GeoJSON and geometry.
 */
package com.galrotra.offroute.impl.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class ConvertRouteData(
    val geoJson: String?,
    val geometry: String?
)
