/*
 * Builds the header's save label as a coloured span. The label text comes from a Context, and the
 * enabled flag picks one of two theme colours.
 */
package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.galrotra.galrotra.R

internal class HeaderSaveSpan(
    private val enabled: Boolean
) : Function1<Context, SpannableString> {

    /**
     * Adds two trailing spaces after the save text and colours the whole string, spaces included.
     */
    override fun invoke(context: Context): SpannableString {
        val span = SpannableString("${context.getString(R.string.menu_item_save)}  ")
        // The span runs from 0 to span.length with SPAN_INCLUSIVE_INCLUSIVE, so text inserted at
        // either end also takes the colour.
        span.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    if (enabled) R.color.app_theme_color else R.color.app_theme_transparent
                )
            ),
            0,
            span.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return span
    }

}
