/*
 * Records one entity's membership in a collection, built from a ContentCollectionMarkupJoin row.
 */
package com.galrotra.galrotra.collections

import com.galrotra.common.migration.MarkupType
import java.util.Date

@Deprecated("Deprecated model")
class ContentCollectionEntity(
    val collectionUUID: String,
    val entityUUID: String,
    val addedAt: Date,
    val type: MarkupType?
) {
    companion object {
        /**
         * Copies both uuids and addedAt unchanged and turns the type string into a nullable
         * MarkupType. The join's isOnServer and removedAt are dropped.
         */
        fun fromEntityModel(contentCollectionMarkupJoin: ContentCollectionMarkupJoin): ContentCollectionEntity =
            ContentCollectionEntity(
                collectionUUID = contentCollectionMarkupJoin.contentCollectionUUID,
                entityUUID = contentCollectionMarkupJoin.entityUUID,
                addedAt = contentCollectionMarkupJoin.addedAt,
                type = MarkupType.fromString(contentCollectionMarkupJoin.type),
            )
    }
}
