/*
 * Reads and writes CollectionDownloadingLayers rows through a list of column mappings, each
 * pairing a column name with a getter and a setter. The collection is stored as its unique code
 * alone and rebuilt on read through CollectionInfo_Table.collectionOf.
 */
package com.galrotra.galrotra.layers.data

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.sql.language.property.Property

/** DBFlow's table adapter of [CollectionDownloadingLayers], written out: keyed by its collection's unique code. */
class CollectionDownloadingLayers_Table(definition: DatabaseDefinition) : LayerLibraryTable<CollectionDownloadingLayers>(definition) {
    /**
     * Tells DBFlow which model class this adapter maps.
     */
    override fun getModelClass() = CollectionDownloadingLayers::class.java

    /**
     * The backticks make SQLite treat the name as a quoted identifier.
     */
    override fun getTableName() = "`CollectionDownloadingLayers`"

    override fun newInstance() = CollectionDownloadingLayers()

    /**
     * A missing collection writes a null code, and on read the code is turned back into a
     * collection model by collectionOf.
     */
    override val columns = listOf<Column<CollectionDownloadingLayers>>(
        text("collection_uniqueCode", { it.collection?.uniqueCode }) { m, v -> m.collection = CollectionInfo_Table.collectionOf(v) },
        bool("isActivelyDownloading", { it.isActivelyDownloading }) { m, v -> m.isActivelyDownloading = v },
        bool("isAddToMyLayers", { it.isAddToMyLayers }) { m, v -> m.isAddToMyLayers = v },
    )

    companion object {
        // @JvmField exposes the key column's Property as a static field for queries built from
        // Java.
        @JvmField val collection_uniqueCode = Property<String>(CollectionDownloadingLayers::class.java, "collection_uniqueCode")
    }
}
