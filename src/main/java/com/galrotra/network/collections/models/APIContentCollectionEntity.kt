package com.galrotra.network.collections.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entry of a content collection: the markup's identifier and type, when it was added to the collection,
 * and, if it was removed, when that happened.
 */
@Serializable
data class APIContentCollectionEntity(
    @SerialName("uuid") val markupUUID: String,
    @SerialName("type") val markupType: String,
    @SerialName("inserted_at") val insertedAt: Instant,
    @SerialName("removed_at") val removedAt: Instant? = null,
)
