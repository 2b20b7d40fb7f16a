/*
 * Derives the winter aerial toggle state from online mode and the selected basemap, re-evaluated
 * on each emission of either. It never yields UNAVAILABLE.
 */
package com.galrotra.galrotra.basemaps.v2.domain.winterAerial

import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.map.BasemapInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** Winter aerial imagery outside the layer management service: needs a network and a non-topo basemap. */
class FetchWinterAerialImageryUIStateUseCase(
    private val basemapRepository: BasemapRepository,
    private val networkRepository: ConnectivityRepository,
) {
    operator fun invoke(): Flow<ImageryToggleUIState> =
        combine(networkRepository.isOnlineMode(), basemapRepository.selectedBasemapInfo) { isOnline, basemap ->
            when {
                // Offline wins over the basemap check. Offline on topo gives
                // AVAILABLE_DISABLED_OFFLINE, not AVAILABLE_DISABLED.
                !isOnline -> ImageryToggleUIState.AVAILABLE_DISABLED_OFFLINE
                basemap == BasemapInfo.TOPO -> ImageryToggleUIState.AVAILABLE_DISABLED
                else -> ImageryToggleUIState.AVAILABLE_ENABLED
            }
        }
}
