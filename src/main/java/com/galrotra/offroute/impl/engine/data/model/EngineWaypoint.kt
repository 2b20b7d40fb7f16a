/*
 * Serializable record that needs a location list; name and snapRadius default to null when
 * omitted.
 */
package com.galrotra.offroute.impl.engine.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class EngineWaypoint(
    val location: List<Double>,
    val name: String? = null,
    val snapRadius: Double? = null,
)
