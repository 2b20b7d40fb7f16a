package com.galrotra.galrotra.bottomnavigation

import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior

/** The card system's reactions to the bottom navigation's sheet. */
object CardSystemViewAdapter {
    /** A collapsed card the user drags no longer stops at collapsed: it opens or hides. */
    val onGestureInteractionListener = CardSystemBottomSheetBehavior.OnGestureInteractionListener { behavior ->
        behavior.skipCollapsed = true
    }
}
