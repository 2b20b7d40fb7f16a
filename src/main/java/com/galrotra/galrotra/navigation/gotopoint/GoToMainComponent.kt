/*
 * Ties the go-to view model to the main activity's map. start collects the id being navigated to,
 * and for each new id it stops any running location updates and resolves the content's location.
 * It then draws the line from the user's current position, and when there is a destination it
 * restarts location updates that redraw on every fix. collectLatest cancels the work for an older
 * id once a newer one arrives, and all drawing runs in the activity's lifecycle scope.
 */
package com.galrotra.galrotra.navigation.gotopoint

import androidx.lifecycle.lifecycleScope
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.navigation.gotopoint.location.GotoLocationServices
import com.galrotra.galrotra.navigation.gotopoint.usecase.DrawGotoMapLineUseCase
import com.galrotra.galrotra.navigation.gotopoint.usecase.GetContentLocationByIdUseCase
import com.galrotra.galrotra.navigation.gotopoint.usecase.GetUserLocationUseCase
import com.galrotra.galrotra.navigation.gotopoint.usecase.GotoContentUiUseCase
import com.galrotra.galrotra.navigation.gotopoint.usecase.LocationPermissionGateUseCase
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.di.OnxGpsLocationManagerFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The go-to-point navigation of the main screen: while a waypoint is led to ([GoToNavigationViewModel]), the map
 * shows a line from the user's position to it, drawn again as the user moves, and the go-to header its distance and direction.
 */
class GoToMainComponent(
    private val mainActivity: MainActivity,
    markupRepository: WrapperMarkupRepository,
    locationManagerFactory: OnxGpsLocationManagerFactory,
) {
    private val getContentLocation = GetContentLocationByIdUseCase(markupRepository)
    private val locationServices =
        GotoLocationServices(mainActivity, LocationPermissionGateUseCase(mainActivity), locationManagerFactory, mainActivity.lifecycleScope)

    fun start(viewModel: GoToNavigationViewModel) {
        mainActivity.lifecycleScope.launch {
            // A null id still runs this block. With no destination, the line use case is called
            // with nulls and location updates stay stopped.
            viewModel.navigatingToContentId.collectLatest { contentId ->
                val drawGotoLine = DrawGotoMapLineUseCase(mainActivity.mainBinding)
                val showHeader = GotoContentUiUseCase(mainActivity.mainBinding)
                // Units are read again for each id, so a units change applies from the next
                // navigation onward.
                val unitSystem = UnitSystem.fromSharedPreferences(mainActivity)
                val destination = contentId?.let { getContentLocation(it) }
                suspend fun drawLine(position: ONXPoint?) {
                    // The header needs both points, but the line use case is called even when one
                    // of them is missing.
                    if (position != null && destination != null) showHeader(position, destination, unitSystem)
                    drawGotoLine(position, destination, unitSystem)
                }
                // Stopping first leaves only one set of callbacks running, the one for the current
                // destination.
                locationServices.stop()
                drawLine(destination?.let { GetUserLocationUseCase(mainActivity.mainBinding)() })
                if (destination != null) {
                    locationServices {
                        // Each fix launches its own coroutine, so redraws are not awaited and may
                        // overlap.
                        updatedCallback = { position -> mainActivity.lifecycleScope.launch { drawLine(position) } }
                    }
                }
            }
        }
    }
}
