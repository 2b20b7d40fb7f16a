/*
 * Compose disposal hook that, when its effect leaves composition, clears the tooltip state held in
 * both view models passed to it.
 */
package com.galrotra.galrotra.sharing.presentation.location

import androidx.compose.runtime.DisposableEffectResult

import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel

class LocationSharingTooltipDisposable(
    private val locationSharingButtonViewModel: LocationSharingButtonViewModel,
    private val tooltipBubbleViewModel: TooltipBubbleViewModel
) : DisposableEffectResult {
    override fun dispose() {
        locationSharingButtonViewModel.clearTooltipPosition()
        // Resets the stored button location to null, alongside the position cleared above.
        tooltipBubbleViewModel.locationSharingButtonLocation = null
    }
}
