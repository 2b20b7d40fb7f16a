/*
 * Carries one flag, decoded as the nested value of a route's options field.
 */
package com.galrotra.offroute.impl.engine.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class EngineRouteOptions(
    val freeUnsnappedWaypoints: Boolean
)
