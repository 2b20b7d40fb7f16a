package com.galrotra.data.sharing.grants

import com.galrotra.data.sharing.ShareRole
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A grant on a shared entity as the sharing API lists it: the grantee [to], its [role] and when it
 * was last changed ([updatedAt], an ISO-8601 instant).
 */
@Serializable
data class GrantsFetchDataModel(
    @SerialName("to") val to: Grantee,
    @SerialName("role") val role: ShareRole,
    @SerialName("updated_at") val updatedAt: String,
) {
    /** Who holds a grant: a grantee kind ("user") and its id. */
    @Serializable
    data class Grantee(
        @SerialName("type") val type: String = "user",
        @SerialName("id") val id: String,
    )
}
