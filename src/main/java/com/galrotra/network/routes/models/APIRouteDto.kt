/*
 * Serializable data holder for one route's bounds, distance, duration, geometry string and
 * optional legs.
 */
package com.galrotra.network.routes.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails when bounds, distance, duration or geometry is absent; the other fields fall back
 * to null or an empty list.
 */
@Serializable
data class APIRouteDto(
    val id: String? = null,
    val userId: String? = null,
    val name: String? = null,
    val bounds: List<List<Double>>,
    val distance: Double,
    val duration: Double,
    val geometry: String,
    val legs: List<DirLegDto> = emptyList(),
)
