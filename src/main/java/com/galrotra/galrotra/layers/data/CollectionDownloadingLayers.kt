/*
 * Stores one marker row per collection recording whether its layers are being downloaded. The
 * collection foreign key is the primary key, so there is at most one row per collection, and
 * cascading actions remove or rekey the row together with its collection. A companion helper
 * clears the downloading flag by collection code.
 */
package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.ForeignKeyAction
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.select
import com.raizlabs.android.dbflow.kotlinextensions.where

/**
 * As a data class, equality and copy cover all three properties, including the collection
 * reference.
 */
@Table(database = MainDatabase::class)
data class CollectionDownloadingLayers(
    @PrimaryKey
    @ForeignKey(
        saveForeignKeyModel = false,
        onUpdate = ForeignKeyAction.CASCADE,
        onDelete = ForeignKeyAction.CASCADE
    )
    var collection: CollectionModel? = null,
    var isActivelyDownloading: Boolean = false,
    var isAddToMyLayers: Boolean = false
) {
    companion object {
        /**
         * Clears only the downloading flag. The row itself is kept, and nothing happens when no
         * row exists for the given code.
         */
        @Deprecated("")
        fun markCollectionDownloaded(collectionUniqueCode: String) {
            val process =
                ((select from CollectionDownloadingLayers::class) where CollectionDownloadingLayers_Table.collection_uniqueCode.eq(collectionUniqueCode)).querySingle()
            if (process != null) {
                process.isActivelyDownloading = false
                // Save writes the flag back to the existing row, and isAddToMyLayers keeps its
                // stored value.
                FlowManager.getModelAdapter(CollectionDownloadingLayers::class.java).save(
                    process,
                    FlowManager.getWritableDatabaseForTable(CollectionDownloadingLayers::class.java)
                )
            }
        }
    }
}
