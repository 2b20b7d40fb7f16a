/*
 * Serializable route leg; when absent, waypoints default to empty, activity and steps to null.
 */
package com.galrotra.offroute.impl.engine.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class EngineLeg(
    val distance: Double,
    val duration: Double,
    val waypoints: List<EngineWaypoint> = emptyList(),
    val activity: String? = null,
    val steps: List<EngineStep>? = null
)
