/*
 * Counterpart of StringWrapper for styled text: value yields a SpannableString for a context, and
 * the companion builds instances from a lambda.
 */
package com.galrotra.core.ui.string

import android.content.Context
import android.text.SpannableString

interface SpannableStringWrapper {
    fun value(context: Context): SpannableString

    companion object {
        fun ofLazySpannableString(block: Context.() -> SpannableString): SpannableStringWrapper =
            LazySpannableString(block)
    }
}
