/*
 * Maps CollectionModel rows for DBFlow: the table name, the model factory and the list of column
 * mappings, each pairing a column name with a getter and a setter on the model. The companion's
 * Property fields name the columns used in queries: uniqueCode, updated, type and isFavorite.
 */
package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.utils.constants.CollectionType
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.sql.language.property.Property
import java.util.Date

/** DBFlow's table adapter of [CollectionModel], written out: its stored fields, keyed by uniqueCode. */
class CollectionModel_Table(definition: DatabaseDefinition) : LayerLibraryTable<CollectionModel>(definition) {
    /**
     * Tells DBFlow which model class this adapter maps.
     */
    override fun getModelClass() = CollectionModel::class.java

    /**
     * The backticks make SQLite treat the name as a quoted identifier.
     */
    override fun getTableName() = "`CollectionModel`"

    override fun newInstance() = CollectionModel()

    /**
     * Each entry pairs a column name with how to read it from the model and how to set it back;
     * type goes through the enum helper, and created and updated use the model's getter and setter
     * methods.
     */
    override val columns = listOf<Column<CollectionModel>>(
        text("uniqueCode", { it.uniqueCode }) { m, v -> m.uniqueCode = v },
        text("iconUrl", { it.iconUrl }) { m, v -> m.iconUrl = v },
        text("description", { it.description }) { m, v -> m.description = v },
        enum<CollectionModel, CollectionType>("type", { it.type }) { m, v -> m.type = v },
        text("name", { it.name }) { m, v -> m.name = v },
        date("created", { it.getCreated() }) { m, v -> m.setCreated(v) },
        date("updated", { it.getUpdated() }) { m, v -> m.setUpdated(v) },
        bool("isFavorite", { it.isFavorite }) { m, v -> m.isFavorite = v },
    )

    companion object {
        // These Property fields are static on the Java side thanks to @JvmField, for use in query
        // conditions and ordering.
        @JvmField val uniqueCode = Property<String>(CollectionModel::class.java, "uniqueCode", true)
        @JvmField val updated = Property<Date>(CollectionModel::class.java, "updated")
        @JvmField val type = Property<CollectionType>(CollectionModel::class.java, "type", true)
        @JvmField val isFavorite = Property<Boolean>(CollectionModel::class.java, "isFavorite")
    }
}
