/*
 * Serializable request that wraps route details under data, with a nullable id.
 */
package com.galrotra.network.routes.models

import kotlinx.serialization.Serializable

@Serializable
data class APIRouteRequest (
    val data: APIRouteInfoRequest,
    val id: String?,
)
