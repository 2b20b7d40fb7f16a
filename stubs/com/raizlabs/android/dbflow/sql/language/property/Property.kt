// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language.property

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OrderBy

/** A column of [table]'s model; builds conditions whose values are sent as parameters. */
open class Property<T> @JvmOverloads constructor(
    val table: Class<*>?,
    val columnName: String,
    private val withTableName: Boolean = false,
) : IProperty {
    override fun getQuery(): String =
        if (withTableName && table != null) "${FlowManager.getTableName(table)}.`$columnName`" else "`$columnName`"

    /** The stored form of [value]; converted properties override this. */
    open fun toDb(value: Any?): Any? = value

    /** The same column written as `table`.`column`, for joins of tables sharing a column name. */
    open fun withTable(): Property<T> = Property(table, columnName, true)

    fun eq(value: T?): Operator<T> = Operator(this, "=", value)

    fun eq(property: IProperty): Operator<T> = Operator(this, "=", column = property)

    fun `is`(value: T?): Operator<T> = eq(value)

    fun notEq(value: T?): Operator<T> = Operator(this, "!=", value)

    fun notEq(property: IProperty): Operator<T> = Operator(this, "!=", column = property)

    fun greaterThan(value: T): Operator<T> = Operator(this, ">", value)

    fun greaterThanOrEq(value: T): Operator<T> = Operator(this, ">=", value)

    fun lessThan(value: T): Operator<T> = Operator(this, "<", value)

    fun lessThanOrEq(value: T): Operator<T> = Operator(this, "<=", value)

    fun like(value: String): Operator<T> = Operator(this, " LIKE ", value)

    fun isNull(): Operator<T> = Operator(this, Operator.IS_NULL)

    fun isNotNull(): Operator<T> = Operator(this, Operator.IS_NOT_NULL)

    fun `in`(values: Collection<T>): Operator<T> = Operator(this, " IN ", values = values)

    fun `in`(firstValue: T, vararg values: T): Operator<T> = `in`(listOf(firstValue) + values)

    fun notIn(values: Collection<T>): Operator<T> = Operator(this, " NOT IN ", values = values)

    fun asc(): OrderBy = OrderBy(this, true)

    fun desc(): OrderBy = OrderBy(this, false)
}
