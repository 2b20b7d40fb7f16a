// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

import com.raizlabs.android.dbflow.sql.language.property.IProperty

/** The WHERE, ORDER BY and LIMIT part of a query on [base]. */
class Where<TModel : Any> internal constructor(
    private val base: BaseModelQueriable<TModel>,
    vararg conditions: SQLOperator,
) : BaseModelQueriable<TModel>(base.table) {
    override val kind: Kind get() = base.kind
    private val group = OperatorGroup.clause(*conditions)
    private val orderBys = mutableListOf<OrderBy>()
    private var limit = -1
    private var offset = -1

    fun and(condition: SQLOperator) = apply { group.and(condition) }

    fun or(condition: SQLOperator) = apply { group.or(condition) }

    fun andAll(vararg conditions: SQLOperator) = apply { group.andAll(*conditions) }

    fun orderBy(orderBy: OrderBy) = apply { orderBys.add(orderBy) }

    fun orderBy(property: IProperty, ascending: Boolean) = orderBy(OrderBy(property, ascending))

    fun limit(count: Int) = apply { limit = count }

    fun offset(offset: Int) = apply { this.offset = offset }

    override fun appendQuery(queryBuilder: StringBuilder, args: MutableList<Any?>) {
        base.appendQuery(queryBuilder, args)
        if (group.size() > 0) {
            queryBuilder.append(" WHERE ")
            group.appendConditionToQuery(queryBuilder, args)
        }
        if (orderBys.isNotEmpty()) queryBuilder.append(" ORDER BY ").append(orderBys.joinToString(",") { it.getQuery() })
        if (limit >= 0) queryBuilder.append(" LIMIT ").append(limit)
        if (offset >= 0) queryBuilder.append(" OFFSET ").append(offset)
    }
}
