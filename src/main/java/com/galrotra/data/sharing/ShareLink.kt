package com.galrotra.data.sharing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A share's link as the server answers it: its URL (null when the server made none) and the receivers' role. */
@Serializable
data class ShareLink(
    @SerialName("url") val url: String? = null,
    @SerialName("role") val role: ShareRole? = null,
)
