/*
 * Serializable request body pairing a route with its color, name, style, weight and optional
 * notes.
 */
package com.galrotra.network.routes.models

import kotlinx.serialization.Serializable

@Serializable
data class APIRouteInfoRequest(
    val color: String,
    val name: String,
    val notes: String? = null,
    val route: APIRouteDto,
    val style: String,
    val weight: String,
)
