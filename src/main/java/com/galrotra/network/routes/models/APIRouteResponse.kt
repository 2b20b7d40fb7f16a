/*
 * Serializable response that carries route details under a single required data field.
 */
package com.galrotra.network.routes.models

import kotlinx.serialization.Serializable

@Serializable
data class APIRouteResponse(
    val data: APIRouteInfoDto
)
