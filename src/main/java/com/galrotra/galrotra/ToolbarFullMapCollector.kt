/*
 * Applies each full-map state emission to the main activity: the HRT toggle, drawer, up button,
 * and the exit and upgrade buttons. It then starts collecting the purchase experiments' map CTA
 * flow in the activity's own lifecycle scope, so that collection runs while the activity is
 * STARTED, independent of the collector's scope.
 */
package com.galrotra.galrotra

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ToolbarFullMapCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
) : FlowCollector<ToolbarViewModel.FullMapData> {
    override suspend fun emit(value: ToolbarViewModel.FullMapData) {
        activity.mainBinding?.topToolbarFrame?.toggleHrt(value.isHRTVisible)
        activity.setDrawerState(value.isDrawerStateVisible)

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(value.isDisplayHomeAsUpEnabled)

        // Rebuilds the options menu so it reflects the new up-button and drawer state.
        activity.invalidateOptionsMenu()

        activity.mainBinding?.fullMapExit?.isVisible = value.isFullMapExitButtonVisible
        activity.mainBinding?.basicUserFullScreenUpgradeButton?.isVisible =
            value.isFullMapUpgradeButtonVisible

        val mapCTA = activity.purchaseExperimentsViewModel.mapCTA
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapCTA.collect { mapCta ->
                    activity.updateMapCta(mapCta)
                }
            }
        }
    }
}
