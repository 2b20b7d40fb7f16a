/*
 * Updates the DiscoverTrailsViewModel, through its fragment, when the bottom sheet settles into a
 * final state. Half-expanded either runs the first trail search or asks for the STA prompt,
 * collapsed or hidden withdraws the prompt and hides discover, and any other settled state marks
 * discover visible.
 */
package com.galrotra.galrotra.discover.discovertrails

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetSTACallback(private val fragment: DiscoverTrailsFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_DRAGGING -> { /* We don't care about this state */ }

            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                // firstSearchComplete is cleared in the fragment's onStop, so the first
                // half-expansion after a restart searches again.
                if (!fragment.viewModel.state.value.firstSearchComplete) {
                    fragment.viewModel.updateTrails(false)
                } else {
                    fragment.viewModel.shouldShowSTA(true)
                }
                fragment.viewModel.setDiscoverVisible(true)
            }

            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN,
            -> {
                fragment.viewModel.shouldShowSTA(false)
                fragment.viewModel.setDiscoverVisible(false)
            }

            else -> fragment.viewModel.setDiscoverVisible(true)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
