/*
 * Recentres the map on each point the flow emits while the lifecycle is at least minActiveState.
 * The camera is offset by half the screen height that the bottom sheet currently covers.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.utils.getAdjustedScreenSize
import kotlinx.coroutines.flow.Flow

class CreateEditWaypointLaunchAndCollectCameraPosition(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: CreateEditWaypointFragment
) {
    /**
     * The offset is recomputed on every emission, so it follows the sheet's height at that moment.
     * Each emission must be an ONXPoint, or the cast throws.
     */
    suspend operator fun invoke() { lifecycleOwner.repeatOnLifecycle(minActiveState) { flow.collect { point -> with(fragment.requireViewBinding) { val height = fragment.context.getAdjustedScreenSize(CardSystemBottomSheetBehavior.from(bottomSheet).currentHeightPercent) / 2;fragment.mapViewModel.requestCameraPosition(ONXCameraPosition.PointWithOffset(point as ONXPoint, height), true) } } } }
}
