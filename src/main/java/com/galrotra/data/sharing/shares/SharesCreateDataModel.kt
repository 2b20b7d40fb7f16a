package com.galrotra.data.sharing.shares

import com.galrotra.data.sharing.ShareLink
import com.galrotra.data.sharing.SharedEntityModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A share as the sharing API answers it: its id, its creator, what it holds, its link and whether the signed-in user may share it on. */
@Serializable
data class SharesCreateDataModel(
    @SerialName("id") val id: String,
    @SerialName("created_by") val createdBy: String = "",
    @SerialName("entities") val entities: List<SharedEntityModel> = emptyList(),
    @SerialName("link") val link: ShareLink? = null,
    @SerialName("can_signed_in_user_share") val canSignedInUserShare: Boolean? = null,
)
