/*
 * Converts between the wire entity model and the domain CollectionItem, in both directions.
 * Incoming entities get a type by trying the legacy markup parser first and then the newer one.
 * Outgoing entities always write the legacy markup string. The add and remove requests wrap one
 * converted entity with its collectionId, and the batch add builds a single request from a list.
 */
package com.galrotra.network.collections.converters

import com.galrotra.core.log.Log
import com.galrotra.network.collections.models.APIContentCollectionAddEntitiesRequest
import com.galrotra.network.collections.models.APIContentCollectionAddEntityRequest
import com.galrotra.network.collections.models.APIContentCollectionEntity
import com.galrotra.network.collections.models.APIContentCollectionRemoveEntityRequest
import com.usercreatedcontent.domain.data.collections.CollectionItem
import com.usercreatedcontent.domain.data.contentitem.ContentItemType

internal fun APIContentCollectionEntity.toCollectionItem(collectionId: String): CollectionItem {
    // Type lookup order: fromOldMarkupTypeString first; only an UNKNOWN result falls through to
    // fromString; if that is also UNKNOWN, a warning is logged and the item keeps UNKNOWN instead
    // of failing.
    val remoteType = ContentItemType.fromOldMarkupTypeString(markupType).let {
        if (it == ContentItemType.UNKNOWN) {
            ContentItemType.fromString(markupType).also { newType ->
                if (newType == ContentItemType.UNKNOWN) Log.w("Unknown markup type from API: '$markupType' for entity $markupUUID", tag = "CollectionItemConverters")
            }
        } else it
    }
    // isOnServer is always true, even when removedAt is set. Removal is shown only through
    // removedAt.
    return CollectionItem(
        collectionId = collectionId,
        entityId = markupUUID,
        addedAt = insertedAt,
        isOnServer = true,
        removedAt = removedAt,
        type = remoteType,
    )
}

/**
 * The markup string is always written in legacy form, even if the inbound value was only
 * understood by fromString, so a round trip can change the string form.
 */
internal fun CollectionItem.toApiContentCollectionEntity(): APIContentCollectionEntity {
    return APIContentCollectionEntity(
        markupUUID = entityId,
        markupType = ContentItemType.toLegacyMarkupTypeString(type),
        insertedAt = addedAt,
        removedAt = removedAt,
    )
}

internal fun CollectionItem.toApiContentCollectionEntityAddRequest(): APIContentCollectionAddEntityRequest {
    return APIContentCollectionAddEntityRequest(
        collectionUUID = collectionId,
        entity = toApiContentCollectionEntity(),
    )
}

/**
 * Removal sends the full entity, including addedAt and removedAt, in the same shape as a single
 * add.
 */
internal fun CollectionItem.toApiRemoveCollectionEntityRequest(): APIContentCollectionRemoveEntityRequest {
    return APIContentCollectionRemoveEntityRequest(
        collectionUUID = collectionId,
        entity = toApiContentCollectionEntity(),
    )
}

/**
 * The list must not be empty, because first() throws on an empty list. Only the first item's
 * collectionId is read, so every item should belong to that one collection.
 */
internal fun List<CollectionItem>.toApiContentCollectionEntitiesAddRequest(): APIContentCollectionAddEntitiesRequest {
    return APIContentCollectionAddEntitiesRequest(
        collectionUUID = first().collectionId,
        entities = map { it.toApiContentCollectionEntity() },
    )
}
