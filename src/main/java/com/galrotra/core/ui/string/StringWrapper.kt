/*
 * Defines text that is resolved against a Context only when needed, and the companion factories
 * pick the implementation for a resource, a plural, a literal or a joined list. Extension
 * functions give shorthand for a bare resource id and a plain string.
 */
package com.galrotra.core.ui.string

import android.content.Context

interface StringWrapper {
    override fun hashCode(): Int

    fun value(context: Context): String

    companion object {
        /**
         * The vararg array goes straight into the wrapper, so args may mix plain values and other
         * wrappers.
         */
        fun ofStringRes(stringRes: Int, vararg args: Any): StringWrapper = ResourceStringWrapper(
            stringRes = stringRes,
            args = args,
        )

        fun ofPluralsRes(pluralsRes: Int, quantity: Int, vararg args: Any): StringWrapper {
            return PluralsStringWrapper(
                pluralsRes = pluralsRes,
                quantity = quantity,
                args = args,
            )
        }

        fun ofString(value: String): StringWrapper {
            return ValueStringWrapper(value)
        }

        fun join(wrappers: List<StringWrapper>, separator: String): StringWrapper {
            return JoiningStringWrapper(wrappers, separator)
        }
    }
}

@Deprecated("Wrappers shouldn't stick around long.")
fun Int.asStringWrapper(): StringWrapper {
    return StringWrapper.ofStringRes(this)
}

/**
 * Wraps plain string
 */
fun String.wrap(): StringWrapper {
    return StringWrapper.ofString(this)
}
