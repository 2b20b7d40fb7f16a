package com.galrotra.network.collections.models

import kotlinx.serialization.Serializable

/**
 * Delete request DTO for a content collection, identifying the collection by its `uuid`.
 */
@Serializable
data class APIContentCollectionDeleteRequest(
    val uuid: String,
)
