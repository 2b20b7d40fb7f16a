package com.galrotra.offroute.impl.engine.data.model

import kotlinx.serialization.Serializable

/**
 * Both lists default to null, so either may be absent from the engine payload.
 */
@Serializable
data class EngineManeuverDisplays(
    val primary: List<EngineManeuverDisplay>? = null,
    val secondary: List<EngineManeuverDisplay>? = null
)
