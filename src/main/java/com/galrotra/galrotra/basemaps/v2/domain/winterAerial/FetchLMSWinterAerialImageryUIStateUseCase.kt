/*
 * Derives the winter aerial toggle state by combining offline status with the user's layer for the
 * winter aerial id. It re-evaluates whenever either flow emits.
 */
package com.galrotra.galrotra.basemaps.v2.domain.winterAerial

import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import galrotra.layermanagementservice.api.LmsClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

/** Winter aerial imagery from the layer management service, read as the leaf-off layer is. */
class FetchLMSWinterAerialImageryUIStateUseCase(
    private val connectivityUtils: ConnectivityUtils,
    private val lmsClient: LmsClient,
) {
    /**
     * combine waits for a first value from each source. Emitting null first yields UNAVAILABLE
     * before the layer lookup answers.
     */
    operator fun invoke(): Flow<ImageryToggleUIState> = combine(
        connectivityUtils.offlineFlow,
        lmsClient.lmsRepository.getUserLayerForLayerIdFlow(BasemapImageryPreference.WINTER_AERIAL.lmsLayerId).onStart { emit(null) },
    ) { isOffline, layer ->
        when {
            // The order matters. The access check comes before the offline check, so a layer
            // without access stays UNAVAILABLE even offline.
            layer == null || !layer.hasAccess -> ImageryToggleUIState.UNAVAILABLE
            // A layer available offline skips this case and falls through to the enabled check.
            !layer.availableOffline && isOffline -> ImageryToggleUIState.AVAILABLE_DISABLED_OFFLINE
            !layer.enabled -> ImageryToggleUIState.AVAILABLE_DISABLED
            else -> ImageryToggleUIState.AVAILABLE_ENABLED
        }
    }
}
