package com.galrotra.galrotra.customviews.recyclerviews

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces quick-stat tiles: [verticalSpace] below each and [horizontalSpace] after each (and before the first with [includeStartSpace]). */
class QuickStatItemDecoration(
    private val verticalSpace: Int,
    private val horizontalSpace: Int,
    private val includeStartSpace: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = verticalSpace
        outRect.right = horizontalSpace
        if (includeStartSpace && parent.getChildAdapterPosition(view) == 0) outRect.left = horizontalSpace
    }
}
