/*
 * Describes a plurals resource with a quantity and format arguments, resolved only when value gets
 * a context; equality and hash cover the resource, the quantity and the argument contents.
 */
package com.galrotra.core.ui.string

import android.content.Context

class PluralsStringWrapper(
    val pluralsRes: Int,
    val quantity: Int,
    vararg val args: Any,
) : StringWrapper {

    override fun value(context: Context): String {
        // Nested wrappers are turned into strings with the same context before formatting, and any
        // other argument passes through unchanged.
        val resolvedArgs = args.map {
            when (it) {
                is StringWrapper -> it.value(context = context)
                else -> it
            }
        }
        return context.resources.getQuantityString(pluralsRes, quantity, *resolvedArgs.toTypedArray())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluralsStringWrapper) return false

        if (pluralsRes != other.pluralsRes) return false
        if (quantity != other.quantity) return false
        // Arrays are compared element by element, so nested wrappers count as equal only when
        // their own equals says so.
        if (!args.contentEquals(other.args)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pluralsRes
        result = 31 * result + quantity
        result = 31 * result + args.contentHashCode()
        return result
    }
}
