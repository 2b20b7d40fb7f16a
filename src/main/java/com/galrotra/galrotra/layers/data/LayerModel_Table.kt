/*
 * Maps each layer to one row of its table through the shared column-list adapter. layerId, first
 * in the list, is the only key; update, delete and exists match rows by it. The other columns are
 * plain fields read with their getters and loaded back through their setters, by column name, so a
 * cursor missing some of them still loads the rest.
 */
package com.galrotra.galrotra.layers.data

import com.galrotra.common.map.LayerType
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.sql.language.property.Property

/** DBFlow's table adapter of [LayerModel], written out: its @Column fields, keyed by layerId. */
class LayerModel_Table(definition: DatabaseDefinition) : LayerLibraryTable<LayerModel>(definition) {
    override fun getModelClass() = LayerModel::class.java

    override fun getTableName() = "`LayerModel`"

    override fun newInstance() = LayerModel()

    /**
     * layerId must stay first, since keyCount defaults to 1 and the first column becomes the key.
     * Reordering the rest only changes the column order of the INSERT, UPDATE and CREATE
     * statements, because loading goes by name. layerType is stored by its entry name and read
     * back only if an entry still has that name; the booleans are stored as 1/0 and the scales and
     * transparencies as REAL.
     */
    override val columns = listOf<Column<LayerModel>>(
        int("layerId", { it.layerId }) { m, v -> m.layerId = v },
        text("name", { it.name }) { m, v -> m.name = v },
        text("description", { it.description }) { m, v -> m.description = v },
        enum<LayerModel, LayerType>("layerType", { it.layerType }) { m, v -> m.layerType = v },
        text("url", { it.url }) { m, v -> m.url = v },
        text("attributesOrder", { it.attributesOrder }) { m, v -> m.attributesOrder = v },
        text("attributesFilter", { it.attributesFilter }) { m, v -> m.attributesFilter = v },
        bool("isAllowCache", { it.isAllowCache }) { m, v -> m.isAllowCache = v },
        real("defaultTransparency", { it.defaultTransparency }) { m, v -> m.defaultTransparency = v },
        text("thumbnailUrl", { it.thumbnailUrl }) { m, v -> m.thumbnailUrl = v },
        bool("isShowByDefault", { it.isShowByDefault }) { m, v -> m.isShowByDefault = v },
        text("username", { it.username }) { m, v -> m.username = v },
        text("password", { it.password }) { m, v -> m.password = v },
        real("minScale", { it.minScale }) { m, v -> m.minScale = v },
        real("maxScale", { it.maxScale }) { m, v -> m.maxScale = v },
        real("minTransparency", { it.minTransparency }) { m, v -> m.minTransparency = v },
        real("maxTransparency", { it.maxTransparency }) { m, v -> m.maxTransparency = v },
        bool("isHasAccess", { it.isHasAccess }) { m, v -> m.isHasAccess = v },
        text("previewUrl", { it.previewUrl }) { m, v -> m.previewUrl = v },
        int("drawOrder", { it.drawOrder }) { m, v -> m.drawOrder = v },
        int("queryTolerance", { it.queryTolerance }) { m, v -> m.queryTolerance = v },
        int("serviceId", { it.serviceId }) { m, v -> m.serviceId = v },
        text("stylesheetLayerId", { it.stylesheetLayerId }) { m, v -> m.stylesheetLayerId = v },
        text("collectionUniqueCode", { it.collectionUniqueCode }) { m, v -> m.collectionUniqueCode = v },
    )

    /**
     * Query properties for this table's columns, e.g. isShowByDefault.eq(true) or layerId.eq(id)
     * in a SQLite select's where clause.
     */
    companion object {
        @JvmField val layerId = Property<Int>(LayerModel::class.java, "layerId", true)
        @JvmField val isShowByDefault = Property<Boolean>(LayerModel::class.java, "isShowByDefault", true)
        @JvmField val isHasAccess = Property<Boolean>(LayerModel::class.java, "isHasAccess", true)
        @JvmField val stylesheetLayerId = Property<String>(LayerModel::class.java, "stylesheetLayerId", true)
    }
}
