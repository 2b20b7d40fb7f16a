package com.galrotra.galrotra.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The card system's bottom sheet: a material bottom sheet with the card states the screens ask for
 * (half expanded, expanded) and the share of the screen it covers in its current state.
 */
class CardSystemBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    /** Set from a layout (app:layout_behavior). */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var parentHeight = 0

    /** Told when the user starts dragging the sheet. */
    fun interface OnGestureInteractionListener {
        fun onGestureInteraction(behavior: CardSystemBottomSheetBehavior<*>)
    }

    /** Set by the bottom navigation while its sheet is collapsed and can hide; null otherwise (which stops at collapsed again). */
    var onGestureInteractionListener: OnGestureInteractionListener? = null
        set(value) {
            field = value
            if (value == null) skipCollapsed = false
        }

    init {
        addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_DRAGGING) onGestureInteractionListener?.onGestureInteraction(this@CardSystemBottomSheetBehavior)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    /** Whether dragging down can hide the sheet. */
    val hideable: Boolean
        get() = isHideable

    /** The share of the parent's height the sheet covers in its current state (0 while hidden). */
    val currentHeightPercent: Float
        get() = when (state) {
            STATE_EXPANDED -> if (parentHeight > 0) 1f - expandedOffset.toFloat() / parentHeight else 1f
            STATE_HALF_EXPANDED -> halfExpandedRatio
            STATE_COLLAPSED -> if (parentHeight > 0) peekHeight.toFloat() / parentHeight else 0f
            else -> 0f
        }

    fun setHalfExpanded() {
        state = STATE_HALF_EXPANDED
    }

    fun setExpanded() {
        state = STATE_EXPANDED
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        parentHeight = parent.height
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    companion object {
        /** The card sheet behavior of [view], which must be a child of a CoordinatorLayout laid out with one. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): CardSystemBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? CardSystemBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with CardSystemBottomSheetBehavior")
        }
    }
}
