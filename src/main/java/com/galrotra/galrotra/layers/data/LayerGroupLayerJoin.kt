/*
 * Links one layer to one layer group as a row keyed by both; the companion's calls write or remove
 * only that row through DBFlow's model adapter, and saveForeignKeyModel = false leaves the group
 * and layer unsaved.
 */
package com.galrotra.galrotra.layers.data

import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager

/** A layer of a layer group (DBFlow join model, keyed by both). */
@Table(database = OnxDatabase::class)
class LayerGroupLayerJoin(
    @PrimaryKey @ForeignKey(saveForeignKeyModel = false) var group: LayerGroupModel? = null,
    @PrimaryKey @ForeignKey(saveForeignKeyModel = false) var layer: LayerModel? = null,
) {
    companion object {
        /**
         * Both keys must be set, since the group's code and the layer's id together pick the row
         * to update or insert.
         */
        fun saveLayerGroupLayerJoin(join: LayerGroupLayerJoin) =
            FlowManager.getModelAdapter(LayerGroupLayerJoin::class.java).save(join)

        fun deleteLayerGroupLayerJoin(join: LayerGroupLayerJoin) =
            FlowManager.getModelAdapter(LayerGroupLayerJoin::class.java).delete(join)
    }
}
