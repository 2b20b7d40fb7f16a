package com.galrotra.network.collections.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class APIContentCollectionAddEntityRequest(
    @SerializedName("uuid")
    val collectionUUID: String,
    @SerializedName("entity")
    val entity: APIContentCollectionEntity,
)
