/*
 * Maps a layer group to one row of its table through the shared column-list adapter. Each entry
 * pairs a column name with the field it reads and the setter that writes a stored value back, and
 * the base class builds the SQL, the bindings and the loading from that list. Only uniqueCode is
 * the key, since keyCount keeps its default of 1.
 */
package com.galrotra.galrotra.layers.data

import com.galrotra.common.map.LayerType
import com.galrotra.map.utils.LayerGroupType
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.sql.language.property.Property

/**
 * DBFlow's table adapter of [LayerGroupModel], written out: its stored fields (all but the layers, which the
 * LayerGroupLayerJoin rows hold, and the in-memory selection), keyed by uniqueCode.
 */
class LayerGroupModel_Table(definition: DatabaseDefinition) : LayerLibraryTable<LayerGroupModel>(definition) {
    override fun getModelClass() = LayerGroupModel::class.java

    override fun getTableName() = "`LayerGroupModel`"

    override fun newInstance() = LayerGroupModel()

    /**
     * Order matters: uniqueCode must stay first, because the base class takes the first keyCount
     * columns as the primary key, and the insert binds values in this order. Enums are stored by
     * name, so a stored name that no LayerType or LayerGroupType entry matches loads without
     * setting that field.
     */
    override val columns = listOf<Column<LayerGroupModel>>(
        text("uniqueCode", { it.uniqueCode }) { m, v -> m.uniqueCode = v },
        bool("isHasAccess", { it.isHasAccess }) { m, v -> m.isHasAccess = v },
        text("thumbnailUrl", { it.thumbnailUrl }) { m, v -> m.thumbnailUrl = v },
        text("name", { it.name }) { m, v -> m.name = v },
        text("description", { it.description }) { m, v -> m.description = v },
        bool("isShowByDefault", { it.isShowByDefault }) { m, v -> m.isShowByDefault = v },
        real("defaultTransparency", { it.defaultTransparency }) { m, v -> m.defaultTransparency = v },
        enum<LayerGroupModel, LayerType>("layerType", { it.layerType }) { m, v -> m.layerType = v },
        enum<LayerGroupModel, LayerGroupType>("layerGroupType", { it.layerGroupType }) { m, v -> m.layerGroupType = v },
        text("previewUrl", { it.previewUrl }) { m, v -> m.previewUrl = v },
        bool("isUserControllable", { it.isUserControllable }) { m, v -> m.isUserControllable = v },
        text("collectionUniqueCode", { it.collectionUniqueCode }) { m, v -> m.collectionUniqueCode = v },
    )

    /**
     * Query properties for this table; layerGroupOf finds a group by uniqueCode.eq(code), and
     * isShowByDefault and isHasAccess let queries filter on those flags.
     */
    companion object {
        @JvmField val uniqueCode = Property<String>(LayerGroupModel::class.java, "uniqueCode", true)
        @JvmField val isShowByDefault = Property<Boolean>(LayerGroupModel::class.java, "isShowByDefault", true)
        @JvmField val isHasAccess = Property<Boolean>(LayerGroupModel::class.java, "isHasAccess", true)
    }
}
