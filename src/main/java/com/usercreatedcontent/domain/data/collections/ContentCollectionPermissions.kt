package com.usercreatedcontent.domain.data.collections

import kotlinx.serialization.Serializable

/** The server's permission names for a folder, as sent (e.g. "collection_add_entity"). */
@Serializable
data class ContentCollectionPermissions(val permissions: List<String> = emptyList())
