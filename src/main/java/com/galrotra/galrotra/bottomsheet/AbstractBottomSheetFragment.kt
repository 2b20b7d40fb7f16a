package com.galrotra.galrotra.bottomsheet

import androidx.fragment.app.Fragment

/** A screen shown as a bottom sheet over the map. */
abstract class AbstractBottomSheetFragment : Fragment() {
    /** The host of a sheet with a drag handle: it shows its toolbar or hides it while the sheet covers the screen. */
    interface AbstractBottomSheetWithHandleInteractionListener {
        fun setToolbarVisible(visible: Boolean)
    }
}

fun AbstractBottomSheetFragment.AbstractBottomSheetWithHandleInteractionListener.hideToolbar() = setToolbarVisible(false)

fun AbstractBottomSheetFragment.AbstractBottomSheetWithHandleInteractionListener.showToolbar() = setToolbarVisible(true)
