package com.galrotra.network.collections.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Create request DTO for a content collection.
 *
 * Field names are snake_case on the wire, and both timestamps are serialized as ISO 8601 `Instant`s.
 */
@Serializable
data class APIContentCollectionCreateRequest(
    val uuid: String,
    val name: String,
    val type: String,
    @SerialName("created_at")
    val createdAt: Instant,
    @SerialName("updated_at")
    val updatedAt: Instant,
)
