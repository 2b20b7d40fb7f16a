/*
 * Opens or closes the basemap selection sheet to match each emitted visibility state.
 */
package com.galrotra.galrotra

import androidx.fragment.app.FragmentManager
import com.galrotra.hunt.basemaps.LmsBasemapSelectFragment
import com.galrotra.hunt.basemaps.ui.state.LmsBasemapSelectBottomSheetVisibilityState
import kotlinx.coroutines.flow.FlowCollector

class LmsBasemapSelectCollector(
    private val activity: MainActivity,
    private val fragmentTag: String
) : FlowCollector<LmsBasemapSelectBottomSheetVisibilityState> {
    override suspend fun emit(state: LmsBasemapSelectBottomSheetVisibilityState) {
        // The tag lookup stops a sheet already held by the fragment manager from being added
        // again, and closing applies only while this sheet is the overlay.
        if (state.isVisible && activity.supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            activity.showFragmentSlide(LmsBasemapSelectFragment.newInstance())
        } else if (!state.isVisible && activity.overlayFragment is LmsBasemapSelectFragment) {
            // The inclusive pop removes the transaction named for this fragment class together
            // with everything above it.
            activity.supportFragmentManager.popBackStack(
                activity.alternateContentTransactionName(LmsBasemapSelectFragment::class),
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }
}
