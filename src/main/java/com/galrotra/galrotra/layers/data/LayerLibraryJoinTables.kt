/*
 * Table adapters for the three join rows, each keyed by its two foreign-key columns (keyCount =
 * 2). A row stores only the linked models' keys. Loading it turns each key back into a model by
 * reading that model's table, or into a bare model that holds just the key when no stored row
 * matches, so a join row still loads after its layer or group is gone.
 */
package com.galrotra.galrotra.layers.data

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property

/** The stored layer of a foreign key, or one holding only its id when it isn't stored. */
private fun layerOf(layerId: Int) = LayerModel.getLayerForId(layerId) ?: LayerModel().apply { this.layerId = layerId }

/** The stored layer group of a foreign key, or one holding only its code when it isn't stored. */
private fun layerGroupOf(uniqueCode: String) =
    SQLite.select().from(LayerGroupModel::class.java).where(LayerGroupModel_Table.uniqueCode.eq(uniqueCode)).querySingle()
        ?: LayerGroupModel().apply { this.uniqueCode = uniqueCode }

/** DBFlow's table adapter of [LayerCollectionJoin], written out. */
class LayerCollectionJoin_Table(definition: DatabaseDefinition) : LayerLibraryTable<LayerCollectionJoin>(definition, keyCount = 2) {
    override fun getModelClass() = LayerCollectionJoin::class.java

    override fun getTableName() = "`LayerCollectionJoin`"

    override fun newInstance() = LayerCollectionJoin()

    /**
     * The collection and layer columns come first, so together they form the key, and sortOrder is
     * plain data. Each loaded row calls collectionOf and layerOf once, one call per foreign key.
     */
    override val columns = listOf<Column<LayerCollectionJoin>>(
        text("collection_uniqueCode", { it.collection?.uniqueCode }) { m, v -> m.collection = CollectionInfo_Table.collectionOf(v) },
        int("layer_layerId", { it.layer?.layerId }) { m, v -> m.layer = layerOf(v) },
        int("sortOrder", { it.sortOrder }) { m, v -> m.sortOrder = v },
    )

    /**
     * Query properties named as the columns are, the holding field's name joined to the foreign
     * model's key field, e.g. layer plus layerId gives layer_layerId.
     */
    companion object {
        @JvmField val collection_uniqueCode = Property<String>(LayerCollectionJoin::class.java, "collection_uniqueCode", true)
        @JvmField val layer_layerId = Property<Int>(LayerCollectionJoin::class.java, "layer_layerId", true)
    }
}

/** DBFlow's table adapter of [LayerGroupCollectionJoin], written out. */
class LayerGroupCollectionJoin_Table(definition: DatabaseDefinition) : LayerLibraryTable<LayerGroupCollectionJoin>(definition, keyCount = 2) {
    override fun getModelClass() = LayerGroupCollectionJoin::class.java

    override fun getTableName() = "`LayerGroupCollectionJoin`"

    override fun newInstance() = LayerGroupCollectionJoin()

    /**
     * As for layers: collection and group codes form the key, and sortOrder places the group
     * within the collection. The group comes back through layerGroupOf, one uniqueCode query per
     * loaded row.
     */
    override val columns = listOf<Column<LayerGroupCollectionJoin>>(
        text("collection_uniqueCode", { it.collection?.uniqueCode }) { m, v -> m.collection = CollectionInfo_Table.collectionOf(v) },
        text("layerGroup_uniqueCode", { it.layerGroup?.uniqueCode }) { m, v -> m.layerGroup = layerGroupOf(v) },
        int("sortOrder", { it.sortOrder }) { m, v -> m.sortOrder = v },
    )

    companion object {
        @JvmField val collection_uniqueCode = Property<String>(LayerGroupCollectionJoin::class.java, "collection_uniqueCode", true)
        @JvmField val layerGroup_uniqueCode = Property<String>(LayerGroupCollectionJoin::class.java, "layerGroup_uniqueCode", true)
    }
}

/** DBFlow's table adapter of [LayerGroupLayerJoin], written out. */
class LayerGroupLayerJoin_Table(definition: DatabaseDefinition) : LayerLibraryTable<LayerGroupLayerJoin>(definition, keyCount = 2) {
    override fun getModelClass() = LayerGroupLayerJoin::class.java

    override fun getTableName() = "`LayerGroupLayerJoin`"

    override fun newInstance() = LayerGroupLayerJoin()

    /**
     * No sortOrder column: this join stores no order for a group's layers, only which layers
     * belong to it.
     */
    override val columns = listOf<Column<LayerGroupLayerJoin>>(
        text("group_uniqueCode", { it.group?.uniqueCode }) { m, v -> m.group = layerGroupOf(v) },
        int("layer_layerId", { it.layer?.layerId }) { m, v -> m.layer = layerOf(v) },
    )

    companion object {
        @JvmField val group_uniqueCode = Property<String>(LayerGroupLayerJoin::class.java, "group_uniqueCode", true)
        @JvmField val layer_layerId = Property<Int>(LayerGroupLayerJoin::class.java, "layer_layerId", true)
    }
}
