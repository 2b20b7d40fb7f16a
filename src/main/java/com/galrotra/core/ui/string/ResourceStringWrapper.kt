/*
 * Follows the same pattern as the plurals wrapper for a plain string resource, with arguments
 * resolved at value time and equality based on the resource id and argument contents.
 */
package com.galrotra.core.ui.string

import android.content.Context

@Deprecated("Wrappers shouldn't stick around long.")
class ResourceStringWrapper(
    val stringRes: Int,
    vararg val args: Any,
) : StringWrapper {

    override fun value(context: Context): String {
        // A StringWrapper argument becomes its resolved text, so wrappers can nest inside format
        // arguments.
        val resolvedArgs = args.map {
            when (it) {
                is StringWrapper -> it.value(context)
                else -> it
            }
        }
        return context.getString(stringRes, *resolvedArgs.toTypedArray())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceStringWrapper) return false

        if (stringRes != other.stringRes) return false
        if (!args.contentEquals(other.args)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stringRes
        // contentHashCode matches the contentEquals check in equals, so equal instances get equal
        // hashes.
        result = 31 * result + args.contentHashCode()
        return result
    }
}
