package com.usercreatedcontent.domain.data.contentitem

import kotlinx.datetime.Instant

/** The shared content_item row of any item, without its kind-specific fields. */
data class ContentItem(
    override val contentItemId: String,
    override val name: String,
    override val updatedAt: Instant,
    override val createdAt: Instant,
    override val contentItemType: ContentItemType,
    override val isAheadOfServer: Boolean,
    override val isOnServer: Boolean,
    override val deleted: Boolean,
    override val userId: String,
) : UserCreatedContent
