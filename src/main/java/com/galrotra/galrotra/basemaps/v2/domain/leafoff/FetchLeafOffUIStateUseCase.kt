/*
 * Derives the leaf-off imagery toggle state from four sources: online mode, the viewer's
 * subscription, the selected basemap and an upsell experiment result. combineTransform waits until
 * each flow has emitted once, then re-evaluates and emits one state each time any of them emits.
 * Only the first lambda passed to handleVerticalSpecificBehavior can produce a state other than
 * UNAVAILABLE.
 */
package com.galrotra.galrotra.basemaps.v2.domain.leafoff

import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.common.result.Success
import com.galrotra.map.BasemapInfo
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.basemaps.v2.domain.winterAerial.ImageryToggleUIState
import com.galrotra.galrotra.basemaps.v2.imagery.ImageryUtils
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform

class FetchLeafOffUIStateUseCase(
    private val viewerRepository: ViewerRepository,
    private val basemapRepository: BasemapRepository,
    private val networkRepository: ConnectivityRepository,
    private val experimentsRepo: PurchaseExperimentsRepository,
) {
    operator fun invoke(): Flow<ImageryToggleUIState> {
        return combineTransform(
            networkRepository.isOnlineMode(),
            viewerRepository.subscriptionFlow,
            basemapRepository.selectedBasemapInfo,
            experimentsRepo.showUpsellImageryToggle(),
        ) { isOnlineMode, subscription, selectedBasemap, result ->
            val uiState =
                handleVerticalSpecificBehavior(
                    {
                        val leafOffEnabledForSubscription =
                            ImageryUtils.isLeafOffEnabledForSubscription(subscription)

                        when {
                            // The experiment branch comes first, so a Success holding true shows
                            // the upsell state even without a leaf-off subscription, while
                            // offline, or on TOPO. A false value or a non-Success result falls
                            // through to the subscription check.
                            result is Success && result.value ->
                                ImageryToggleUIState.AVAILABLE_UPSELL_AB_TEST_ENABLED

                            !leafOffEnabledForSubscription ->
                                ImageryToggleUIState.UNAVAILABLE

                            // Offline is checked before the basemap, so an entitled user on TOPO
                            // while offline gets AVAILABLE_DISABLED_OFFLINE rather than
                            // AVAILABLE_DISABLED.
                            !isOnlineMode ->
                                ImageryToggleUIState.AVAILABLE_DISABLED_OFFLINE

                            // When the user is entitled and online, only TOPO disables the toggle,
                            // and any other selected basemap leads to AVAILABLE_ENABLED.
                            selectedBasemap == BasemapInfo.TOPO ->
                                ImageryToggleUIState.AVAILABLE_DISABLED

                            else ->
                                ImageryToggleUIState.AVAILABLE_ENABLED
                        }
                    },
                    { ImageryToggleUIState.UNAVAILABLE },
                    { ImageryToggleUIState.UNAVAILABLE },
                    { ImageryToggleUIState.UNAVAILABLE },
                )
            emit(uiState)
        }
    }
}
