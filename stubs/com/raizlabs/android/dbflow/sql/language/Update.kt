// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

/** UPDATE of [table]; [set] gives the new column values. */
class Update<TModel : Any> internal constructor(private val table: Class<TModel>) {
    fun set(vararg conditions: SQLOperator): Set<TModel> = Set(table, conditions.toList())
}
