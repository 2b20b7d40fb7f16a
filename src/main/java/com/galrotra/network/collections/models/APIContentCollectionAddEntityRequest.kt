/*
 * Serializable body for adding one entity; the collection id is sent as "uuid" and the entity as
 * "entity".
 */
package com.galrotra.network.collections.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class APIContentCollectionAddEntityRequest(
    @SerialName("uuid")
    val collectionUUID: String,
    @SerialName("entity")
    val entity: APIContentCollectionEntity,
)
