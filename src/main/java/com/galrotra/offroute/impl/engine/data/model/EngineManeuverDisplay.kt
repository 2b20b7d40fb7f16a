package com.galrotra.offroute.impl.engine.data.model

import kotlinx.serialization.Serializable

/**
 * One part of a maneuver display line; every field may be absent.
 */
@Serializable
data class EngineManeuverDisplay(
    val type: String? = null,
    val text: String? = null,
    val abbr: String? = null,
    val abbrPriority: Int? = null
)
