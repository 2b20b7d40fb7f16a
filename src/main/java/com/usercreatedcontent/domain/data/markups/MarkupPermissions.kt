package com.usercreatedcontent.domain.data.markups

import kotlinx.serialization.Serializable

/** What other users may do with a shared markup or route. */
@Serializable
enum class MarkupPermission {
    COPY,
}

@Serializable
data class MarkupPermissions(val permissions: List<MarkupPermission> = emptyList())

/** Permissions given to content created on this device or received without any. */
val defaultPermissions: MarkupPermissions = MarkupPermissions(listOf(MarkupPermission.COPY))
