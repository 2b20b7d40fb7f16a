/*
 * Picks the source of the winter aerial imagery toggle UI state, delegating to the layer
 * management service use case when the client flag is set and to the other use case otherwise.
 */
package com.galrotra.galrotra.basemaps.v2.domain.winterAerial

import kotlinx.coroutines.flow.Flow
import galrotra.layermanagementservice.api.LmsClient

class WinterAerialImageryUsecasesImpl(
    val fetchWinterAerialImageryUIStateUseCase: FetchWinterAerialImageryUIStateUseCase,
    val fetchLMSWinterAerialImageryUIStateUseCase: FetchLMSWinterAerialImageryUIStateUseCase,
    val lmsClient: LmsClient,
) : WinterAerialImageryUsecases {
    override fun fetchWinterAerialImageryUIState(): Flow<ImageryToggleUIState> {
        // The flag is read on each call, so a flow already returned keeps its source even if the
        // flag later changes.
        return when (lmsClient.isUseLayerManagementService) {
            true -> fetchLMSWinterAerialImageryUIStateUseCase()
            false -> fetchWinterAerialImageryUIStateUseCase()
        }
    }
}
