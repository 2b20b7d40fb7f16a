/*
 * Serializable wrapper holding route info entries under a single data field.
 */
package com.galrotra.network.routes.models

import kotlinx.serialization.Serializable

@Serializable
data class APIRouteListResponse(
    val data: List<APIRouteInfoDto>,
)
