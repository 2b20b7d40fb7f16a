/*
 * Draws the list divider drawable in a strip above each row after position 0: getItemOffsets
 * reserves the strip's height, and onDraw paints the drawable into exactly that strip, so both
 * must keep the same position test.
 */
package com.galrotra.galrotra.content.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R

/** A divider above every row of a list but the first (the list's header). */
class SkipFirstDivider(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Construction throws if the drawable cannot be loaded.
     */
    private val divider = ContextCompat.getDrawable(context, R.drawable.list_divider)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no adapter position reports -1 and, like row 0, gets no space.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = divider.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            divider.setBounds(parent.paddingLeft, child.top - divider.intrinsicHeight, parent.width - parent.paddingRight, child.top)
            divider.draw(c)
        }
    }
}
