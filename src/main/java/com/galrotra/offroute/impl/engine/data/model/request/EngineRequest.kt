/*
 * Groups waypoints with routing flags and names in one immutable value, where only activity may be
 * null.
 */
package com.galrotra.offroute.impl.engine.data.model.request

import com.galrotra.offroute.impl.engine.data.model.EngineWaypoint
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses each property name as its encoded field name.
 */
@Serializable
internal data class EngineRequest(
    val waypoints: List<EngineWaypoint>,
    val excludeSteps: Boolean,
    val activity: String?,
    val routerType: String,
    val freeUnsnappedWaypoints: Boolean,
)
