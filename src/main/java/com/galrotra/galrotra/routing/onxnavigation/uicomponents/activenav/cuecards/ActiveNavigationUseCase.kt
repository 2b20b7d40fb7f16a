/*
 * Builds a stream of the active navigation display by pairing the routing session's navigation
 * steps with the online state, then mapping each pair to a nullable display using the destination
 * name and the user's units.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards

import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.getDestinationName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ActiveNavigationUseCase(
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val connectivityRepository: ConnectivityRepository,
    private val unitSystem: UserUnitsUseCase,
) {
    fun invoke(): Flow<ActiveNavigationDisplay?> =
        navigationRepositoryV2.routingSessionV2.debugActiveNavigationSteps()
            .combine(connectivityRepository.isOnlineMode()) { session, isOnline ->
                Pair(session, isOnline)
            }.asActiveNavigation(
                destinationName = navigationRepositoryV2.getDestinationName(),
                unitSystem = unitSystem
            )
}
