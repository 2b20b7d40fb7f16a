/*
 * Holds a collection together with its entity list and defines the display order for collections.
 * Instances are built from a ContentCollectionModel plus entities supplied separately. One
 * companion comparator backs both the list sort and the sorted-set conversion, so changing it
 * changes both.
 */
package com.galrotra.galrotra.collections

import com.galrotra.galrotra.collections.permissions.ContentCollectionPermissions
import java.util.Comparator
import java.util.Date
import java.util.SortedSet

@Deprecated("Deprecated model")
data class ContentCollection(
    val uuid: String,
    val name: String,
    val createdBy: String,
    val createdAt: Date,
    val updatedAt: Date,
    val notes: String?,
    val isOnServer: Boolean,
    val entities: List<ContentCollectionEntity>,
    val permissions: ContentCollectionPermissions? = null,
    val type: String
) {

    companion object {
        /**
         * Copies each model field in constructor order and attaches the given entities;
         * permissions come from the model, not the null default.
         */
        fun fromModel(contentCollectionModel: ContentCollectionModel, entities: List<ContentCollectionEntity>) =
            ContentCollection(
                contentCollectionModel.uuid,
                contentCollectionModel.name,
                contentCollectionModel.createdBy,
                contentCollectionModel.createdAt,
                contentCollectionModel.updatedAt,
                contentCollectionModel.notes,
                contentCollectionModel.isOnServer,
                entities,
                contentCollectionModel.permissions,
                contentCollectionModel.type
            )

        // Newest first, then by name, then by uuid
        val sortForDisplayComparator: Comparator<ContentCollection> =
            compareByDescending<ContentCollection> { it.updatedAt }
                .thenBy { it.name }
                .thenBy { it.uuid }

        /**
         * Returns a new list; with equal updatedAt, names "B" and "A" come out as "A" then "B".
         */
        fun List<ContentCollection>.sortedForDisplay(): List<ContentCollection> =
            sortedWith(sortForDisplayComparator)

        /**
         * The set treats collections the comparator ranks equal as one, so entries sharing
         * updatedAt, name and uuid collapse to a single element.
         */
        fun List<ContentCollection>.toSortedSetForDisplay(): SortedSet<ContentCollection> =
            toSortedSet(sortForDisplayComparator)
    }
}
