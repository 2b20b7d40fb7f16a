package com.galrotra.galrotra.markups

import com.google.gson.annotations.SerializedName
import java.util.Date

/** A photo attached to a markup, as the legacy (Gson) markup API sends it; every field is optional. */
data class APIPhoto(
    @SerializedName("app") var app: String? = null,
    @SerializedName("client_created_at") var createdAt: Date? = null,
    @SerializedName("client_updated_at") var updatedAt: Date? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("thumbnail_url") var thumbnailUrl: String? = null,
    @SerializedName("uuid") var uuid: String? = null,
    @SerializedName("uploaded") var isPhotoAssetOnServer: Boolean? = null,
)
