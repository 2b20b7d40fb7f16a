// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.property.IProperty

/** The FROM part of a SELECT or DELETE, with its joins. */
class From<TModel : Any> internal constructor(
    table: Class<TModel>,
    override val kind: Kind,
    private val properties: List<IProperty> = emptyList(),
) : BaseModelQueriable<TModel>(table) {
    private val joins = mutableListOf<Join<*, TModel>>()

    fun <J : Any> innerJoin(joinTable: Class<J>): Join<J, TModel> = Join(this, "INNER JOIN", joinTable).also { joins.add(it) }

    fun <J : Any> leftOuterJoin(joinTable: Class<J>): Join<J, TModel> = Join(this, "LEFT OUTER JOIN", joinTable).also { joins.add(it) }

    fun where(vararg conditions: SQLOperator): Where<TModel> = Where(this, *conditions)

    fun orderBy(orderBy: OrderBy): Where<TModel> = Where(this).orderBy(orderBy)

    fun orderBy(property: IProperty, ascending: Boolean): Where<TModel> = orderBy(OrderBy(property, ascending))

    fun limit(count: Int): Where<TModel> = Where(this).limit(count)

    override fun appendQuery(queryBuilder: StringBuilder, args: MutableList<Any?>) {
        val tableName = FlowManager.getTableName(table)
        queryBuilder.append(
            when (kind) {
                Kind.DELETE -> "DELETE"
                Kind.COUNT -> "SELECT COUNT(*)"
                else -> when {
                    properties.isNotEmpty() -> "SELECT " + properties.joinToString(",") { it.getQuery() }
                    // Only the selected table's columns, so a same-named column of a joined table can't shadow them.
                    joins.isNotEmpty() -> "SELECT $tableName.*"
                    else -> "SELECT *"
                }
            },
        ).append(" FROM ").append(tableName)
        joins.forEach { it.appendJoin(queryBuilder, args) }
    }
}
