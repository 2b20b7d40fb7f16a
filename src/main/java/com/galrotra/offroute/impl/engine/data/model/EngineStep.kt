/*
 * Serializable step record: distance and duration must be present, and every other field defaults
 * to null when the input omits it.
 */
package com.galrotra.offroute.impl.engine.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class EngineStep(
    val distance: Double,
    val duration: Double,
    val instruction: String? = null,
    val maneuver: EngineManeuver? = null,
    val geometry: String? = null,
    val name: String? = null,
    val restricted: Boolean? = null,
)
