/*
 * Shows a tip as an optional icon beside one line of text whose trailing part is bold.
 */
package com.galrotra.galrotra.featurequery.richcontent.customviews

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrotra.galrotra.databinding.TipTextLayoutBinding

/**
 * Renders a tip with optional image given a tip string to display
 */
class TipTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout to this view, so no separate addView call is
     * needed.
     */
    private val viewBinding = TipTextLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    fun setFields(labelText: String, boldText: String, drawableId: Int?) {
        // Display image if resource id provided
        drawableId?.let {
            viewBinding.richContentTipIcon.visibility = View.VISIBLE
            viewBinding.richContentTipIcon.setImageResource(drawableId)
        } ?: run {
            viewBinding.richContentTipIcon.visibility = View.GONE
        }
        // Create spannable string which includes label + bolded portion of string
        val spannable: Spannable = SpannableString("${labelText.trim()} ${boldText.trim()}")
        // The search uses boldText as given and takes its first occurrence. For example, label
        // "Tip:" and bold "Go" give "Tip: Go", index 5, and a span over 5 to 7. If the text is not
        // found (for example when trimming removed its spaces), the result is -1 and the text
        // stays plain.
        spannable.indexOf(boldText).let {
            if (it >= 0) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), it, it + boldText.length, 0)
            }
        }
        viewBinding.richContentTipText.text = spannable
    }
}
