/*
 * Fetches a state's fish focus through the injected use case and saves its location and zoom level
 * as the location preference. Nothing is saved when the focus, its location or its zoom level is
 * null.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.galrotra.utils.State
import com.galrotra.galrotra.utils.firstzoom.LocationPreferenceSaver

class RealPreferredStateFocusUseCase(
    private val fetchFishFocusByStateUseCase: FetchFishFocusByStateUseCase,
    private val locationPreferenceSaver: LocationPreferenceSaver,
) : PreferredStateFocusUseCase {
    override suspend fun fetchAndSavePreferredStateFocus(state: State) {
        val fishFocus = fetchFishFocusByStateUseCase.invoke(state)

        fishFocus?.location?.let { location ->
            fishFocus.zoomLevel?.let { zoomLevel ->
                locationPreferenceSaver.saveLocation(
                    lat = location.latitude().toFloat(),
                    lon = location.longitude().toFloat(),
                    zoom = zoomLevel.toFloat(),
                )
            }
        }
    }
}
