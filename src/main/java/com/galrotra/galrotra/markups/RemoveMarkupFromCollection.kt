/*
 * Builds a CollectionItem for the markup and asks the repository to remove it. A non-null result
 * becomes Success holding the same collection object that was passed in, not a refreshed copy; a
 * null result becomes a Failure naming both uuids.
 */
package com.galrotra.galrotra.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollection
import com.usercreatedcontent.domain.data.collections.CollectionItem
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.repository.CollectionRepository
import kotlinx.datetime.Clock

/** Takes the markup [uuid] of [type] out of [collection]; the area and line screens call it for each folder the user unticks. */
suspend fun CollectionRepository.removeMarkupFromCollection(collection: ContentCollection, uuid: String, type: MarkupType): ONXResult<ContentCollection> {
    // addedAt is set to the current time and isOnServer to false here whatever the stored item
    // holds.
    val item = CollectionItem(
        collectionId = collection.uuid,
        entityId = uuid,
        type = ContentItemType.fromOldMarkupType(type),
        addedAt = Clock.System.now(),
        isOnServer = false,
        removedAt = null,
    )
    return if (removeContentItemFromCollection(collection.uuid, item) != null) Success(collection)
    else Failure(IllegalStateException("$uuid was not removed from ${collection.uuid}"))
}
