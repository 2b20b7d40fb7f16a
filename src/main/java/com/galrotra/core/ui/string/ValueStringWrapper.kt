/*
 * Holds a literal string and returns it unchanged, ignoring the context.
 */
package com.galrotra.core.ui.string

import android.content.Context

@JvmInline
value class ValueStringWrapper(private val value: String) : StringWrapper {
    override fun value(context: Context): String = value
}
