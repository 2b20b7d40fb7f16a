/*
 * Pairs a collection ID with a content item ID, recording the item's type, whether it is on the
 * server, and when it was added and removed.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.collection

import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import kotlinx.datetime.Instant

data class CollectionJoinEntity(
    val collectionId: String,
    val contentItemId: String,
    val isOnServer: Boolean,
    val addedAt: Instant,
    val removedAt: Instant?,
    val type: ContentItemType,
)
