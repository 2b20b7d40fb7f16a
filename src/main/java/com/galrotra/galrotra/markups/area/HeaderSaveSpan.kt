package com.galrotra.galrotra.markups.area

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.galrotra.galrotra.R

/**
 * Builds the "Save" menu label, padded with two spaces and colored according to
 * whether saving is currently enabled.
 */
class HeaderSaveSpan(
    private val savingEnabled: Boolean,
): (Context) -> SpannableString {
    override fun invoke(context: Context): SpannableString {
        // The label ends in two spaces, and the color span covers them too.
        val span = SpannableString("""${context.getString(R.string.menu_item_save)}  """)

        // Both states set a color; disabled uses the transparent theme color rather than leaving
        // the text uncolored.
        span.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, if(savingEnabled) R.color.app_theme_color else R.color.app_theme_transparent)

            ),
            0, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return span
    }
}
