package com.galrotra.galrotra.customviews.recyclerviews

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    val verticalSpace: Int? = null,
    val horizontalSpace: Int? = null,
    val startSpacingInPx: Int? = null,
    val endSpacingInPx: Int? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Legacy form: with includeLeftSpace the gap between items is doubled and both list edges get
     * the single value. For example, 8 gives a 16 gap with 8 at start and end; without it, the
     * edges get no spacing.
     */
    @Deprecated("Deprecated in Java")
    constructor(verticalSpace: Int, horizontalSpace: Int, includeLeftSpace: Boolean) : this(
        verticalSpace,
        if (includeLeftSpace) horizontalSpace * 2 else horizontalSpace,
        if (includeLeftSpace) horizontalSpace else null,
        if (includeLeftSpace) horizontalSpace else null,
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // No offsets if no spacing given
        if (verticalSpace == null && horizontalSpace == null) return

        // No offsets if not yet bound
        val adapter = parent.adapter ?: return

        // Position of this item
        val position = parent.getChildAdapterPosition(view)

        // A view with no adapter position (-1) is neither first nor past the first, so it gets no
        // gap.
        val isFirst = position == 0
        val isLast = position == adapter.itemCount - 1

        // Vertical space calculations
        verticalSpace?.let { verticalSpacing ->
            if (isFirst && startSpacingInPx != null) {
                // Constrict first view in list only if a distinct spacing has been set
                outRect.top = startSpacingInPx
            }
            if (isLast && endSpacingInPx != null) {
                // Constrict last view in list only if a distinct spacing has been set
                outRect.bottom = endSpacingInPx
            }

            // Gaps go only above items after the first, so adjacent items are separated by exactly
            // one spacing.
            if (position >= 1) {
                // If not first view in list, apply normal spacing
                outRect.top = verticalSpacing
            }
        }

        // Horizontal space calculations
        horizontalSpace?.let { horizontalSpacing ->
            if (isFirst && startSpacingInPx != null) {
                // Constrict first view in list only if a distinct spacing has been set
                outRect.left = startSpacingInPx
            }
            if (isLast && endSpacingInPx != null) {
                // Constrict last view in list only if a distinct spacing has been set
                outRect.right = endSpacingInPx
            }

            // The left offset is the gap between items; the right offset is applied only to the
            // last item.
            if (position >= 1) {
                // If not first view in list, apply normal spacing
                outRect.left = horizontalSpacing
            }
        }
    }
}
