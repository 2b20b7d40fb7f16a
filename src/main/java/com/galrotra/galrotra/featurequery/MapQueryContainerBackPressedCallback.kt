/*
 * Routes system back presses for the map query container through its bottom sheet state and child
 * back stack: an open sheet pops one child or hides itself, a hidden sheet passes the press to the
 * activity, and any other state returns to half-expanded.
 */
package com.galrotra.galrotra.featurequery

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import timber.log.Timber

class MapQueryContainerBackPressedCallback(
    private val fragment: MapQueryContainerFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // State is null without a bottom sheet behavior; that reaches the final branch, where the
        // null-safe assignment does nothing.
        val bottomSheetState = (fragment.bottomSheetBehavior as CardSystemBottomSheetBehavior?)?.state
        if (bottomSheetState == BottomSheetBehavior.STATE_HALF_EXPANDED ||
            bottomSheetState == BottomSheetBehavior.STATE_EXPANDED
        ) {
            val backStackEntryCount = fragment.childFragmentManager.backStackEntryCount
            if (backStackEntryCount > 0) {
                try {
                    // The view model flag picks a synchronous pop or one queued on the fragment
                    // manager.
                    if (fragment.mapQueryContainerViewModel.mapQueryFragmentPopImmediateSplit) {
                        fragment.childFragmentManager.popBackStackImmediate()
                    } else {
                        fragment.childFragmentManager.popBackStack()
                    }

                    // Show page action buttons when at the (base) fragment on top of the back stack
                    fragment.getViewBinding()?.favoriteButton?.visibility =
                        if (backStackEntryCount == 1) View.VISIBLE else View.GONE
                    // The count was read before popping, so 1 means the base fragment is now
                    // showing; for example, a count of 2 leaves one entry stacked and hides both.
                    fragment.getViewBinding()?.composeActionButtons?.visibility =
                        if (backStackEntryCount == 1) View.VISIBLE else View.GONE
                } catch (ex: Exception) {
                    Timber.e(
                        ex,
                        "MapQueryContainerFragment back failed. popBackStackImmediate() = ${fragment.mapQueryContainerViewModel.mapQueryFragmentPopImmediateSplit}"
                    )
                }
            } else {
                // hide the bottom sheet when the back stack is empty
                (fragment.bottomSheetBehavior as CardSystemBottomSheetBehavior?)?.state =
                    BottomSheetBehavior.STATE_HIDDEN
            }
        } else if (bottomSheetState == BottomSheetBehavior.STATE_HIDDEN) {
            // dismiss bottom sheet and map query
            this.isEnabled = false
            // Disabling first lets the activity's back dispatch skip this callback and reach the
            // next handler instead of looping here.
            fragment.activity?.onBackPressed()
        } else {
            // bring the bottom sheet back to half expanded state
            (fragment.bottomSheetBehavior as CardSystemBottomSheetBehavior?)?.state =
                BottomSheetBehavior.STATE_HALF_EXPANDED
            this.isEnabled = true
        }
    }
}
