/*
 * Request body pairing a collection identifier with one entity, serialized with
 * kotlinx.serialization.
 */
package com.galrotra.network.collections.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The identifier is serialized under the key "uuid", while entity keeps its property name.
 */
@Serializable
data class APIContentCollectionRemoveEntityRequest(
    @JvmField
    @SerialName("uuid")
    val collectionUUID: String,
    @JvmField
    val entity: APIContentCollectionEntity
)
