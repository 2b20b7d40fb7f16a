/*
 * Serializable body for adding several entities in one call; the collection id goes out under the
 * JSON key "uuid".
 */
package com.galrotra.network.collections.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class APIContentCollectionAddEntitiesRequest(
    @SerialName("uuid")
    val collectionUUID: String,
    val entities: List<APIContentCollectionEntity>,
)
