package com.usercreatedcontent.domain.data.contentitem

import kotlinx.datetime.Instant

/**
 * The fields every user-created content item shares; each item is stored as one content_item row
 * plus a row of its own kind.
 */
interface UserCreatedContent {
    val contentItemId: String
    val name: String
    val updatedAt: Instant
    val createdAt: Instant
    val contentItemType: ContentItemType
    val isAheadOfServer: Boolean
    val isOnServer: Boolean
    val deleted: Boolean
    val userId: String
}
