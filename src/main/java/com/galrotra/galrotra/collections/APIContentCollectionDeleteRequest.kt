/*
 * Builds the Gson body for deleting a collection, which carries only the collection's uuid.
 */
package com.galrotra.galrotra.collections

import com.google.gson.annotations.SerializedName

data class APIContentCollectionDeleteRequest(
    @SerializedName("uuid")
    private val uuid: String,
) {
    companion object {
        fun fromCollectionModel(collection: ContentCollectionModel): APIContentCollectionDeleteRequest {
            return APIContentCollectionDeleteRequest(collection.uuid)
        }
    }
}
