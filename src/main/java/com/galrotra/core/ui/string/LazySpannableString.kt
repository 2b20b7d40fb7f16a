/*
 * Adapts a lambda with a Context receiver into a SpannableStringWrapper; the block runs again on
 * every value call, and nothing is cached.
 */
package com.galrotra.core.ui.string

import android.content.Context
import android.text.SpannableString

class LazySpannableString(private val block: android.content.Context.() -> SpannableString) :
    SpannableStringWrapper {
    override fun value(context: Context): SpannableString = block(context)
}
