package com.galrotra.data.sharing.grants

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Why the sharing API refused to accept a share: an error [code] and its message. */
@Serializable
data class GrantsAcceptErrorModel(
    @SerialName("code") val code: String? = null,
    @SerialName("message") val message: String? = null,
)

/** The share being accepted is the user's own. */
fun GrantsAcceptErrorModel.isSelfShare(): Boolean = code == "self_share"
