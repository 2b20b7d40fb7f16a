/*
 * Stores rows that link a basemap layer group to a basemap layer, with a flag saying whether that
 * layer is on, using DBFlow. The companion helpers read every row, save one row, and delete a
 * group's rows for chosen layer codes.
 */
package com.galrotra.galrotra.basemaps.v2.basemaplayergrouplayerjoin

import com.galrotra.galrotra.basemaps.v2.basemaplayer.BasemapLayer
import com.galrotra.galrotra.basemaps.v2.basemaplayergroup.BasemapLayerGroup
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * The two foreign keys together form the composite primary key. saveForeignKeyModel = false means
 * saving a join row does not also save the referenced group or layer.
 */
@Table(database = OnxDatabase::class)
data class BasemapLayerGroupLayerJoin (
    @PrimaryKey @ForeignKey(saveForeignKeyModel = false) var basemapLayerGroup: BasemapLayerGroup? = null,
    @PrimaryKey @ForeignKey(saveForeignKeyModel = false) var basemapLayer: BasemapLayer? = null,
    @Column var isBasemapLayerOn: Boolean = false
) {
    companion object {
        /**
         * Returns every join row across all groups, with no filtering.
         */
        fun getAllBasemapLayerGroupLayers(): MutableList<BasemapLayerGroupLayerJoin> = SQLite.select().from(BasemapLayerGroupLayerJoin::class.java).queryList()

        fun insertBasemapLayerGroupLayer(basemapLayerGroupLayerJoin: BasemapLayerGroupLayerJoin) {
            // DBFlow's save inserts the row, or updates it when a row with the same group and
            // layer key already exists.
            FlowManager.getModelAdapter(BasemapLayerGroupLayerJoin::class.java).save(basemapLayerGroupLayerJoin, FlowManager.getWritableDatabaseForTable(BasemapLayerGroupLayerJoin::class.java))
        }

        /**
         * Deletes only rows that match both conditions: the group code equals uniqueCode and the
         * layer code is in the list. Rows for other groups are kept.
         */
        fun deleteBasemapLayerGroupLayers(uniqueCode: String, basemapLayerUniqueCodes: MutableList<String>) {
            SQLite.delete().from(BasemapLayerGroupLayerJoin::class.java)
                .where(BasemapLayerGroupLayerJoin_Table.basemapLayer_uniqueCode.`in`(basemapLayerUniqueCodes))
                .and(BasemapLayerGroupLayerJoin_Table.basemapLayerGroup_uniqueCode.eq(uniqueCode))
                .execute()
        }
    }
}
