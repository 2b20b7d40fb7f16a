/*
 * Connects the landscape map controls (layers, 2D/3D, location, and the button group's visibility)
 * to the activity's view models. The constructor registers the component as an observer of the
 * activity's lifecycle. On ON_CREATE it attaches click listeners and starts flow collectors that
 * run only while the activity is at least STARTED. State flows from view-model streams into the
 * views, and clicks call back into the view models; every other lifecycle event is ignored.
 */
package com.galrotra.galrotra.landscape

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.hunt.basemaps.LmsBasemapSelectViewModel
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.locationPermissionFragment
import com.galrotra.galrotra.weather.WeatherViewModel
import kotlinx.coroutines.launch
import galrotra.layermanagementservice.api.LmsClient

class MainActivityLandscapeUIComponent(
     val basemapSelectionViewModel: BasemapSelectionViewModel,
     val bottomNavigationViewModel: BottomNavigationViewModel,
     val mainActivity: MainActivity,
     val mainActivityViewModel: MainActivityViewModel,
     val mapViewModel: MapViewModel,
     val send: SendAnalyticsEventUseCase,
     val toolbarViewModel: ToolbarViewModel,
     val weatherViewModel: WeatherViewModel,
     val milestoneChecklistViewModel: MilestoneChecklistViewModel,
     val lmsBasemapSelectViewModel: LmsBasemapSelectViewModel,
     val lmsClient: LmsClient,
) : LifecycleEventObserver {
    init {
        // A lifecycle registry replays missed events to an observer added late, so ON_CREATE is
        // still delivered if this object is built after the activity was created.
        mainActivity.lifecycle.addObserver(this)
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            // Every binding access uses a safe call, so if mainBinding is null at this point the
            // buttons get no listeners or collectors.
            Lifecycle.Event.ON_CREATE -> {
                setUpLayersButton()
                setUpDimensionsButton()
                setupLocationButton()
                toolbarViewModel.let { vm ->
                    mainActivity.lifecycleScope.launch {
                        // repeatOnLifecycle cancels collection on STOP and restarts it on START,
                        // so visibility is re-applied from the flow after the activity returns to
                        // the foreground.
                        mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            vm.isFullMapEnabled().collect { data ->
                                mainActivity.mainBinding?.landscapeMapButtonsGroup?.isVisible = data.isBottomNavigationVisible
                            }
                        }
                    }
                }

            }
            else -> Unit
        }
    }


    fun setUpLayersButton() {
        mainActivity.mainBinding?.landscapeLayersButton
            ?.setOnClickListener {
                // Works as a toggle: when the combined layers overlay is already showing, a back
                // press dismisses it; otherwise the view model is asked to open it.
                when (mainActivity.overlayFragment) {
                    is CombinedBasemapLayersFragment -> mainActivity.onBackPressedDispatcher.onBackPressed()
                    else -> {
                        mainActivityViewModel.requestCombinedBasemapLayersSelection()
                    }
                }
            }
    }

    fun setUpDimensionsButton() {
        mainActivity.mainBinding?.landscapeDimensionsButton
            ?.let { landscapeDimensionsButton ->
                mapViewModel.let { mapVm ->
                    mapVm.terrain3d.let { terrain3D ->
                        mainActivity.lifecycleScope.launch {
                            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                // Keeps threeDSelected in step with the terrain3d flow, so the
                                // click handler below branches on the map's actual state and not
                                // only on earlier clicks.
                                terrain3D.collect { it ->
                                    landscapeDimensionsButton.threeDSelected = it
                                }
                            }
                        }
                    }
                    landscapeDimensionsButton.setOnClickListener {
                        if (landscapeDimensionsButton.threeDSelected) {
                            // currently in 3D, switch to 2D
                            mapVm.setMap2d(
                                basemapSelectionViewModel.currentBasemapMarketingString
                            )
                            // Set right away rather than waiting for terrain3d to emit, so the
                            // button reflects 2D immediately.
                            landscapeDimensionsButton.threeDSelected = false
                        } else {
                            // currently in 2D, switch to 3D if allowed
                            mapVm.setMap3dOrShowWarning(
                                basemapSelectionViewModel.currentBasemapMarketingString,
                                basemapSelectionViewModel.subscription,
                                mainActivity.supportFragmentManager
                            ) {
                                // Set only inside the callback passed to setMap3dOrShowWarning, so
                                // the button switches to 3D only when that call invokes it.
                                landscapeDimensionsButton.threeDSelected = true
                            }
                        }
                    }
                }
            }
    }


    fun setupLocationButton() {
        val locationButton = mainActivity.mainBinding?.landscapeLocationButton

        // Observed with the activity as owner, so updates reach the button only while the activity
        // is active.
        bottomNavigationViewModel.locationButtonState.observe(mainActivity) { buttonState ->
            locationButton?.let {
                it.isSelected = buttonState.isSelected
                it.isActivated = buttonState.isActivated
            }
        }

        mapViewModel.mapViewMode.let { mapViewModeFlow ->
            mainActivity.lifecycleScope.launch {
                mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each view mode change is handed to the bottom navigation view model, which
                    // recomputes locationButtonState; the button therefore updates through the
                    // LiveData observer above rather than directly from this flow.
                    mapViewModeFlow.collect { mapviewMode ->
                        bottomNavigationViewModel.setLocationButtonState(mapviewMode)
                    }
                }
            }
        }


        locationButton?.setOnClickListener {
            // If locationPermissionFragment is null the click does nothing; the view mode is
            // toggled only from inside the permission callback.
            mainActivity.locationPermissionFragment?.doWithLocationPermissions {
                mapViewModel.toggleMapViewMode()
            }
        }
    }

}
