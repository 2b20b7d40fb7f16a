/*
 * Holds one decoded route with its legs and options, as a kotlinx.serialization model.
 */
package com.galrotra.offroute.impl.engine.data.model

import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present when decoding; either tileset field may be absent and
 * then stays null.
 */
@Serializable
internal data class EngineRoute(
    val distance: Double,
    val duration: Double,
    val bounds: List<List<Double>>,
    val geometry: String,
    val legs: List<EngineLeg>,
    val options: EngineRouteOptions,
    val tilesetName: String? = null,
    val tilesetVersion: Long? = null
)
