/*
 * Passes each elevation scrubbing update, unchanged, to the fragment's mapViewModel.
 */
package com.galrotra.galrotra.routing

import com.galrotra.common.elevation.data.ElevationScrubbingData

private class ElevationScrubbingListener(
    private val fragment: ViewRouteDetailsFragment,
) : (ElevationScrubbingData) -> Unit {
    override fun invoke(elevationScrubbingData: ElevationScrubbingData) {
        fragment.mapViewModel.setElevationScrubbingData(elevationScrubbingData)
    }
}
