package com.galrotra.usercreatedcontent.data.localdata.db.contentitem

import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import kotlinx.datetime.Instant

/**
 * This entity stores essential metadata associated with a content item.
 *
 * @property contentItemId A unique identifier for the contentItem.
 * @property updatedAt A timestamp that indicates when the item was last updated.
 * @property deleted Flag indicating whether the item has been deleted.
 * @property createdAt A timestamp that indicates when the item was created.
 * @property name A user-defined or descriptive name for the content item.
 * @property contentItemType Defines the type of the content item.
 * @property isAheadOfServer This tells us if our local version is ahead of the server.
 * @property isOnServer Whether the item exists on the server.
 * @property userId The id of the user owning the item.
 */
class ContentItemEntity(
    val contentItemId: String,
    val name: String,
    val updatedAt: Instant,
    val createdAt: Instant,
    val contentItemType: ContentItemType,
    val isAheadOfServer: Boolean,
    val isOnServer: Boolean,
    val deleted: Boolean,
    val userId: String,
)
