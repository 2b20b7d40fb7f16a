package com.usercreatedcontent.domain.data.collections

import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import kotlinx.datetime.Instant

/** One content item's membership in a folder; a set [removedAt] means it was taken out. */
data class CollectionItem(
    val collectionId: String,
    val entityId: String,
    val type: ContentItemType,
    val addedAt: Instant,
    val isOnServer: Boolean,
    val removedAt: Instant?,
)
