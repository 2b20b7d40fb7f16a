package com.galrotra.data.sharing.shares

import com.galrotra.data.sharing.ShareLinkModel
import com.galrotra.data.sharing.SharedEntityModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of a share creation: the share's id (made by the app), what it holds and the link asked for. */
@Serializable
data class SharesCreateRequestModel(
    @SerialName("id") val id: String,
    @SerialName("entities") val entities: List<SharedEntityModel>,
    @SerialName("link") val link: ShareLinkModel,
)
