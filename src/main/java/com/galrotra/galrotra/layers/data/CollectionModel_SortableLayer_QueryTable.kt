package com.galrotra.galrotra.layers.data

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.structure.QueryModelAdapter
import com.raizlabs.android.dbflow.structure.database.FlowCursor

/**
 * DBFlow's query-model adapter of [CollectionModel.SortableLayer], written out: reads a layer or layer-group join row of
 * a collection (its layer id or group code, and its sort order).
 */
class CollectionModel_SortableLayer_QueryTable(definition: DatabaseDefinition) : QueryModelAdapter<CollectionModel.SortableLayer>(definition) {
    override fun getModelClass() = CollectionModel.SortableLayer::class.java

    override fun newInstance() = CollectionModel.SortableLayer()

    override fun loadFromCursor(cursor: FlowCursor, model: CollectionModel.SortableLayer) {
        model.layerId = cursor.getColumnIndex("layer_layerId").takeIf { it != -1 && !cursor.isNull(it) }?.let(cursor::getInt)
        model.uniqueCode = cursor.getStringOrDefault("layerGroup_uniqueCode")
        model.sortOrder = cursor.getIntOrDefault("sortOrder", -1)
    }
}
