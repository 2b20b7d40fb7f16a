package com.galrotra.galrotra.navigation.routing.repositories.v2

import com.galrotra.map.NavigateToPoint
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The navigation requests of the app: a point to navigate to in the app, or in another app. Only
 * the requests that the code in the build makes are here (RequestNavigationUseCase's); the
 * navigation session itself is not in the build.
 */
@Singleton
class NavigationRepositoryV2 @Inject constructor() {
    private val _requestedInternalNavigationPoint = MutableStateFlow<NavigateToPoint?>(null)
    val requestedInternalNavigationPoint: StateFlow<NavigateToPoint?> = _requestedInternalNavigationPoint.asStateFlow()

    private val _requestedExternalNavigationPoints = MutableSharedFlow<NavigateToPoint>(extraBufferCapacity = 1)
    val requestedExternalNavigationPoints: SharedFlow<NavigateToPoint> = _requestedExternalNavigationPoints.asSharedFlow()

    fun requestInternalNavigateToPoint(navigateToPoint: NavigateToPoint) {
        _requestedInternalNavigationPoint.value = navigateToPoint
    }

    fun requestExternalNavigateToPoint(navigateToPoint: NavigateToPoint) {
        _requestedExternalNavigationPoints.tryEmit(navigateToPoint)
    }
}
