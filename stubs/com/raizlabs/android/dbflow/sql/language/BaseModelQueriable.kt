// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.InstanceAdapter
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.FlowCursor

/**
 * A query on [table]: SELECT rows into models, or run a DELETE / UPDATE. Values travel as bound
 * parameters; a DELETE or UPDATE tells the table's listeners that the table changed.
 */
abstract class BaseModelQueriable<TModel : Any> internal constructor(val table: Class<TModel>) {
    internal abstract val kind: Kind

    internal abstract fun appendQuery(queryBuilder: StringBuilder, args: MutableList<Any?>)

    internal enum class Kind { SELECT, COUNT, DELETE, UPDATE }

    /** The SQL text, with ? for each value. */
    fun getQuery(): String = StringBuilder().also { appendQuery(it, mutableListOf()) }.toString()

    private fun database(): DatabaseWrapper = FlowManager.getWritableDatabaseForTable(table)

    /**
     * Every value reaches rawQuery as a string argument, while DBFlow 4 writes values into the SQL
     * text as escaped literals.
     */
    private fun cursor(wrapper: DatabaseWrapper): FlowCursor {
        val args = mutableListOf<Any?>()
        val sql = StringBuilder().also { appendQuery(it, args) }.toString()
        return wrapper.rawQuery(sql, args.map { it.toString() }.toTypedArray())
    }

    fun query(): FlowCursor = cursor(database())

    fun query(wrapper: DatabaseWrapper): FlowCursor = cursor(wrapper)

    fun queryList(): MutableList<TModel> = queryList(database())

    fun queryList(wrapper: DatabaseWrapper): MutableList<TModel> = load(FlowManager.getInstanceAdapter(table), wrapper)

    fun querySingle(): TModel? = querySingle(database())

    fun querySingle(wrapper: DatabaseWrapper): TModel? = queryList(wrapper).firstOrNull()

    fun <Q : Any> queryCustomList(queryModelClass: Class<Q>): MutableList<Q> =
        load(FlowManager.getQueryModelAdapter(queryModelClass), database())

    fun <Q : Any> queryCustomSingle(queryModelClass: Class<Q>): Q? = queryCustomList(queryModelClass).firstOrNull()

    private fun <Q> load(adapter: InstanceAdapter<Q>, wrapper: DatabaseWrapper): MutableList<Q> =
        cursor(wrapper).use { cursor ->
            val models = mutableListOf<Q>()
            while (cursor.moveToNext()) {
                models.add(adapter.newInstance().also { adapter.loadFromCursor(cursor, it) })
            }
            models
        }

    /** The row count (a COUNT query) or the first column of the first row as a number. */
    fun longValue(): Long = longValue(database())

    fun longValue(wrapper: DatabaseWrapper): Long =
        cursor(wrapper).use { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L }

    fun count(): Long = longValue()

    fun hasData(): Boolean = hasData(database())

    fun hasData(wrapper: DatabaseWrapper): Boolean =
        if (kind == Kind.COUNT) longValue(wrapper) > 0 else cursor(wrapper).use { it.moveToFirst() }

    fun execute() = execute(database())

    fun execute(wrapper: DatabaseWrapper) {
        if (kind == Kind.SELECT || kind == Kind.COUNT) {
            cursor(wrapper).close()
            return
        }
        val args = mutableListOf<Any?>()
        val sql = StringBuilder().also { appendQuery(it, args) }.toString()
        val statement = wrapper.compileStatement(sql)
        try {
            args.forEachIndexed { index, value -> bind(statement, index + 1, value) }
            statement.executeUpdateDelete()
        } finally {
            statement.close()
        }
        DirectModelNotifier.get().notifyTableChanged(
            table,
            if (kind == Kind.DELETE) BaseModel.Action.DELETE else BaseModel.Action.UPDATE,
        )
    }

    internal companion object {
        fun bind(statement: com.raizlabs.android.dbflow.structure.database.DatabaseStatement, index: Int, value: Any?) =
            when (value) {
                null -> statement.bindNull(index)
                is Number -> statement.bindNumber(index, value)
                is ByteArray -> statement.bindBlob(index, value)
                else -> statement.bindString(index, value.toString())
            }
    }
}
