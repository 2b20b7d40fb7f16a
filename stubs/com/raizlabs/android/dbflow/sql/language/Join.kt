// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

import com.raizlabs.android.dbflow.config.FlowManager

/** A JOIN of [joinTable] onto [from], with its ON conditions. */
class Join<TModel : Any, TFromModel : Any> internal constructor(
    private val from: From<TFromModel>,
    private val type: String,
    private val joinTable: Class<TModel>,
) {
    private val on = OperatorGroup.clause()

    fun on(vararg conditions: SQLOperator): From<TFromModel> {
        on.andAll(*conditions)
        return from
    }

    internal fun appendJoin(queryBuilder: StringBuilder, args: MutableList<Any?>) {
        queryBuilder.append(" ").append(type).append(" ").append(FlowManager.getTableName(joinTable))
        if (on.size() > 0) {
            queryBuilder.append(" ON ")
            on.appendConditionToQuery(queryBuilder, args)
        }
    }
}
