/*
 * Keeps per-collection settings in a table keyed by the collection's foreign key: selection flags,
 * a sort order and an updated date. getOrCreate returns the stored row for a collection, or a new
 * unsaved instance that the caller must save.
 */
package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.ForeignKeyAction
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

@Table(database = MainDatabase::class)
class CollectionInfo : BaseModel() {
    @PrimaryKey @ForeignKey(saveForeignKeyModel = false, onUpdate = ForeignKeyAction.CASCADE, onDelete = ForeignKeyAction.CASCADE) open var collection: CollectionModel? =
        null
    /**
     * Nullable flags allow three states, and a freshly created info leaves both as null.
     */
    @Column open var isSelectedLayerLibrary: Boolean? = null
    @Column open var isSelectedMyLayers: Boolean? = null
    /**
     * New instances start at 0.
     */
    @Column open var sortOrder = 0
    /**
     * Defaults to the moment the instance is constructed, so a new info carries the time
     * getOrCreate ran.
     */
    @Column open var updated: Date? = Date()

    companion object {
        // Looks up the row by the collection's unique code. On a miss it only constructs an
        // instance in memory and does not write anything.
        fun getOrCreate(collection: CollectionModel): CollectionInfo {
            var info = SQLite.select().from(CollectionInfo::class.java).where(CollectionInfo_Table.collection_uniqueCode.eq(collection.uniqueCode)).querySingle()
            if (info == null) {
                info = CollectionInfo()
                info.collection = collection
            }
            return info
        }
    }
}
