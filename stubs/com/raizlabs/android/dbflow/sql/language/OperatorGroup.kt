// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

/** Conditions joined with AND / OR, written in parentheses when not empty. */
class OperatorGroup private constructor() : SQLOperator {
    private val conditions = mutableListOf<Pair<String, SQLOperator>>()

    fun and(sqlOperator: SQLOperator) = apply { conditions.add(" AND " to sqlOperator) }

    fun or(sqlOperator: SQLOperator) = apply { conditions.add(" OR " to sqlOperator) }

    fun andAll(vararg sqlOperators: SQLOperator) = apply { sqlOperators.forEach { and(it) } }

    fun orAll(vararg sqlOperators: SQLOperator) = apply { sqlOperators.forEach { or(it) } }

    fun size(): Int = conditions.size

    override fun appendConditionToQuery(queryBuilder: StringBuilder, args: MutableList<Any?>) {
        if (conditions.isEmpty()) {
            queryBuilder.append("1")
            return
        }
        queryBuilder.append("(")
        conditions.forEachIndexed { index, (separator, condition) ->
            if (index > 0) queryBuilder.append(separator)
            condition.appendConditionToQuery(queryBuilder, args)
        }
        queryBuilder.append(")")
    }

    companion object {
        @JvmStatic
        fun clause(): OperatorGroup = OperatorGroup()

        @JvmStatic
        fun clause(vararg condition: SQLOperator): OperatorGroup = OperatorGroup().andAll(*condition)
    }
}
