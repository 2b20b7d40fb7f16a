package com.galrotra.data.sharing.grants

import com.galrotra.data.sharing.ShareRole
import com.galrotra.data.sharing.SharedEntityModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A grant given on accepting a share: who shared ([from], a user id), on which entity, with which role. */
@Serializable
data class GrantsAcceptDataModel(
    @SerialName("from") val from: String,
    @SerialName("entity") val entity: SharedEntityModel? = null,
    @SerialName("role") val role: ShareRole? = null,
)
