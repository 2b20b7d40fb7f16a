package com.galrotra.data.sharing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The link asked for when a share is created: the role its receivers get. */
@Serializable
data class ShareLinkModel(
    @SerialName("role") val role: ShareRole,
)
