/*
 * Binds text rows in the bottom sheet, showing a header, body text and an optional secondary
 * header with icon. When a row is expandable and still collapsed, the holder waits for layout and
 * then trims text longer than four lines. It appends a bold, black, clickable read-more suffix to
 * the trimmed text. Tapping the suffix marks the item expanded and passes the holder's adapter
 * position to setItemExpanded, leaving any redraw to the caller of that callback.
 */
package com.galrotra.galrotra.bottomsheet.recycler.text

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.BottomSheetTextItemBinding

/**
 * setItemExpanded receives the adapter position of the row whose read-more link was tapped.
 */
class BottomSheetTextDelegateAdapter(val setItemExpanded: (Int) -> Unit) : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RichContentTextViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BottomSheetTextItemBinding.inflate(inflater, parent, false)
        return RichContentTextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)

    inner class RichContentTextViewHolder(val binding: BottomSheetTextItemBinding) : BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            val context = itemView.context
            item as BottomSheetRecyclerViewText
            with(binding) {
                richContentTextHeader.text = context.getString(item.header)
                // Both branches first set the full text; only the collapsed expandable case goes
                // on to schedule trimming, so an expanded item simply shows everything.
                if (item.isExpandable && !item.isExpanded) {
                    richContentTextText.text = item.text
                    maybeMakeTextViewExpandable(item)
                } else {
                    richContentTextText.text = item.text
                }

                // The secondary header and its icon are shown only when both are present; if
                // either is null, both views are hidden.
                val secondaryHeaderVisibilty = if (item.secondaryHeader == null || item.secondaryHeaderIcon == null) View.GONE else View.VISIBLE
                if (secondaryHeaderVisibilty == View.VISIBLE) {
                    richContentTextSecondaryHeader.text = item.secondaryHeader
                    richContentTextSecondaryHeaderIcon.setImageResource(item.secondaryHeaderIcon ?: 0)
                }
                richContentTextSecondaryHeader.visibility = secondaryHeaderVisibilty
                richContentTextSecondaryHeaderIcon.visibility = secondaryHeaderVisibilty
            }
        }

        fun maybeMakeTextViewExpandable(item: BottomSheetRecyclerViewText): TextView = binding.richContentTextText.apply {
            // The check runs once, just before the next draw, when lineCount and layout reflect
            // the full text.
            OneShotPreDrawListener.add(this) {
                if (lineCount > 4) {
                    // This is the character offset just past the fourth line. For example, if that
                    // offset is 200 in a 300-character text, the hidden tail measures 99 and so
                    // passes the threshold.
                    val endIndex = layout.getLineEnd(3)
                    val trimmedEndLength = item.text.subSequence(endIndex, item.text.lastIndex).length
                    // Trimming is skipped when only a few characters would be hidden, leaving the
                    // full text in place.
                    if (trimmedEndLength > MIN_TRIMMED_STRING_LENGTH) {
                        // [3] index of lines is the 4th line displayed
                        val readMoreText = context.getString(R.string.more_text)
                        // Enough characters are cut to make room for the suffix, so it fits on the
                        // fourth line. With offset 200 and a six-character suffix, characters 0 to
                        // 193 are kept.
                        val trimmedText = item.text.substring(startIndex = 0, endIndex = endIndex - readMoreText.length)
                        val expandedText = "$trimmedText$readMoreText"
                        val spannable = SpannableString(expandedText)
                        // The span starts at the last occurrence of MORE in the combined string
                        // and runs to its end.
                        val mStart = expandedText.lastIndexOf(MORE)
                        val mEnd = expandedText.length
                        val readMoreClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                item.isExpanded = true
                                setItemExpanded(adapterPosition)
                            }
                            override fun updateDrawState(ds: TextPaint) {
                                // This drops the default link underline while keeping the span
                                // clickable.
                                ds.isUnderlineText = false
                            }
                        }
                        // [SUPERIMPOSES] color and boldness spans over readMoreClickableSpan
                        spannable.setSpan(StyleSpan(Typeface.BOLD), mStart, mEnd, 0)
                        spannable.setSpan(ForegroundColorSpan(Color.BLACK), mStart, mEnd, 0)
                        spannable.setSpan(readMoreClickableSpan, mStart, mEnd, 0)

                        text = spannable
                        // Without a movement method, the TextView does not deliver taps to the
                        // ClickableSpan.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }
}

/**
 * The threshold is a count of characters that would be hidden past the fourth line.
 */
private const val MIN_TRIMMED_STRING_LENGTH = 10
/**
 * This marker must appear in the read-more string resource so the clickable span can be located.
 */
private const val MORE = "More"
