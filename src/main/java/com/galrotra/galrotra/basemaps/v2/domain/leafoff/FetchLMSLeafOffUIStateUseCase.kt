/*
 * Turns the per-user leaf-off layer record from the layer management service and the device's
 * offline state into an imagery toggle state. Both flows are combined, so a new state is produced
 * whenever either one emits. Only the first of the four lambdas passed to
 * handleVerticalSpecificBehavior can give anything other than UNAVAILABLE.
 */
package com.galrotra.galrotra.basemaps.v2.domain.leafoff

import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.basemaps.v2.domain.winterAerial.ImageryToggleUIState
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import galrotra.layermanagementservice.api.LmsClient

class FetchLMSLeafOffUIStateUseCase(
    private val connectivityUtils: ConnectivityUtils,
    private val lmsClient: LmsClient,
) {
    operator fun invoke(): Flow<ImageryToggleUIState> {
        // Emitting null first lets combine produce UNAVAILABLE at once, paired with the first
        // offline value, instead of waiting for the layer record to arrive.
        val leafOffDtoFlow = lmsClient
            .lmsRepository
            .getUserLayerForLayerIdFlow(BasemapImageryPreference.LEAF_OFF.lmsLayerId)
            .onStart { emit(null) }

        return combine(
            connectivityUtils.offlineFlow,
            leafOffDtoFlow,
        ) { isOffline, leafOffDto ->
            handleVerticalSpecificBehavior(
                {
                    when {
                        leafOffDto == null -> ImageryToggleUIState.UNAVAILABLE
                        !leafOffDto.hasAccess -> ImageryToggleUIState.UNAVAILABLE
                        // Offline is checked before enabled, so with hasAccess=true,
                        // availableOffline=false, enabled=true and offline=true the result is
                        // AVAILABLE_DISABLED_OFFLINE, not AVAILABLE_ENABLED.
                        !leafOffDto.availableOffline && isOffline -> ImageryToggleUIState.AVAILABLE_DISABLED_OFFLINE
                        !leafOffDto.enabled -> ImageryToggleUIState.AVAILABLE_DISABLED
                        leafOffDto.enabled -> ImageryToggleUIState.AVAILABLE_ENABLED
                        else -> ImageryToggleUIState.UNAVAILABLE
                    }
                },
                { ImageryToggleUIState.UNAVAILABLE },
                { ImageryToggleUIState.UNAVAILABLE },
                { ImageryToggleUIState.UNAVAILABLE },
            )
        }
    }
}
