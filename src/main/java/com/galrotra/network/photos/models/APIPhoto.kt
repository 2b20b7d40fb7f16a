package com.galrotra.network.photos.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information about a photo; every field is optional.
 */
@Serializable
data class APIPhoto(
    var app: String? = null,

    @SerialName("client_created_at")
    var createdAt: Instant? = null,

    @SerialName("client_updated_at")
    var updatedAt: Instant? = null,

    var url: String? = null,

    @SerialName("thumbnail_url")
    var thumbnailUrl: String? = null,

    var uuid: String? = null,

    @SerialName("uploaded")
    var isPhotoAssetOnServer: Boolean? = null
)
