/*
 * Carries photos to upload and picks which JSON shape the serializer emits.
 */
package com.galrotra.galrotra.markups

import com.google.gson.annotations.SerializedName

data class APIAttachments(
    val isForCreate: Boolean,
    @SerializedName("photos") val photos: List<APIPhoto>?
)
