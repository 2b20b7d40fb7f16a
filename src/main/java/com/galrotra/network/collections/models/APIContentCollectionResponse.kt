package com.galrotra.network.collections.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A content collection (folder) as the collections API returns it. [entities] is only present when
 * the request asked for them; [permissions] holds the server's permission names for the caller.
 */
@Serializable
data class APIContentCollectionResponse(
    val uuid: String,
    val name: String,
    val type: String,
    @SerialName("created_by") val createdBy: String,
    @SerialName("created_at") val createdAt: Instant,
    @SerialName("updated_at") val updatedAt: Instant,
    @SerialName("deleted_at") val deletedAt: Instant? = null,
    val permissions: List<String> = emptyList(),
    val entities: List<APIContentCollectionEntity>? = null,
    val notes: String? = null,
)
