/*
 * Builds the JSON body for posting a photo with kotlinx.serialization; uuid may be null, and both
 * timestamps are required strings under snake_case keys.
 */
package com.galrotra.network.photos.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class APIPostPhotoRequest(
    val uuid: String?,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("updated_at")
    val updatedAt: String,
)
