/*
 * Paging details: a required total plus after and before strings, null when absent.
 */
package com.galrotra.network.routes.models

import kotlinx.serialization.Serializable

@Serializable
data class APIRoutePageResponse(
    val after: String? = null,
    val before: String? = null,
    val total: Int,
)
