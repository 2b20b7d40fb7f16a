// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language

import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.sql.language.property.Property
import java.util.Date

/**
 * A comparison of [property] with a value (sent as a parameter, after the property's converter),
 * another column, a list of values, or NULL.
 */
class Operator<T> internal constructor(
    private val property: Property<*>,
    private val operation: String,
    private val value: Any? = null,
    private val values: Collection<*>? = null,
    private val column: IProperty? = null,
) : SQLOperator {
    override fun appendConditionToQuery(queryBuilder: StringBuilder, args: MutableList<Any?>) {
        queryBuilder.append(property.getQuery())
        when {
            column != null -> queryBuilder.append(operation).append(column.getQuery())
            values != null -> queryBuilder.append(operation).append(values.joinToString(",", "(", ")") { value ->
                args.add(dbValue(property.toDb(value)))
                "?"
            })
            operation == IS_NULL || operation == IS_NOT_NULL -> queryBuilder.append(operation)
            else -> dbValue(property.toDb(value)).let { db ->
                if (db == null) {
                    queryBuilder.append(if (operation == "!=") IS_NOT_NULL else IS_NULL)
                } else {
                    queryBuilder.append(operation).append("?")
                    args.add(db)
                }
            }
        }
    }

    internal companion object {
        const val IS_NULL = " IS NULL"
        const val IS_NOT_NULL = " IS NOT NULL"

        /** The stored form of a plain value: enums by name, booleans as 1/0, dates as epoch millis. */
        fun dbValue(value: Any?): Any? = when (value) {
            is Enum<*> -> value.name
            is Boolean -> if (value) 1L else 0L
            is Date -> value.time
            else -> value
        }
    }
}
