/*
 * Holds a Cloudinary upload signature decoded from JSON, where the key arrives under the name
 * cloudinary_key.
 */
package com.galrotra.network.photos.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class APICloudinarySignature(val signature: String, @SerialName("cloudinary_key") val apiKey: String, val timestamp: Long)
