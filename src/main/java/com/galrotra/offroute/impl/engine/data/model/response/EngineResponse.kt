/*
 * Wraps exactly one non-null route in a value kotlinx.serialization can encode and decode.
 */
package com.galrotra.offroute.impl.engine.data.model.response

import com.galrotra.offroute.impl.engine.data.model.EngineRoute
import kotlinx.serialization.Serializable

@Serializable
internal data class EngineResponse(
    val route: EngineRoute,
)
