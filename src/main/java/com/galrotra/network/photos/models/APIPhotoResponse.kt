/*
 * Decodes a photo record from JSON with kotlinx.serialization, mapping snake_case keys onto Kotlin
 * property names.
 */
package com.galrotra.network.photos.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so a missing key or a null value makes decoding
 * fail; timestamps are kept as raw strings.
 */
@Serializable
data class APIPhotoResponse(
    val uuid: String,
    @SerialName("uploaded")
    val isUploaded: Boolean,
    @SerialName("created_by")
    val createdBy: String,
    @SerialName("last_synced_at")
    val lastSyncedAt: String,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("updated_at")
    val updatedAt: String,
)
