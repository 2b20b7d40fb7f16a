package com.usercreatedcontent.domain.data.collections

import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import kotlinx.datetime.Instant

/**
 * A folder of content items. [type] is the server's collection type (e.g. "folder"), [items] its
 * membership rows, including removed ones (removedAt set).
 */
data class Collection(
    override val contentItemType: ContentItemType = ContentItemType.COLLECTION,
    override val contentItemId: String,
    override val createdAt: Instant,
    override val deleted: Boolean,
    override val isAheadOfServer: Boolean,
    override val isOnServer: Boolean,
    override val name: String,
    override val updatedAt: Instant,
    override val userId: String,
    val items: List<CollectionItem>,
    val isNameAheadOfServer: Boolean,
    val notes: String?,
    val permissions: ContentCollectionPermissions?,
    val type: String,
) : UserCreatedContent {
    /** The items still in the folder (not taken out). */
    val entities: List<CollectionItem>
        get() = items.filter { it.removedAt == null }
}
