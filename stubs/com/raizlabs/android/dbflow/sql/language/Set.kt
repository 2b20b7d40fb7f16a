// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

import com.raizlabs.android.dbflow.config.FlowManager

/** The SET part of an UPDATE: each `column`=? with its value as a parameter. */
class Set<TModel : Any> internal constructor(
    table: Class<TModel>,
    private val values: List<SQLOperator>,
) : BaseModelQueriable<TModel>(table) {
    override val kind: Kind get() = Kind.UPDATE

    fun where(vararg conditions: SQLOperator): Where<TModel> = Where(this, *conditions)

    override fun appendQuery(queryBuilder: StringBuilder, args: MutableList<Any?>) {
        queryBuilder.append("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ")
        values.forEachIndexed { index, value ->
            if (index > 0) queryBuilder.append(",")
            value.appendConditionToQuery(queryBuilder, args)
        }
    }
}
