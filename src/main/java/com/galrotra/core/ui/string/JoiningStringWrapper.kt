/*
 * Resolves each wrapped string against one context and joins them with the separator between
 * neighbours, so "a" and "b" with ", " give "a, b" and an empty list gives "".
 */
package com.galrotra.core.ui.string

import android.content.Context

data class JoiningStringWrapper(
    private val wrappers: List<StringWrapper>,
    private val separator: String,
) : StringWrapper {
    override fun value(context: Context): String = buildString {
        wrappers.forEachIndexed { i, item ->
            append(item.value(context))
            if (i != wrappers.lastIndex) {
                append(separator)
            }
        }
    }
}
