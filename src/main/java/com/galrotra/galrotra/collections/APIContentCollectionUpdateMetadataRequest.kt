package com.galrotra.galrotra.collections

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Request body for updating a collection's metadata. Does not include any entity or content data, so it does not have
 * the same shape as ContentCollectionModel/ContentCollection
 */
data class APIContentCollectionUpdateMetadataRequest(
    @SerializedName("uuid")
    private val uuid: String,

    @SerializedName("name")
    private val name: String,

    @SerializedName("updated_at")
    private val updatedAt: Date,

    @SerializedName("notes")
    private val notes: String?,
) {
    companion object {
        /**
         * Copies only uuid, name, updatedAt and notes; creation info, permissions, type and
         * entities stay off the request.
         */
        fun fromCollection(collectionModel: ContentCollectionModel) =
            APIContentCollectionUpdateMetadataRequest(
                uuid = collectionModel.uuid,
                name = collectionModel.name,
                updatedAt = collectionModel.updatedAt,
                notes = collectionModel.notes
            )
    }
}
