package com.galrotra.galrotra.layers.data

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.sql.language.property.Property

/** DBFlow's table adapter of [CollectionInfo], written out: keyed by its collection's unique code. */
class CollectionInfo_Table(definition: DatabaseDefinition) : LayerLibraryTable<CollectionInfo>(definition) {
    override fun getModelClass() = CollectionInfo::class.java

    override fun getTableName() = "`CollectionInfo`"

    override fun newInstance() = CollectionInfo()

    override val columns = listOf<Column<CollectionInfo>>(
        text("collection_uniqueCode", { it.collection?.uniqueCode }) { m, v -> m.collection = collectionOf(v) },
        bool("isSelectedLayerLibrary", { it.isSelectedLayerLibrary }) { m, v -> m.isSelectedLayerLibrary = v },
        bool("isSelectedMyLayers", { it.isSelectedMyLayers }) { m, v -> m.isSelectedMyLayers = v },
        int("sortOrder", { it.sortOrder }) { m, v -> m.sortOrder = v },
        date("updated", { it.updated }) { m, v -> m.updated = v },
    )

    companion object {
        @JvmField val collection_uniqueCode = Property<String>(CollectionInfo::class.java, "collection_uniqueCode")

        /** The stored collection of a foreign key, or one holding only its key when it isn't stored. */
        internal fun collectionOf(uniqueCode: String) =
            CollectionModel.fetchCollection(uniqueCode) ?: CollectionModel().apply { this.uniqueCode = uniqueCode }
    }
}
