/*
 * Builds the Gson body for creating a collection on the server, copying uuid, name, type and both
 * timestamps from a ContentCollectionModel. The fields are private because they are only read by
 * serialization.
 */
package com.galrotra.galrotra.collections

import com.google.gson.annotations.SerializedName

import java.util.Date

data class APIContentCollectionCreateRequest(
    @SerializedName("uuid")
    private val uuid: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("type")
    private val type: String,
    @SerializedName("created_at")
    private val createdAt: Date,
    @SerializedName("updated_at")
    private val updatedAt: Date
) {
    companion object {
        /**
         * Other model fields, such as notes, permissions and the edited or visible flags, are not
         * sent.
         */
        fun fromCollectionModel(collection: ContentCollectionModel): APIContentCollectionCreateRequest {
            return APIContentCollectionCreateRequest(
                uuid = collection.uuid,
                name = collection.name,
                type = collection.type,
                createdAt = collection.createdAt,
                updatedAt = collection.updatedAt
            )
        }
    }
}
