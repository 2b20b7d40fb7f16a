package com.galrotra.galrotra.layers.data

import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager

/** A layer group of a collection, at its place in the collection's order (DBFlow join model, keyed by both). */
@Table(database = OnxDatabase::class)
class LayerGroupCollectionJoin(
    @PrimaryKey @ForeignKey(saveForeignKeyModel = false) var collection: CollectionModel? = null,
    @PrimaryKey @ForeignKey(saveForeignKeyModel = false) var layerGroup: LayerGroupModel? = null,
    var sortOrder: Int = 0,
) {
    companion object {
        fun saveLayerGroupCollectionJoin(join: LayerGroupCollectionJoin) =
            FlowManager.getModelAdapter(LayerGroupCollectionJoin::class.java).save(join)

        fun deleteLayerGroupCollectionJoin(join: LayerGroupCollectionJoin) =
            FlowManager.getModelAdapter(LayerGroupCollectionJoin::class.java).delete(join)
    }
}
