/*
 * Holds one collection entry as exchanged with the server: its markup UUID, type, and insert and
 * remove times. It can be built from a local join row. It can be turned into a domain
 * CollectionItem or into a join row for a given collection, and both outputs are marked as on the
 * server.
 */
package com.galrotra.galrotra.collections

import com.google.gson.annotations.SerializedName
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.time.toKotlinInstant
import com.usercreatedcontent.domain.data.collections.CollectionItem
import com.usercreatedcontent.domain.data.contentitem.ContentItemType

import java.util.Date

data class APIContentCollectionEntity(
    @SerializedName("uuid")
    val markupUUID: String,
    @SerializedName("type")
    val markupType: String,
    @SerializedName("inserted_at")
    val insertedAt: Date,
    @SerializedName("removed_at")
    private val removedAt: Date?
) {
    /**
     * The join row's collection UUID and isOnServer flag are not kept here; they are supplied
     * again when converting back.
     */
    constructor(entity: ContentCollectionMarkupJoin) : this(
        markupUUID = entity.entityUUID,
        markupType = entity.type,
        insertedAt = entity.addedAt,
        removedAt = entity.removedAt
    )

    /**
     * The stored type string is parsed as an old MarkupType and then mapped to ContentItemType.
     * Both dates become Kotlin Instants, and a null removedAt stays null.
     */
    fun toCollectionItem(collectionId: String): CollectionItem {
        return CollectionItem(
            collectionId = collectionId,
            entityId = markupUUID,
            type = ContentItemType.fromOldMarkupType(MarkupType.fromString(markupType)),
            addedAt = insertedAt.toKotlinInstant(),
            isOnServer = true,
            removedAt = removedAt?.toKotlinInstant()
        )
    }

    /**
     * The row is always marked as on the server and tied to the given collection UUID.
     */
    fun toContentCollectionEntityModel(collectionUUID: String): ContentCollectionMarkupJoin {
        return ContentCollectionMarkupJoin(
            contentCollectionUUID = collectionUUID,
            entityUUID = markupUUID,
            type = markupType,
            addedAt = insertedAt,
            removedAt = removedAt,
            isOnServer = true
        )
    }
}
