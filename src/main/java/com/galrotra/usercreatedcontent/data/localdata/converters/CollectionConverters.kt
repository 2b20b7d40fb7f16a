/*
 * Converts collections between their stored rows and the domain Collection. Each collection is
 * stored as two rows that share one id: a generic ContentItemEntity marked COLLECTION, and a
 * CollectionEntity for notes, type and permissions. Membership is stored as CollectionJoinEntity
 * rows, which map one to one onto CollectionItem. Reading joins the ContentItemWithCollection row
 * with items that were converted separately.
 */
package com.galrotra.usercreatedcontent.data.localdata.converters

import com.galrotra.core.measurement.time.withMillisPrecision
import com.galrotra.usercreatedcontent.data.localdata.db.collection.CollectionEntity
import com.galrotra.usercreatedcontent.data.localdata.db.collection.CollectionJoinEntity
import com.galrotra.usercreatedcontent.data.localdata.db.collection.ContentItemWithCollection
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemEntity
import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.data.collections.CollectionItem
import com.usercreatedcontent.domain.data.contentitem.ContentItem
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Null timestamps fall back to Instant.DISTANT_PAST. Null flags read as false, because each one is
 * compared with == true. Items are not read from the row, so the caller supplies them, usually
 * from toCollectionItem.
 */
fun ContentItemWithCollection.toCollection(collectionItems: List<CollectionItem>) =
    Collection(
        contentItemId = uuid,
        name = name,
        notes = notes,
        userId = createdBy,
        createdAt = createdAt ?: Instant.DISTANT_PAST,
        updatedAt = updatedAt ?: Instant.DISTANT_PAST,
        isAheadOfServer = isAheadOfServer == true,
        isOnServer = isOnServer == true,
        permissions = collectionPermissions,
        isNameAheadOfServer = isNameAheadOfServer == true,
        deleted = deleted == true,
        type = type,
        items = collectionItems,
    )

/**
 * Writes only the generic half, with the type fixed to COLLECTION. Notes, permissions, type and
 * items are left out here and are written by toCollectionEntity and toCollectionJoinEntity.
 */
fun Collection.toContentItemEntity() =
    ContentItemEntity(
        contentItemId = contentItemId,
        contentItemType = ContentItemType.COLLECTION,
        createdAt = createdAt,
        isAheadOfServer = isAheadOfServer,
        isOnServer = isOnServer,
        deleted = deleted,
        name = name,
        updatedAt = updatedAt,
        userId = userId
    )

/**
 * Uses the same id as toContentItemEntity (uuid = contentItemId), so the two rows join back
 * together. Timestamps and sync flags live only on the other row.
 */
fun Collection.toCollectionEntity() =
    CollectionEntity(
        uuid = contentItemId,
        notes = notes,
        createdBy = userId,
        isNameAheadOfServer = isNameAheadOfServer,
        type = type,
        collectionPermissions = permissions
    )

/**
 * The column contentItemId becomes entityId, and all other fields copy across unchanged.
 */
fun CollectionJoinEntity.toCollectionItem() =
    CollectionItem(
        collectionId = collectionId,
        entityId = contentItemId,
        type = type,
        addedAt = addedAt,
        isOnServer = isOnServer,
        removedAt = removedAt,
    )

/**
 * Exact inverse of toCollectionItem.
 */
fun CollectionItem.toCollectionJoinEntity() =
    CollectionJoinEntity(
        collectionId = collectionId,
        contentItemId = entityId,
        type = type,
        addedAt = addedAt,
        isOnServer = isOnServer,
        removedAt = removedAt
    )

/**
 * Builds a new current membership, with removedAt null. Its isOnServer comes from the member item,
 * not from the collection.
 */
fun ContentItem.toCollectionItem(
    collectionId: String,
    addedAt: Instant = Clock.System.now()
): CollectionItem {
    // addedAt, which defaults to the current clock, is passed through withMillisPrecision before
    // it is stored.
    return CollectionItem(
        collectionId = collectionId,
        type = contentItemType,
        entityId = contentItemId,
        addedAt = addedAt.withMillisPrecision(),
        isOnServer = isOnServer,
        removedAt = null,
    )
}
