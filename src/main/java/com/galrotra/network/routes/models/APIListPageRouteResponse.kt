/*
 * kotlinx-serializable result pairing one route page object with a list of route info entries.
 */
package com.galrotra.network.routes.models

import kotlinx.serialization.Serializable

@Serializable
data class APIListPageRouteResponse(
    val page: APIRoutePageResponse,
    val data: List<APIRouteInfoDto>,
)
