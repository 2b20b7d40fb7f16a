/*
 * Rebuilds the generic domain ContentItem from its stored row. Every field copies across by the
 * same name, with no defaults or conversions.
 */
package com.galrotra.usercreatedcontent.data.localdata.converters

import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemEntity
import com.usercreatedcontent.domain.data.contentitem.ContentItem

fun ContentItemEntity.toContentItem(): ContentItem {
    return ContentItem(
        contentItemId = contentItemId,
        name = name,
        updatedAt = updatedAt,
        createdAt = createdAt,
        contentItemType = contentItemType,
        isAheadOfServer = isAheadOfServer,
        isOnServer = isOnServer,
        deleted = deleted,
        userId = userId
    )
}
