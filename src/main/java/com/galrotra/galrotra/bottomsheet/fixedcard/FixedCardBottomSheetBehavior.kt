/*
 * Lays out a bottom sheet whose expanded position is a fraction of the parent's height and whose
 * peek height reaches down to a zero-height FixedCardPeekBoundary nested anywhere inside the
 * sheet. On each layout, after the base behavior lays out the sheet, both values are recomputed.
 * The boundary is found by a depth-first search and cached in a weak reference. The cache is
 * cleared whenever the behavior is attached to or detached from layout params, so the next layout
 * searches again.
 */
package com.galrotra.galrotra.bottomsheet.fixedcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.galrotra.R
import java.lang.ref.WeakReference

class FixedCardBottomSheetBehavior<V : View>(
    context: Context,
    attrs: AttributeSet?,
) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * Reused buffers for getLocationOnScreen, so no arrays are allocated on each layout pass.
     */
    private val parentLocation = IntArray(2)
    private val childLocation = IntArray(2)

    private var peekBoundaryRef: WeakReference<FixedCardPeekBoundary>? = null
    private var expandedOffsetPercent: Float = 0.08f

    init {
        isFitToContents = false
        attrs?.let {
            // With a base and pbase of 1, both "8%" and "8%p" read as 0.08; a missing attribute
            // keeps the 0.08 default.
            context.obtainStyledAttributes(it, R.styleable.CardSystemBottomSheet, 0, 0).apply {
                expandedOffsetPercent = getFraction(
                    R.styleable.CardSystemBottomSheet_expandedOffsetPercent,
                    1,
                    1,
                    0.08f
                )
                recycle()
            }
        }
    }

    /*
        Sets the expanded offset as a percent of the parent's height, and the peek height
        as the distance from the top of the sheet to the FixedCardPeekBoundary inside it.
     */
    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: V,
        layoutDirection: Int,
    ): Boolean {
        val superHandledLayout =
            super.onLayoutChild(parent, child, layoutDirection)
        // Recomputed on every layout, so it follows parent height changes; for example, a parent
        // 2000 px tall gives 2000 * 0.08 = 160 px.
        expandedOffset = (parent.height * expandedOffsetPercent).toInt()
        // Only a null reference triggers a search, so a cached empty reference (no boundary, or a
        // non-ViewGroup sheet) is not searched again until the attach/detach reset.
        if (peekBoundaryRef == null) {
            peekBoundaryRef = when (child) {
                is ViewGroup -> WeakReference(findPeekBoundary(child))
                else -> WeakReference(null)
            }
        }
        peekBoundaryRef?.get()?.let { peekBoundary ->

            val parentTop = child.apply {
                getLocationOnScreen(parentLocation)
            }.let { parentLocation[0] to parentLocation[1] }

            val peekBoundaryBottom = peekBoundary.apply {
                getLocationOnScreen(childLocation)
            }.let { childLocation[0] to childLocation[1] }

            // Only the y coordinates are used, and since the boundary's height is 0 its top is its
            // bottom; for example, a sheet top at 600 and a boundary at 900 give a peek height of
            // 300.
            peekHeight = peekBoundaryBottom.second - parentTop.second
        }

        return superHandledLayout
    }

    /**
     * Depth-first in child order; returns the first boundary found, or null if the tree has none.
     */
    fun findPeekBoundary(root: ViewGroup): FixedCardPeekBoundary? {
        return root.children.firstNotNullOfOrNull {
            when (it) {
                is FixedCardPeekBoundary -> it
                is ViewGroup -> findPeekBoundary(it)
                else -> null
            }
        }
    }

    override fun onAttachedToLayoutParams(layoutParams: CoordinatorLayout.LayoutParams) {
        super.onAttachedToLayoutParams(layoutParams)
        // Forces the next onLayoutChild to search the new sheet's tree instead of reusing a stale
        // boundary.
        peekBoundaryRef = null
    }

    override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()
        peekBoundaryRef = null
    }
}
