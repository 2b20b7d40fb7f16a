/*
 * Keeps the layer management debug overlay in step with a visibility state flow, and opens or
 * closes it only when the overlay does not already match.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.layers.lms.LayerManagementDebugFragment
import com.galrotra.galrotra.layers.lms.LayerManagementState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LayerManagementDebugCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) : FlowCollector<LayerManagementState> {
    override suspend fun emit(state: LayerManagementState) {
        // Checking the current overlay keeps repeated visible states from stacking copies, and
        // hiding presses back only while that fragment is the overlay.
        if (state.isVisible && activity.overlayFragment !is LayerManagementDebugFragment) {
            activity.showFragmentSlide(LayerManagementDebugFragment.newInstance())
        } else if (!state.isVisible && activity.overlayFragment is LayerManagementDebugFragment) {
            activity.onBackPressed()
        }
    }
}
