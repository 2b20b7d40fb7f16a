// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.structure.BaseModel

/** INSERT of one row of [values], in column order, as bound parameters. */
class Insert<TModel : Any> internal constructor(private val table: Class<TModel>) {
    private var values: List<Any?> = emptyList()
    private var conflict = ""

    fun values(vararg values: Any?) = apply { this.values = values.map { Operator.dbValue(it) } }

    fun orIgnore() = apply { conflict = " OR IGNORE" }

    fun orReplace() = apply { conflict = " OR REPLACE" }

    /** The new row id, or -1 when no row was inserted. */
    fun executeInsert(): Long {
        val statement = FlowManager.getWritableDatabaseForTable(table).compileStatement(
            "INSERT$conflict INTO ${FlowManager.getTableName(table)} VALUES (${values.joinToString(",") { "?" }})",
        )
        val id = try {
            values.forEachIndexed { index, value -> BaseModelQueriable.bind(statement, index + 1, value) }
            statement.executeInsert()
        } finally {
            statement.close()
        }
        if (id != -1L) DirectModelNotifier.get().notifyTableChanged(table, BaseModel.Action.INSERT)
        return id
    }
}
