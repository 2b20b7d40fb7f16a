/*
 * Generic base for written-out DBFlow model adapters. A subclass supplies its table name, model
 * class, a blank model and an ordered column list; every SQL string, statement binding, key lookup
 * and cursor load is derived from that list. Values pass through bind, which turns each Kotlin
 * value into the SQLite type its column declares, while the companion's factories pair each
 * declared type with the matching cursor getter. The columns' positions therefore fix both the ?
 * placeholders and which columns are the key.
 */
package com.galrotra.galrotra.layers.data

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.FlowCursor
import java.util.Date

/**
 * The written-out form of DBFlow's generated table adapters for the layer library's models: each table lists its
 * columns (name, SQL type, the model's value, how a stored value is set back), the first [keyCount] of them being the
 * primary key; the SQL and the statement binding follow from that list. Booleans are stored as 1/0, enums by name and
 * dates as epoch milliseconds, as the queries' parameters are.
 */
abstract class LayerLibraryTable<T : Any>(definition: DatabaseDefinition, private val keyCount: Int = 1) : ModelAdapter<T>(definition) {
    /**
     * value reads the field to bind, where null binds NULL; load receives the cursor and the
     * column's index and sets the field, and it runs only for a non-null cell.
     */
    class Column<T>(val name: String, val type: String, val value: (T) -> Any?, val load: (T, FlowCursor, Int) -> Unit)

    protected abstract val columns: List<Column<T>>

    /**
     * A getter rather than a stored value, so the subclass's columns list is read when SQL is
     * built, after the subclass has initialised it.
     */
    private val keys get() = columns.take(keyCount)

    /**
     * With two keys this gives `collection_uniqueCode`=? AND `layer_layerId`=?.
     */
    private val keyClause get() = keys.joinToString(" AND ") { "`${it.name}`=?" }

    /**
     * For LayerGroupLayerJoin: INSERT INTO
     * `LayerGroupLayerJoin`(`group_uniqueCode`,`layer_layerId`) VALUES (?,?).
     */
    override fun getInsertStatementQuery() =
        "INSERT INTO ${getTableName()}(${columns.joinToString(",") { "`${it.name}`" }}) VALUES (${columns.joinToString(",") { "?" }})"

    /**
     * Sets every column, keys included, then matches the row by its keys, giving columns.size +
     * keyCount placeholders that bindToUpdateStatement fills in that order.
     */
    override fun getUpdateStatementQuery() =
        "UPDATE ${getTableName()} SET ${columns.joinToString(",") { "`${it.name}`=?" }} WHERE $keyClause"

    override fun getDeleteStatementQuery() = "DELETE FROM ${getTableName()} WHERE $keyClause"

    /**
     * For LayerModel this starts `layerId` INTEGER, `name` TEXT and ends PRIMARY KEY(`layerId`)).
     * IF NOT EXISTS leaves an existing table as it is, so a column added to the list does not
     * reach an already created table this way.
     */
    override fun getCreationQuery() = "CREATE TABLE IF NOT EXISTS ${getTableName()}(" +
        columns.joinToString(", ") { "`${it.name}` ${it.type}" } + ", PRIMARY KEY(${keys.joinToString(",") { "`${it.name}`" }}))"

    /**
     * SQLite parameters are 1-based: column i binds to start + i + 1, so with start 0 the first
     * column goes to index 1.
     */
    override fun bindToInsertStatement(sqLiteStatement: DatabaseStatement, model: T, start: Int) =
        columns.forEachIndexed { index, column -> bind(sqLiteStatement, start + index + 1, column.value(model)) }

    /**
     * Reuses the insert binding for the SET part (indexes 1 to n), then binds the keys after it
     * for the WHERE part; with 3 columns and 2 keys, the keys go to indexes 4 and 5.
     */
    override fun bindToUpdateStatement(sqLiteStatement: DatabaseStatement, model: T) {
        bindToInsertStatement(sqLiteStatement, model, 0)
        keys.forEachIndexed { index, key -> bind(sqLiteStatement, columns.size + index + 1, key.value(model)) }
    }

    /**
     * Only the keys are bound, to indexes 1 to keyCount, matching keyClause.
     */
    override fun bindToDeleteStatement(sqLiteStatement: DatabaseStatement, model: T) =
        keys.forEachIndexed { index, key -> bind(sqLiteStatement, index + 1, key.value(model)) }

    /**
     * True when at least one row has all of the model's key values.
     */
    override fun exists(model: T, wrapper: DatabaseWrapper): Boolean =
        SQLite.selectCountOf().from(getModelClass()).where(getPrimaryConditionClause(model)).hasData(wrapper)

    /**
     * ANDs one equality per key, built from the key's column name and the model's value, e.g.
     * collection_uniqueCode = code AND layer_layerId = id.
     */
    override fun getPrimaryConditionClause(model: T): OperatorGroup = OperatorGroup.clause().apply {
        keys.forEach { key -> and(Property<Any>(getModelClass(), key.name).eq(key.value(model))) }
    }

    /**
     * Looks columns up by name, not position, so the cursor may hold them in any order or only
     * some of them.
     */
    override fun loadFromCursor(cursor: FlowCursor, model: T) = columns.forEach { column ->
        val index = cursor.getColumnIndex(column.name)
        // A column absent from the cursor (index -1) or holding NULL leaves the model's field
        // unchanged.
        if (index != -1 && !cursor.isNull(index)) column.load(model, cursor, index)
    }

    /**
     * Chooses the binding by the value's runtime type, matching each factory's read-back: Boolean
     * to 1/0 for bool, Date to epoch milliseconds for date, enums to their name for enum; any
     * other non-number binds its toString().
     */
    private fun bind(statement: DatabaseStatement, index: Int, value: Any?) = when (value) {
        null -> statement.bindNull(index)
        is Boolean -> statement.bindLong(index, if (value) 1L else 0L)
        is Number -> statement.bindNumber(index, value)
        is Date -> statement.bindLong(index, value.time)
        is Enum<*> -> statement.bindString(index, value.name)
        else -> statement.bindString(index, value.toString())
    }

    companion object {
        /**
         * Each factory fixes the SQL type and the cursor getter together; the value handed to set
         * is non-null because load runs only for non-null cells.
         */
        fun <T> int(name: String, get: (T) -> Int?, set: (T, Int) -> Unit) =
            Column<T>(name, "INTEGER", get) { model, cursor, index -> set(model, cursor.getInt(index)) }

        fun <T> text(name: String, get: (T) -> String?, set: (T, String) -> Unit) =
            Column<T>(name, "TEXT", get) { model, cursor, index -> set(model, cursor.getString(index)) }

        fun <T> real(name: String, get: (T) -> Double?, set: (T, Double) -> Unit) =
            Column<T>(name, "REAL", get) { model, cursor, index -> set(model, cursor.getDouble(index)) }

        /**
         * Reads true only for a stored 1, matching bind's 1L/0L; any other integer reads false.
         */
        fun <T> bool(name: String, get: (T) -> Boolean?, set: (T, Boolean) -> Unit) =
            Column<T>(name, "INTEGER", get) { model, cursor, index -> set(model, cursor.getInt(index) == 1) }

        fun <T> date(name: String, get: (T) -> Date?, set: (T, Date) -> Unit) =
            Column<T>(name, "INTEGER", get) { model, cursor, index -> set(model, Date(cursor.getLong(index))) }

        /**
         * inline with reified E so enumValues<E>() can list the entries; a stored name matching no
         * entry leaves the field unset instead of throwing.
         */
        inline fun <T, reified E : Enum<E>> enum(name: String, noinline get: (T) -> E?, crossinline set: (T, E) -> Unit) =
            Column<T>(name, "TEXT", get) { model, cursor, index ->
                enumValues<E>().firstOrNull { it.name == cursor.getString(index) }?.let { set(model, it) }
            }
    }
}
