package com.galrotra.galrotra.collections.permissions

import com.google.gson.annotations.SerializedName

/** A permission the server grants on a folder, by its server name. */
enum class ContentCollectionPermission(val value: String) {
    @SerializedName("collection_add_entity")
    COLLECTION_ADD_ENTITY("collection_add_entity"),
}
