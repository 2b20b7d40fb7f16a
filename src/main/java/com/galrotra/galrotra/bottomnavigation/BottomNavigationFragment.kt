/*
 * Hosts the map's bottom navigation bar, the card bottom sheet whose child fragment follows the
 * selected tab, and the buttons anchored over the map. Flow and LiveData collectors started in
 * onViewCreated take state from many activity-scoped view models and mostly reach views through
 * the nullable viewBinding. A tab selection runs menuItemSelectedListener, then onNavItemSelected,
 * getFragmentForMenuItem and showFragment, which sets the sheet state first and then replaces the
 * child in bottom_navigation_fragment_container. onResume and onPause pair up the sheet callback,
 * the compass job and a 300 ms scheduled task, while onStart and onStop pair up the back callback
 * and a layout listener. Behaviour that differs per vertical is picked by
 * handleVerticalSpecificBehavior from four lambdas.
 */
package com.galrotra.galrotra.bottomnavigation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.EventDebugOverlayViewModel
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.local.PreferencesDataSourceImpl
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.core.log.Log
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.model.MapCTAModel
import com.galrotra.feature.locationsharing.SessionUiState
import com.galrotra.fish.LakeFilterKey
import com.galrotra.fish.LakeFilterToolbarClickListeners
import com.galrotra.fish.lakefinder.LakeFinderFragment
import com.galrotra.fish.ui.filters.LakeFilterScreens
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.imagery.RecentImageryDateLabelState
import com.galrotra.galrotra.basemaps.ui.viewmodel.BasemapButtonViewModel
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.basemaps.v2.imagery.RecentImageryDateLabelViewModel
import com.galrotra.galrotra.basemaps.v2.imagery.RecentImageryDateListViewModel
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.compassmode.CompassModeParameters
import com.galrotra.galrotra.content.presentation.contentcollection.MyContentCollectionFragment
import com.galrotra.galrotra.databinding.BottomNavigationAnchoredViewBinding
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.databinding.MapLayersButtonBinding
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import com.galrotra.galrotra.deeplinking.isBottomNavDestination
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsFragment
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsViewModel
import com.galrotra.galrotra.drivingmode.DrivingModeFragment
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.drivingmode.viewmodels.DrivingModeViewModel
import com.galrotra.galrotra.gpx.GpxImportSuccessViewModel
import com.galrotra.galrotra.gpx.ImportState
import com.galrotra.galrotra.layers.layercontainer.LayerContainer
import com.galrotra.galrotra.layers.lms.LayerManagementDebugFragment
import com.galrotra.galrotra.layers.lms.LayerManagementViewModel
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService
import com.galrotra.galrotra.map.ui.TerrainExaggerationSlider
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.milestones.domain.TaskType
import com.galrotra.galrotra.offline.OfflineMapsV2Fragment
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.purchase.ui.viewmodel.PurchaseExperimentsViewModel
import com.galrotra.galrotra.purchase.upsells.PaywallBumperFragment
import com.galrotra.galrotra.purchase.upsells.data.PaywallBumperEntryPoint
import com.galrotra.galrotra.searchthisarea.SearchThisAreaButtonService
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingButtonViewModel
import com.galrotra.galrotra.sidekick.ui.SidekickViewModel
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.tools.ToolsFragment
import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.galrotra.tracks.TrackFragment
import com.galrotra.galrotra.tracks.TrackState
import com.galrotra.galrotra.tracks.TrackViewModel
import com.galrotra.galrotra.utils.BundledStylesheetDebugOverlay
import com.galrotra.galrotra.utils.EventDebugOverlay
import com.galrotra.galrotra.utils.doesGPSProviderExist
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.locationPermissionFragment
import com.galrotra.galrotra.utils.Vertical
import com.galrotra.galrotra.utils.getVertical
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.isExpanded
import com.galrotra.galrotra.utils.isHalfExpanded
import com.galrotra.galrotra.utils.isOpen
import com.galrotra.galrotra.utils.loadLocationPermissionFragment
import com.galrotra.galrotra.utils.showAlertDialog
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.hunt.basemaps.LmsBasemapSelectViewModel
import com.galrotra.hunt.common.ui.FeatureDebugButton
import com.galrotra.hunt.layers.LmsMapLayersViewModel
import com.galrotra.hunt.trailcameras.read.TrailCamerasFragment
import com.galrotra.hunt.uccliveevents.presentation.UCCLiveEventsDebugViewModel
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.ui.utils.verticalColors
import com.galrotra.ui.widget.tooltipbubble.PointerOrientation
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.AndroidEntryPoint
import galrotra.layermanagementservice.api.LmsClient
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Fragment over a FragmentBottomNavigationBinding whose root carries a
 * CardSystemBottomSheetBehavior (see getBottomSheetBehaviorFromBinding). The bottomSheetBehavior
 * it reads everywhere is nullable, so each state change here is skipped when there is no behavior.
 * Open, so other code may subclass it. The host activity must implement
 * ProvidesBottomNavigationFragmentInteractionListener, or onAttach throws.
 */
@Suppress("TooManyFunctions")
@AndroidEntryPoint(ViewBindingBottomSheetFragment::class)
open class BottomNavigationFragment : Hilt_BottomNavigationFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {

    /**
     * Callbacks into the host, obtained in onAttach and stored in interactionListener; every call
     * below goes through that field, so none of them may run before the fragment is attached.
     */
    interface BottomNavigationFragmentInteractionListener {

        fun setFilterTrailsFragment(marketingOrigin: AnalyticsEvent.FilterCardOpened.FilterCardOrigin)

        fun seeTrailsNearby()

        fun helpIconClick(helpIconConfig: HelpIconConfig)

        fun clickedMilestoneChecklistButton()

        /**
         * Gated-feature clicks (layers and weather for basic subscribers) pass an empty text and
         * false, while the upgrade text, ticker and main button pass the current upgrade text and
         * true.
         */
        fun clickedUpgradeUpsell(buttonText: String, shouldSendAnalytics: Boolean)

        /**
         * Called on every selection and every reselection with whether the item is the offline
         * tab, so the host can follow that tab being entered or left.
         */
        fun offlineTabSelected(selected: Boolean)
    }

    /**
     * Central state holder for this screen: selected-item events, bottom sheet state, header and
     * footer configs, subscription state and the GPX import state all come from here.
     */
    val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()
    val eventsOverlayViewModel: EventDebugOverlayViewModel by activityViewModels()
    val trackViewModel: TrackViewModel by activityViewModels()
    val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    val mapViewModel: MapViewModel by activityViewModels()
    val basemapSelectionViewModel: BasemapSelectionViewModel by activityViewModels()
    val basemapButtonViewModel: BasemapButtonViewModel by activityViewModels()
    val sidekickViewModel: SidekickViewModel by activityViewModels()
    val lmsBasemapSelectViewModel: LmsBasemapSelectViewModel by activityViewModels()
    val lmsMapLayersViewModel: LmsMapLayersViewModel by activityViewModels()
    val drivingModeViewModel: DrivingModeViewModel by activityViewModels()
    val toolbarViewModel: ToolbarViewModel by activityViewModels()
    val tooltipBubbleViewModel: TooltipBubbleViewModel by activityViewModels()

    /** The forecast sheet's (activity-scoped: the sheet and MainActivity read the same one). */
    internal val weatherViewModel: WeatherViewModel by activityViewModels()

    /**
     * These two view models are scoped to this fragment and are recreated with it. The
     * activity-scoped ones above are shared with other fragments in the same activity.
     */
    val locationSharingSessionViewModel: LocationSharingSessionViewModel by viewModels()
    val locationSharingButtonViewModel: LocationSharingButtonViewModel by viewModels()

    @Inject lateinit var mapHttpService: ONXMapHttpService
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var preferencesDatasource: PreferencesDatasource
    @Inject lateinit var preferencesDataStore: PreferencesDataSourceImpl
    /**
     * Both dispatchers are passed into observeRecentImagerySelected from onViewCreated.
     */
    @Inject @MainDispatcher lateinit var mainDispatcher: CoroutineDispatcher
    @Inject @IODispatcher lateinit var ioDispatcher: CoroutineDispatcher
    @Inject lateinit var splitSDKProvider: SplitSDKProvider
    /**
     * Invoked as a function, send(event), for every analytics event this fragment emits.
     */
    @Inject lateinit var send: SendAnalyticsEventUseCase
    @Inject lateinit var mapRepository: MapRepository
    @Inject lateinit var searchThisAreaButtonService: SearchThisAreaButtonService
    /**
     * isUsePhase2Plugin() decides whether the layers button opens the layers sheet of
     * lmsMapLayersViewModel or asks mainActivityViewModel for the older layer screens.
     */
    @Inject lateinit var lmsClient: LmsClient

    /**
     * Assigned from outside this class; while it is null, bindAnchoredView binds no legend and
     * handleLayerLegendVisibility does nothing.
     */
    var layerContainer: LayerContainer? = null
    /**
     * Kept in a field only so onDestroyView can remove the same instance from the view tree
     * observer.
     */
    private var lakeFilterToolbarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * bindAnchoredView can run several times per view (from the locationButtonState observer), so
     * this flag makes its mapReady and terrain3d collectors start once per view; onDestroyView
     * clears it.
     */
    private var anchoredCollectorsBound = false
    /**
     * Separate from anchoredCollectorsBound because it is set only once a legend flow has been
     * found; a first call with a null layerContainer leaves it false, so a later call can still
     * bind the legend.
     */
    private var layerLegendBound = false

    val gpxImportSuccessViewModel: GpxImportSuccessViewModel by activityViewModels()
    val recentImageryDateLabelViewModel: RecentImageryDateLabelViewModel by activityViewModels()
    val recentImageryDateListViewModel: RecentImageryDateListViewModel by activityViewModels()
    val layerManagementViewModel: LayerManagementViewModel by activityViewModels()
    val discoverTrailsViewModel: DiscoverTrailsViewModel by activityViewModels()
    val uccLiveEventsDebugViewModel: UCCLiveEventsDebugViewModel by activityViewModels()
    val milestoneChecklistViewModel: MilestoneChecklistViewModel by activityViewModels()
    val purchaseExperimentsViewModel: PurchaseExperimentsViewModel by activityViewModels()

    /**
     * Click listeners are reassigned on every call, but collectors are started only while the
     * bound flags are false, so calling it again neither duplicates collectors nor loses clicks.
     */
    private fun bindAnchoredView() {
        val anchoredViewBinding = requireViewBinding.anchoredView
        // A boolean resource, so whether the weather button shows depends on the resource
        // configuration and not on any runtime state.
        val showWeatherButton = anchoredViewBinding.mapAerisWeatherButton.resources.getBoolean(R.bool.show_map_weather_button)

        anchoredViewBinding.mapAerisWeatherButton.apply {
            visibility = when (showWeatherButton) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }

        // firstOrNull { it } suspends until mapReady emits true; if the flow ends without a true
        // value it returns null and apply is skipped, so the compass margin is never set.
        if (!anchoredCollectorsBound) viewLifecycleOwner.lifecycleScope.launch {
            mapViewModel.mapReady.firstOrNull { it }?.apply {
                // Without the weather button the compass sits right below the short toolbar
                val compassMargin = if (!showWeatherButton) {
                    // Example: with the weather button hidden the margin is the short toolbar
                    // height in pixels; when the button is shown, null is passed and the view
                    // model decides the margin.
                    anchoredViewBinding.mapAerisWeatherButton.resources.getDimension(R.dimen.short_toolbar_height)
                } else {
                    null
                }
                mapViewModel.setCompassTopMargin(compassMargin)
            }
        }

        // Routed through the companion's onWeatherClick, which gates the weather sheet for basic
        // subscribers in the first vertical branch.
        anchoredViewBinding.mapAerisWeatherButton.setOnClickListener { onWeatherClick(this, it) }

        // The legend collector runs only while the view is at least STARTED and redraws the legend
        // image and compass offset on every emission.
        if (!layerLegendBound) layerContainer?.layerLegendData?.also { legendData ->
            layerLegendBound = true
            legendData.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { legend ->
                bindLayerLegend(legend)
            }
        }

        // Collected only with the anchoredCollectorsBound guard, so repeated binds start no second
        // terrain collector.
        if (!anchoredCollectorsBound) mapViewModel.terrain3d.launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { enabled ->
            onTerrain3dChanged(enabled)
        }

        // The safe calls on these buttons follow from view binding: they are nullable because they
        // exist only in some layout variants, and absent buttons get no listener.
        anchoredViewBinding.compassModeButton?.setOnClickListener {
            onCompassClick(this, it)
        }

        anchoredViewBinding.mapQuickDimensionsButton?.setOnClickListener {
            onMapQuickDimensionsButtonClick(anchoredViewBinding, this)
        }

        anchoredViewBinding.mapSimpleLayersButton?.setOnClickListener {
            onBasemapButtonClick(this)
        }

        anchoredViewBinding.locationButton?.setOnClickListener {
            onMapViewModeButtonClick(this)
        }
        // Set last, after both guarded collectors have been launched, so the checks above see
        // false on the first call and true on every later one.
        anchoredCollectorsBound = true
    }

    // This file shows part 2 of 12 of the BottomNavigationFragment class. This part sets up the
    // GPX import UI and its collectors, places the tooltip anchor locations for the bottom
    // navigation buttons, and observes the compass mode button visibility.
    // Members used here, declared in other parts:
    //   fun getVisibleMenuItemCount(menu: Menu): Int
    //   fun getPositionOfMenuItem(targetItem: Int): Int
    //   val bottomNavigationViewModel: BottomNavigationViewModel
    //   val tooltipBubbleViewModel: TooltipBubbleViewModel
    //   val gpxImportSuccessViewModel: GpxImportSuccessViewModel
    //   fun getButtonLocationOnScreen(group: ViewGroup, orientation: PointerOrientation = <default>): IntArray

    fun configureImportUi(): Unit = with(requireViewBinding) {

        // One badge on the content tab, tinted with the app theme colour, is kept in badgeDrawable
        // and switched on and off by every import state below.
        bottomNavigationNavMenu.getOrCreateBadge(R.id.bottom_nav_content).apply {
            backgroundColor = requireContext().getColor(R.color.app_theme_color)
        }.also { badgeDrawable ->
            bottomNavigationViewModel.gpxImportState.launchAndCollectIn(
                owner = viewLifecycleOwner,
                minActiveState = Lifecycle.State.STARTED,
            ) { state ->
                when (state) {
                    // Saving, Reprocessing (pending or processing) and Uploading all show the
                    // badge and the overlay; Saved and Failed hide them.
                    ImportState.Saving -> {
                        badgeDrawable.isVisible = true

                        fullScreenLoadingView.isVisible = true
                        fullScreenLoadingView.setText(R.string.gpx_import_saving)
                    }
                    is ImportState.Saved -> {
                        badgeDrawable.isVisible = false
                        fullScreenLoadingView.isVisible = false
                        // The badge and overlay are hidden before success is reported, so the
                        // success UI for that uuid shows without the loading overlay over it.
                        gpxImportSuccessViewModel.displaySuccess(state.uuid)

                    }
                    is ImportState.Reprocessing -> {
                        badgeDrawable.isVisible = true

                        // Only PENDING and PROCESSING change the overlay text; both also keep the
                        // overlay visible.
                        when (state.stage) {
                            ReprocessorStage.PENDING -> {
                                fullScreenLoadingView.isVisible = true
                                fullScreenLoadingView.setText(R.string.gpx_import_pending)
                            }

                            ReprocessorStage.PROCESSING -> {
                                fullScreenLoadingView.isVisible = true
                                fullScreenLoadingView.setText(R.string.gpx_import_reprocessing)
                            }

                            ReprocessorStage.ERROR -> TODO()
                            ReprocessorStage.COMPLETE -> TODO()
                        }.exhaustive()
                    }
                    is ImportState.Uploading -> {
                        badgeDrawable.isVisible = true

                        fullScreenLoadingView.isVisible = true
                        // The progress value goes through toString() into the format argument; if
                        // the fragment is detached, context is null and the text becomes null.
                        fullScreenLoadingView.text = context?.getString(R.string.gpx_import_uploading, state.progress.toString())
                    }
                    ImportState.Failed -> {
                        badgeDrawable.isVisible = false
                        fullScreenLoadingView.isVisible = false
                        // A failed import is reported only as a long toast; the badge and overlay
                        // are cleared first.
                        Toast.makeText(requireContext(), R.string.gpx_import_failed, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        // The remaining GPX import collectors each forward one event from
        // gpxImportSuccessViewModel to a dialog, the map camera, markup display or route details,
        // and run only while the view is STARTED.
        gpxImportSuccessViewModel.addToFolder.launchAndCollectIn(
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
        ) {
            presentBulkAddToCollectionDialog(it)
        }

        gpxImportSuccessViewModel.cameraPositionRequested.launchAndCollectIn(
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
        ) {
            mapsActivity.showCameraPosition(it)
        }

        // Unlike its neighbours this one is handed the fragment itself, and each event is a pair
        // whose first and second parts feed the bulk share dialog.
        gpxImportSuccessViewModel.shareMarkups.launchAndCollectWithViewLifecycle(
            this@BottomNavigationFragment,
        ) {
            presentBulkShareMarkupDialog(it.first, it.second)
        }

        gpxImportSuccessViewModel.showMarkup.launchAndCollectIn(
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
        ) {
            bottomNavigationViewModel.showMarkup(it)
        }

        gpxImportSuccessViewModel.showRoute.launchAndCollectIn(
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
        ) {
            mapsActivity.presentRouteDetails(it)
        }
    }

    /**
     * Publishes the screen positions of the offline, search, layers, more and basemaps buttons to
     * tooltipBubbleViewModel. If the nav bar has not been laid out, or a layout is pending, the
     * work waits for its next layout change; otherwise it runs at once. Both branches compute the
     * same values.
     */
    fun emitButtonsLocationsForTooltips() {
        viewBinding?.bottomNavigationNavMenu?.let { bottomNav ->
            if (!bottomNav.isLaidOut || bottomNav.isLayoutRequested) {
                // A one-shot listener: it removes itself before doing any work, so later layout
                // passes do not publish positions again.
                bottomNav.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        // The layout may happen after the fragment has been detached, so context
                        // and binding are checked again inside the callback.
                        if (context != null) {
                            viewBinding?.let { binding ->
                                val offlineLocation = IntArray(2)
                                val searchLocation = IntArray(2)
                                val layersLocation = IntArray(2)
                                val moreLocation = IntArray(2)
                                val windowLocation = IntArray(2)

                                binding.bottomNavigationNavMenu.apply {
                                    // Only the window y coordinate is used, to derive topPadding;
                                    // the x positions come from each button's own screen location
                                    // further down.
                                    getLocationInWindow(windowLocation)

                                    val visibleItemCount = menu.getVisibleMenuItemCount()
                                    // Items are assumed to share the bar width evenly. Example:
                                    // width 1080 with 5 visible items gives itemWidth 216.
                                    val itemWidth = width / visibleItemCount

                                    // Each centre is itemWidth times the item's visible position
                                    // plus half an item. Example: position 2 with itemWidth 216
                                    // gives 432 + 108 = 540. A missing item has position -1 and
                                    // gives -108.
                                    val offlineButtonCenter =
                                        (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_offline)) + (itemWidth / 2)
                                    val searchButtonCenter =
                                        (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_first_tab)) + (itemWidth / 2)
                                    val layersButtonCenter =
                                        (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_tools)) + (itemWidth / 2)
                                    val moreButtonCenter =
                                        (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_track)) + (itemWidth / 2)

                                    // Places the tooltips above the bar: window y minus bar height
                                    // plus spacing_medium. Example: y 2000, height 150 and spacing
                                    // 24 give 1874.
                                    val topPadding =
                                        (windowLocation.getOrElse(1) { 0 } - height) + (this@BottomNavigationFragment.context?.resources?.getDimension(
                                            R.dimen.spacing_medium
                                        )?.toInt() ?: 0)

                                    // Runs in a coroutine that looks each button up again by menu
                                    // item id; a button not in the menu is null, so its x position
                                    // and width fall back to 0.
                                    lifecycleScope.launch {
                                        tooltipBubbleViewModel.apply {
                                            val offlineButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_offline)
                                            val searchButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_first_tab)
                                            val layersButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_tools)
                                            val moreButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_track)

                                            // Screen coordinates are used for x while topPadding
                                            // is in window coordinates; the two agree only when
                                            // the window starts at the screen origin.
                                            offlineButton?.getLocationOnScreen(offlineLocation)
                                            layersButton?.getLocationOnScreen(layersLocation)
                                            moreButton?.getLocationOnScreen(moreLocation)
                                            searchButton?.getLocationOnScreen(searchLocation)

                                            // All four ButtonLocation values share the same
                                            // yPosition, since every bar item sits on the same
                                            // row.
                                            setOfflineButtonLocation(
                                                ButtonLocation(
                                                    xPosition = offlineLocation.firstOrNull() ?: 0,
                                                    buttonCenter = offlineButtonCenter,
                                                    buttonWidth = offlineButton?.width ?: 0,
                                                    yPosition = topPadding
                                                )
                                            )
                                            setLayersButtonLocation(
                                                ButtonLocation(
                                                    xPosition = layersLocation.firstOrNull() ?: 0,
                                                    buttonCenter = layersButtonCenter,
                                                    buttonWidth = layersButton?.width ?: 0,
                                                    yPosition = topPadding
                                                )
                                            )
                                            setMoreButtonLocation(
                                                ButtonLocation(
                                                    xPosition = moreLocation.firstOrNull() ?: 0,
                                                    buttonCenter = moreButtonCenter,
                                                    buttonWidth = moreButton?.width ?: 0,
                                                    yPosition = topPadding
                                                )
                                            )
                                            setSearchButtonLocation(
                                                ButtonLocation(
                                                    xPosition = searchLocation.firstOrNull() ?: 0,
                                                    buttonCenter = searchButtonCenter,
                                                    buttonWidth = searchButton?.width ?: 0,
                                                    yPosition = topPadding
                                                )
                                            )
                                        }
                                    }
                                }

                                // Basemaps button
                                with(binding.anchoredView) {
                                    // Picks the basemaps button from four per-vertical candidates;
                                    // a null result skips the basemaps tooltip entirely.
                                    handleVerticalSpecificBehavior(
                                        { baseMapsButtonVertical1 },
                                        { baseMapsButtonVertical2 },
                                        { baseMapsButtonVertical3 },
                                        { baseMapsButtonVertical4 }
                                    )
                                }?.let { basemapsButton ->
                                    if (!basemapsButton.isLaidOut || basemapsButton.isLayoutRequested) {
                                        // Same wait-for-layout pattern as for the bar, so the
                                        // location is not read from a button that has not been
                                        // measured yet.
                                        basemapsButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                            override fun onLayoutChange(
                                                view: View, left: Int, top: Int, right: Int, bottom: Int,
                                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                                            ) {
                                                view.removeOnLayoutChangeListener(this)
                                                // Uses the default DOWN orientation of
                                                // getButtonLocationOnScreen, so the point is the
                                                // button's horizontal centre, one button height
                                                // above its top.
                                                tooltipBubbleViewModel.setBasemapsButtonLocation(
                                                    getButtonLocationOnScreen(basemapsButton)
                                                )
                                            }
                                        })
                                    } else {
                                        tooltipBubbleViewModel.setBasemapsButtonLocation(
                                            getButtonLocationOnScreen(basemapsButton)
                                        )
                                    }
                                }
                            }
                        }
                    }
                })
            } else {
                // The view is ready, gather data immediately
                if (context != null) {
                    // Immediate branch: the bar is already laid out, so the positions are computed
                    // and published now with the same formulas as the deferred branch.
                    viewBinding?.let { binding ->
                        val offlineLocation = IntArray(2)
                        val searchLocation = IntArray(2)
                        val layersLocation = IntArray(2)
                        val moreLocation = IntArray(2)
                        val windowLocation = IntArray(2)

                        binding.bottomNavigationNavMenu.apply {
                            getLocationInWindow(windowLocation)

                            val visibleItemCount = menu.getVisibleMenuItemCount()
                            // Same even-split assumption: with 4 visible items on a 1080 px bar
                            // each item is 270 px wide and the first centre is 135.
                            val itemWidth = width / visibleItemCount

                            val offlineButtonCenter =
                                (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_offline)) + (itemWidth / 2)
                            val searchButtonCenter =
                                (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_first_tab)) + (itemWidth / 2)
                            val layersButtonCenter =
                                (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_tools)) + (itemWidth / 2)
                            val moreButtonCenter =
                                (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_track)) + (itemWidth / 2)

                            val topPadding =
                                (windowLocation.getOrElse(1) { 0 } - height) + (this@BottomNavigationFragment.context?.resources?.getDimension(
                                    R.dimen.spacing_medium
                                )?.toInt() ?: 0)

                            // Published from a coroutine just like the deferred branch, so both
                            // paths send the four locations in the same order.
                            lifecycleScope.launch {
                                tooltipBubbleViewModel.apply {
                                    val offlineButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_offline)
                                    val searchButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_first_tab)
                                    val layersButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_tools)
                                    val moreButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_track)

                                    offlineButton?.getLocationOnScreen(offlineLocation)
                                    layersButton?.getLocationOnScreen(layersLocation)
                                    moreButton?.getLocationOnScreen(moreLocation)
                                    searchButton?.getLocationOnScreen(searchLocation)

                                    setOfflineButtonLocation(
                                        ButtonLocation(
                                            xPosition = offlineLocation.firstOrNull() ?: 0,
                                            buttonCenter = offlineButtonCenter,
                                            buttonWidth = offlineButton?.width ?: 0,
                                            yPosition = topPadding
                                        )
                                    )
                                    setLayersButtonLocation(
                                        ButtonLocation(
                                            xPosition = layersLocation.firstOrNull() ?: 0,
                                            buttonCenter = layersButtonCenter,
                                            buttonWidth = layersButton?.width ?: 0,
                                            yPosition = topPadding
                                        )
                                    )
                                    setMoreButtonLocation(
                                        ButtonLocation(
                                            xPosition = moreLocation.firstOrNull() ?: 0,
                                            buttonCenter = moreButtonCenter,
                                            buttonWidth = moreButton?.width ?: 0,
                                            yPosition = topPadding
                                        )
                                    )
                                    setSearchButtonLocation(
                                        ButtonLocation(
                                            xPosition = searchLocation.firstOrNull() ?: 0,
                                            buttonCenter = searchButtonCenter,
                                            buttonWidth = searchButton?.width ?: 0,
                                            yPosition = topPadding
                                        )
                                    )
                                }
                            }
                        }

                        // Basemaps button
                        with(binding.anchoredView) {
                            handleVerticalSpecificBehavior(
                                { baseMapsButtonVertical1 },
                                { baseMapsButtonVertical2 },
                                { baseMapsButtonVertical3 },
                                { baseMapsButtonVertical4 }
                            )
                        }?.let { basemapsButton ->
                            if (!basemapsButton.isLaidOut || basemapsButton.isLayoutRequested) {
                                // The basemaps button can still be waiting for layout even when
                                // the bar is ready, so it gets its own one-shot listener.
                                basemapsButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                    override fun onLayoutChange(
                                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                                    ) {
                                        view.removeOnLayoutChangeListener(this)
                                        tooltipBubbleViewModel.setBasemapsButtonLocation(
                                            getButtonLocationOnScreen(basemapsButton)
                                        )
                                    }
                                })
                            } else {
                                tooltipBubbleViewModel.setBasemapsButtonLocation(
                                    getButtonLocationOnScreen(basemapsButton)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun observeCompassModeButton() {
        bottomNavigationViewModel.compassModeButtonVisible.launchAndCollectIn(
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
        ) { shouldShowCompassButton ->
        }
    }

  /**
   * Wires the whole view: the back callback, the track observer and the initial child fragment
   * come first, then the anchored buttons, the view-model collectors and the Compose content, and
   * finally the listeners, deep link handling and the sheet ratio. Selections from deep links are
   * posted, so they run after the listeners are installed.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Registered with viewLifecycleOwner, so the dispatcher drops the callback when this view is
    // destroyed and a new view registers it again.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

    loadLocationPermissionFragment()
    // TrackStateObserver passes each TrackState to a BottomNavigationTrackingUpdate built for this
    // fragment; LiveData stops calling it once the view lifecycle is destroyed.
    trackViewModel.trackState.observe(viewLifecycleOwner, TrackStateObserver())

    // initCurrentFragment adds a child only when the container is empty, so a child restored after
    // recreation is kept.
    initCurrentFragment()
    bindAnchoredView()

    // Re-binds the anchored view when the location button state changes while isOverlap is true;
    // the bound flags keep this from starting duplicate collectors.
    bottomNavigationViewModel.locationButtonState.observe(viewLifecycleOwner) {
      if (bottomNavigationViewModel.isOverlap.value == true) {
        bindAnchoredView()
      }
    }
    // Every map view mode emission is sent as a MapViewSelectedEvent while the view is STARTED.
    launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, mapViewModel.mapViewMode) {
      send(MapViewSelectedEvent(it))
    }
    observeHuntSidekickButton()
    observeBasemapComposeButton()
    observeCompassModeButton()
    observeSetDrivingModeUi()
    observeScalebarEnabled()
    observeRecentImagerySelected(ioDispatcher, mainDispatcher)
    observeMilestoneChecklist()
    observeUCCEventDebugSheet()
    handleAppliedFilters()
    observeLakeSearchFilters()

    observeCTAButtons()
    // The show-map button is visible exactly while the view model reports hidden layers active.
    launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, bottomNavigationViewModel.activeHiddenLayers) {
      viewBinding?.buttonShowMap?.isVisible = it
    }
    // A null icon leaves the previous image in place; only non-null resource ids are applied.
    launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, bottomNavigationViewModel.huntMapButtonIcon) {
      it?.let { resource ->
        viewBinding?.imageHuntMapIcon?.setImageResource(resource)
      }
    }
    // Every vertical but ski shares the same layers buttons behavior
    val hideSkiLayersButtons: () -> Unit = { viewBinding?.skiLayersButtons?.isVisible = false }
    // Only the first branch shows the ski layers buttons; the other three hide them through the
    // shared lambda.
    handleVerticalSpecificBehavior(
      { viewBinding?.skiLayersButtons?.isVisible = true },
      hideSkiLayersButtons,
      hideSkiLayersButtons,
      hideSkiLayersButtons
    )
    setupLayersButtons()
    setupExaggerationSlider()

    // The composition is disposed when the view tree's lifecycle is destroyed; when headerConfig
    // or its buttonState is null, the composable emits nothing and the slot stays empty.
    requireViewBinding.bottomNavTitle.actionButton.apply {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        val headerBar by bottomNavigationViewModel.headerConfig.collectAsStateWithLifecycle()
        headerBar?.buttonState?.let { actionButtonState ->
          YellowstoneTheme(
            themeRestriction = ThemeRestriction.FORCE_DARK,
            colors = getVerticalColors()
          ) {
            ActionsWidgetButtonContent(actionButtonState, this@BottomNavigationFragment)()
          }
        }
      }
    }

    // collectLatest cancels the handling of the previous list when a new one arrives; each list
    // sets the back button to CloseTrack and rebuilds the title from the checked tracks.
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        trackViewModel.notUploadedTracks.collectLatest { checkedTracks ->
          bottomNavigationViewModel.headerBackButtonChanged(CloseTrack)
          bottomNavigationViewModel.updateNotUploadedTracksTitle(this@BottomNavigationFragment.context.getNotUploadedTracksTitle(checkedTracks))
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A null record compares as not equal to false, so only a non-null record that is not
        // active resets the header to the my-tracks title.
        trackViewModel.trackLiveRecording.collect { trackRecord ->
          if (trackRecord?.isActiveTrack() == false){
            bottomNavigationViewModel.headerBackButtonChanged(CloseTrack)
            bottomNavigationViewModel.updateNotUploadedTracksTitle(getString(R.string.stats_screen_my_tracks))
          }
        }
      }
    }

    // The track tab title comes from one of four per-vertical strings; a missing item skips the
    // assignment.
    requireViewBinding.bottomNavigationNavMenu.menu.findItem(R.id.bottom_nav_track)?.title =
      handleVerticalSpecificBehavior(
        { getString(R.string.bottom_nav_ski_title_track) },
        { getString(R.string.map_fragment_bottom_nav_hunt_title_track) },
        { getString(R.string.bottom_nav_fish_title_track) },
        { getString(R.string.bottom_nav_title_track) }
      )

    // The separate hunt go tab is shown only while hunt go and track is disabled. This collector
    // lives as long as the view's scope and is not paused when the view stops.
    viewLifecycleOwner.lifecycleScope.launch {
      bottomNavigationViewModel.isHuntGoAndTrackEnabled().collect { isEnabled ->
        binding { bottomNavigationNavMenu.menu.findItem(R.id.bottom_nav_hunt_go)?.isVisible = !isEnabled }
      }
    }

    // getContentIfNotHandled yields each selection once; setting selectedItemId runs the item
    // selected listener, just as a user tap does.
    bottomNavigationViewModel.selectItemEvent.observe(viewLifecycleOwner) { event ->
      event.getContentIfNotHandled()?.let { itemId ->
        binding { bottomNavigationNavMenu.selectedItemId = itemId }
      }
    }

    bottomNavigationViewModel.bottomSheetState.observe(viewLifecycleOwner) {
      // The gesture listener is attached only when the sheet is hideable and collapsed, and
      // cleared in every other state.
      bottomSheetBehavior?.state = it
      bottomSheetBehavior?.onGestureInteractionListener = if (bottomSheetBehavior?.hideable == true && it == BottomSheetBehavior.STATE_COLLAPSED) CardSystemViewAdapter.onGestureInteractionListener else null
    }

    // The root is made transparent before the sheet is hidden, so the map stays visible behind the
    // hidden sheet.
    launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, bottomNavigationViewModel.hideBottomSheet) {
      binding {
        bottomNavigationFragmentRoot.setBackgroundColor(Color.TRANSPARENT)
      }
      bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    // In full map mode the pager stops taking swipes and the sheet layout is hidden; turning the
    // mode off reverses both.
    launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, toolbarViewModel.isFullMapEnabled()) { fullMapData ->
      val isEnabled = fullMapData.isEnabled
      binding {
        viewPager.isUserInputEnabled = !isEnabled
        cardSystemBottomSheetLayout.isVisible = !isEnabled
      }
    }

    // Debug overlays use the Default composition strategy; the stylesheet overlay's visibility is
    // set separately by setupBundledStylesheetOverlayListener.
    viewBinding?.overlayEventDebugger?.apply {
      setViewCompositionStrategy(ViewCompositionStrategy.Default)
      setContent {
        EventDebugOverlay(probeEvents = eventsOverlayViewModel.analyticsEvents)
      }
    }

    viewBinding?.overlayBundledStylesheetDebugger?.apply {
      setViewCompositionStrategy(ViewCompositionStrategy.Default)
      setContent {
        BundledStylesheetDebugOverlay()
      }
    }

    //  Subscribe to footer config changes and update bottom navigation
    launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, bottomNavigationViewModel.footerConfig) { footerConfig ->
      if(footerConfig != null && getVertical() != Vertical.FISH) {
        binding { bottomNavigationAnimator.showNext() }
        viewLifecycleOwner.lifecycleScope.launch {
          delay(1000) // Wait one second
          binding { bottomNavigationAnimator.showPrevious() } // Transition back to main menu
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        bottomNavigationViewModel
          .requestCameraFocus
          .collectLatest { event ->
            when (event) {
              // FocusOnStart asks the image capture fragment, when present, to focus on the centre
              // of the screen; WaitForAnimationDone makes the sheet layout fully opaque again.
              BottomNavigationViewModel.ViewEvent.FocusOnStart -> imageCaptureFragment?.focusOnScreenCenter()
              BottomNavigationViewModel.ViewEvent.WaitForAnimationDone -> {
                binding { cardSystemBottomSheetLayout.apply { alpha = 1.0f } }
              }
            }
          }
      }
    }

    // Listeners are installed after the collectors, and handleDeepLink runs after setListeners, so
    // a tab chosen by a deep link goes through the normal selection listener.
    setListeners()
    configureImportUi()
    setupEventOverlayListener()
    setupBundledStylesheetOverlayListener()
    handlePhotoDeeplink()
    setBottomNavMenuTitles()
    setBottomNavMenuIcons()
    handleDeepLink()
    // The half-expanded ratio depends on the selected tab (0.35 for track, 0.50 otherwise) and is
    // applied at once if the root is laid out, else after its first layout change.
    viewBinding?.bottomNavigationFragmentRoot?.run {
      when {
        isLaidOut && !isLayoutRequested -> bottomSheetBehavior?.run {
          setHalfExpandedRatio(getDynamicBottomSheetRatio(viewBinding?.bottomNavigationNavMenu?.selectedItemId))
        }
        else -> addOnLayoutChangeListener (object : View.OnLayoutChangeListener {
          override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, leftWas: Int, topWas: Int, rightWas: Int, bottomWas: Int) {
            // Removes itself first, so the ratio is set only once for this view.
            view.removeOnLayoutChangeListener(this)
            bottomSheetBehavior?.run {
              setHalfExpandedRatio(getDynamicBottomSheetRatio(viewBinding?.bottomNavigationNavMenu?.selectedItemId))
            }
          }
        })
      }
    }
  }

    /**
     * Waits for the navigation menu and the layers button to be laid out before passing the
     * button's screen location to the tooltip.
     */
    fun setLayersButtonTooltipLocation(showSimpleBasemapAnd3dMapButtons: Boolean) {
        viewBinding?.bottomNavigationNavMenu?.doOnLayout {
            viewBinding?.let { binding ->
                val anchoredView = binding.anchoredView
                // Only the second branch depends on the flag: simple buttons on means the basic
                // layers button, off means the advanced layers button; the other branches always
                // use the basic one.
                val layersButton =
                    handleVerticalSpecificBehavior(
                        { anchoredView.bottomNavigationLayers },
                        {
                            if (showSimpleBasemapAnd3dMapButtons) {
                                anchoredView.bottomNavigationLayers
                            } else {
                                anchoredView.advancedLayersButton
                            }
                        },
                        { anchoredView.bottomNavigationLayers },
                        { anchoredView.bottomNavigationLayers },
                    )
                // Waits again for the chosen button's own layout, since the bar being laid out
                // does not mean the button has been measured.
                layersButton?.doOnLayout {
                    val location = getButtonLocationOnScreen(layersButton)
                    // All four branches pass the same x and y pair from
                    // getButtonLocationOnScreen's default DOWN orientation.
                    tooltipBubbleViewModel.setLayerModeButtonViewLocation(
                        handleVerticalSpecificBehavior(
                            { location[0] to location[1] },
                            { location[0] to location[1] },
                            { location[0] to location[1] },
                            { location[0] to location[1] },
                        ),
                    )
                }
            }
        }
    }

    /**
     * Counts only visible items. Example: six items with one hidden give 5. Declared as a member
     * extension, so it can be called only from inside this fragment.
     */
    fun Menu.getVisibleMenuItemCount(): Int {
        var visibleCount = 0
        for (i in 0 until size()) {
            val item = getItem(i)
            if (item.isVisible) visibleCount++
        }
        return visibleCount
    }

    /**
     * Returns the position of [targetItem] among the visible items of the bottom navigation menu,
     * or -1 if the menu doesn't contain it.
     */
    fun getPositionOfMenuItem(@IdRes targetItem: Int): Int {
        viewBinding?.bottomNavigationNavMenu?.let {
            it.menu?.let { menu ->
                var hiddenMenuItemCount = 0
                // Subtracts the hidden items seen so far from the raw index. Example: items A, B
                // (hidden), C with target C give 2 - 1 = 1. A hidden target counts itself, so B
                // here would give 0.
                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)

                    if (!menuItem.isVisible) {
                        hiddenMenuItemCount++
                    }
                    if (menuItem.itemId == targetItem) {
                        return i - hiddenMenuItemCount
                    }
                }
            }
        }

        return -1
    }

    /**
     * Setup the CTA buttons
     */
    fun observeCTAButtons() {
        // combine emits only after all four flows have emitted at least once, and again on any
        // later change of any of them.
        combine(
            bottomNavigationViewModel.subscriptionFlow,
            purchaseExperimentsViewModel.mapUpgradeButtonLocation,
            purchaseExperimentsViewModel.mapCTA,
            milestoneChecklistViewModel.shouldShowChecklistButton,
        ) { subscription, upgradeButtonLocation, canShowCTA, canShowMilestoneChecklist ->
            Triple(
                canShowCTA &&
                    canShowMilestoneChecklist &&
                    upgradeButtonLocation == 1 &&
                    subscription.tier == WinterHiker,
                canShowCTA &&
                    canShowMilestoneChecklist &&
                    (subscription.tier == FreeTier || upgradeButtonLocation != 1),
                LessThan30DaysSinceInstall,
            )
        }.launchAndCollectWithViewLifecycle(viewLifecycleOwner) { (shouldShowPremium, shouldShowTrial, lt30DaysSinceInstall) ->
            viewBinding?.anchoredView?.run {
                premiumButton.isVisible = shouldShowPremium
                // The trial button also needs the third value of the triple,
                // LessThan30DaysSinceInstall, which is passed through unchanged.
                trialButton.isVisible = shouldShowTrial && lt30DaysSinceInstall
            }
        }
    }

    /**
     * Sets up the content and the visibility of the hunt sidekick button
     */
    fun observeHuntSidekickButton() {
        // The composable is set once per view; its visibility then follows sidekickShown. Without
        // the compose view in the layout, nothing is bound.
        viewBinding?.anchoredView?.huntSidekickButtonCompose?.apply {
            setContent {
                YellowstoneTheme(
                    themeRestriction = ThemeRestriction.FORCE_DARK,
                    colors = verticalColors,
                ) {
                    HuntSidekickButtonContent(this@BottomNavigationFragment)
                }
            }

            bottomNavigationViewModel.sidekickShown.launchAndCollectWithViewLifecycle(viewLifecycleOwner) { isShown ->
                isVisible = isShown
            }
        }
    }

    /**
     * Setup the milestone checklist button
     */
    fun observeMilestoneChecklist() {
        // Each flag needs shouldShow together with the matching state; any other state makes both
        // false.
        combine(
            milestoneChecklistViewModel.shouldShowChecklistButton,
            milestoneChecklistViewModel.checklistButtonState,
        ) { shouldShow, state ->
            Triple(
                shouldShow &&
                    when (state) {
                        is MilestoneChecklistViewModel.ButtonState.InProgress -> true
                        else -> false
                    },
                shouldShow &&
                    when (state) {
                        is MilestoneChecklistViewModel.ButtonState.Complete -> true
                        else -> false
                    },
                state,
            )
        }.launchAndCollectWithViewLifecycle(viewLifecycleOwner) { (isInProgress, isComplete, state) ->
            val text =
                when (state) {
                    is MilestoneChecklistViewModel.ButtonState.InProgress ->
                        context?.getString(R.string.milestone_checklist_percent_complete, state.percentComplete)

                    is MilestoneChecklistViewModel.ButtonState.Complete ->
                        context?.getString(R.string.milestone_checklist_complete)

                    else -> null
                }
            viewBinding?.anchoredView?.run {
                inProgressCompose.isVisible = isInProgress
                completeCompose.isVisible = isComplete

                milestoneText?.run {
                    this.text = text
                    isVisible = text != null
                }
            }
        }
    }

    /**
     * Setup the recent imagery Data button
     */
    fun observeRecentImagerySelected(
        ioDispatcher: CoroutineDispatcher,
        mainCoroutineDispatcher: CoroutineDispatcher
    ) {
        // Evaluating shows the label disabled, NotVisible removes it from layout, and Visible
        // enables it with the date label text.
        recentImageryDateLabelViewModel.recentImageryDateLabelUIState.launchAndCollectWithViewLifecycle(
            viewLifecycleOwner,
        ) { recentImageryDateLabelUIState ->
            when (recentImageryDateLabelUIState) {
                is RecentImageryDateLabelState.Evaluating -> {
                    viewBinding?.anchoredView?.imageryLabelButton?.run {
                        visibility = View.VISIBLE
                        isEnabled = false
                    }
                }

                is RecentImageryDateLabelState.NotVisible -> {
                    viewBinding?.anchoredView?.imageryLabelButton?.visibility = View.GONE
                }

                is RecentImageryDateLabelState.Visible -> {
                    viewBinding?.anchoredView?.imageryLabelButton?.run {
                        visibility = View.VISIBLE
                        isEnabled = true
                        text = recentImageryDateLabelUIState.label
                    }
                }
            }
        }
    }

    fun observeSetDrivingModeUi() {
        with(bottomNavigationViewModel) {
            // Pairs the two flags so that any change to either one refreshes the whole driving
            // mode UI at once.
            combine(
                setDrivingModeScrim,
                offroadMap3DButtonEnabled,
            ) { isScrimVisible, isOffroadMap3dButtonEnabled ->
                isScrimVisible to isOffroadMap3dButtonEnabled
            }.launchAndCollectWithViewLifecycle(viewLifecycleOwner) { (setDrivingModeScrimVisible, isOffroadMap3dButtonEnabled) ->
                viewBinding?.anchoredView?.setDrivingModeButton?.isVisible = isOffroadMap3dButtonEnabled
                // The set-driving-mode button and its hint overlay share one flag; the white scrim
                // follows the scrim flag on its own.
                viewBinding?.anchoredView?.hintOverlay?.isVisible = isOffroadMap3dButtonEnabled
                viewBinding?.anchoredView?.windowWhiteScrim?.isVisible = setDrivingModeScrimVisible
                // The first and third branches set a scrim background; the second and fourth leave
                // the current background in place.
                viewBinding
                    ?.anchoredView
                    ?.setDrivingModePlaneView
                    ?.let { setDrivingModePlaneView ->
                        handleVerticalSpecificBehavior(
                            {
                                setDrivingModePlaneView.background = ContextCompat.getDrawable(requireContext(), R.drawable.driving_mode_scrim_fill)
                            },
                            { },
                            {
                                setDrivingModePlaneView.background =
                                    ContextCompat.getDrawable(requireContext(), R.drawable.scrim_fill_background_dark)
                            },
                            { },
                        )
                    }

                // When the 3D button is off and no pro or CTA button is to be shown, the button
                // position is changed with true.
                if (!isOffroadMap3dButtonEnabled && !fragmentUiViewModel.showProOrCtaButton()) {
                    changeButtonPosition(true)
                }
            }
        }
    }

    fun setupExaggerationSlider() {
        viewBinding?.anchoredView?.terrainExaggerationSlider?.run {
            setContent {
                // remember keyed on the fragment keeps one lambda across recompositions, so the
                // slider is not handed a new callback on every recomposition.
                val setExaggerationValue =
                    remember(this@BottomNavigationFragment) {
                        { float: Float ->
                            mapViewModel.setTerrainExaggerationValue(float)
                        }
                    }

                TerrainExaggerationSlider(setExaggerationValue)
            }

            // Slider visibility follows show3DExaggerationSlider for as long as the view lifecycle
            // lasts.
            mapViewModel.show3DExaggerationSlider.launchAndCollectWithViewLifecycle(viewLifecycleOwner) { isShown ->
                isVisible = isShown
            }
        }
    }

    /**
     * Member extension on this fragment: the filters button gets the three-dot drawables while any
     * filter is applied and loses them otherwise.
     */
    fun BottomNavigationFragment.handleAppliedFilters() =
        bottomNavigationViewModel.hasFiltersApplied.launchAndCollectWithViewLifecycle(
            viewLifecycleOwner,
        ) { hasFiltersApplied ->
            when (hasFiltersApplied) {
                true -> viewBinding?.anchoredView?.bottomNavigationMapFilters?.add3DotDrawables()
                false -> viewBinding?.anchoredView?.bottomNavigationMapFilters?.remove3DotDrawables()
            }
        }

    fun BottomNavigationFragment.setupLayersButtons() =
        bottomNavigationViewModel.offroadMap3DButtonEnabled.launchAndCollectWithViewLifecycle(
            viewLifecycleOwner,
        ) { offroadMap3dButtonEnabled ->
            viewBinding?.anchoredView?.advancedLayersButton?.run {
                // The advanced layers button is shown only while the offroad 3D button is off, and
                // only then takes its tint from the search box text and icon colours.
                isVisible = !offroadMap3dButtonEnabled
                viewBinding
                    ?.customSearchBox
                    ?.let { searchBox ->
                        if (!offroadMap3dButtonEnabled) {
                            setTintColor(searchBox.getTextColor())
                            setTintColors(searchBox.getIconColors())
                        }
                    }
            }
        }

    /**
     * Reports the new bottom edge as the hidden height only when it changes, so layout passes that
     * keep the height do not move the attribution button. Added in onStart and removed in onStop.
     */
    private val bottomNavLayoutListener = View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
        if (bottom != oldBottom) {
            (activity as? MainActivity)?.updateMapAttributionButtonPadding(
                eightFingerTapHiddenHeightInPixels = bottom,
                isNavigationVisible = true
            )
        }
    }

    /**
     * Nullable alias of viewBinding; it is null whenever no view exists, which is why callers use
     * safe calls or the binding helper.
     */
    val binding: FragmentBottomNavigationBinding?
        get() = viewBinding

    /**
     * attachToParent is false because the fragment framework adds the returned root to the
     * container itself.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentBottomNavigationBinding =
        FragmentBottomNavigationBinding.inflate(inflater, container, false)

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            // Any open or dragging state hides the sheet. Hidden disables the callback, so the
            // next back press goes to other handlers. Any other state, such as collapsed or
            // settling, half-expands the sheet and keeps the callback on. bottomSheetCallback and
            // onStart turn it back on.
            override fun handleOnBackPressed() {
                when (bottomSheetBehavior?.state) {
                    BottomSheetBehavior.STATE_EXPANDED,
                    BottomSheetBehavior.STATE_DRAGGING,
                    BottomSheetBehavior.STATE_HALF_EXPANDED,
                    -> bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

                    BottomSheetBehavior.STATE_HIDDEN -> isEnabled = false

                    else -> {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        isEnabled = true
                    }
                }
            }
        }

    private val menuItemSelectedListener =
        NavigationBarView.OnItemSelectedListener { item ->
            handleVerticalSpecificBehavior(
                {
                    // Basic subscribers are shown the paywall bumper instead of the selected tab
                    val subscription = bottomNavigationViewModel.subscriptionState.value
                    // A null subscription is treated as not basic, so such users get the normal
                    // tab behaviour.
                    val isBasic = subscription != null && subscription.isBasic()
                    if (isBasic) {
                        // Returning true keeps the tapped item shown as selected even when no
                        // entry point matches, such as the first tab, in which case the child
                        // fragment is left unchanged.
                        val entryPoint = paywallEntryPointForMenuItem(item.itemId)
                        entryPoint?.also { entryPoint ->
                            showPaywallBumperFragment(entryPoint = entryPoint, createNewFragment = true)
                        }
                        true
                    } else {
                        // In the other three branches the selection always goes through
                        // onNavItemSelected, whose result decides whether the item shows as
                        // selected.
                        onNavItemSelected(item)
                    }
                },
                { onNavItemSelected(item) },
                { onNavItemSelected(item) },
                { onNavItemSelected(item) }
            )
        }

    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Hidden and collapsed mean closed: the paywall dismiss is reported, the legend
                // returns, tooltips and footer are hidden, the content margin is reset and the
                // scrim is cleared.
                if (newState == BottomSheetBehavior.STATE_HIDDEN ||
                    newState == BottomSheetBehavior.STATE_COLLAPSED
                ) {
                    handlePaywallBumperClosed()
                    handleLayerLegendVisibility(true)
                    tooltipBubbleViewModel.fragmentsShown(show = false)
                    binding?.footerButton?.isVisible = false
                    setBottomSheetContentMargin()
                    bottomNavigationViewModel.setDrivingModeScrim(false)

                    // A null item tells the view model that no tab is open while the sheet is
                    // closed.
                    bottomNavigationViewModel.onNavItemSelected(null)
                    when (binding?.bottomNavigationNavMenu?.selectedItemId) {
                        R.id.bottom_nav_track -> {
                            if (trackViewModel.hasActiveTrack()) { // only send this event if track is active
                                send(AnalyticsEvent.StatCardCollapsed(source = false)) // user collapsed the active track stat card bottom sheet
                            }
                        }
                    }
                }
                // Any state but hidden re-enables back handling, undoing the disable that
                // backPressedCallback applies on hidden.
                if (newState != BottomSheetBehavior.STATE_HIDDEN) backPressedCallback.isEnabled = true
                // The view model gets every new state, including dragging and settling, after the
                // close handling above has run.
                bottomNavigationViewModel.setBottomSheetState(newState)
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    handleLayerLegendVisibility(false)
                    binding?.bottomNavigationNavMenu?.let {
                        // While the sheet is open, the scrim is on only when the selected tab is
                        // track.
                        bottomNavigationViewModel.setDrivingModeScrim(it.selectedItemId == R.id.bottom_nav_track)
                    }
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
                // Offsets below zero, between collapsed and hidden, are ignored, so the footer
                // only reacts while the sheet is above its collapsed height.
                if (slideOffset < 0) return
                val binding = binding ?: return
                binding.anchoredView.bottomNavigationAnchorRoot.progress = 0f

                // Without a footer config nothing more happens; the motion progress has already
                // been reset above.
                bottomNavigationViewModel.footerConfig.value ?: return
                // From half way up the footer is fully opaque and the content is lifted by 1.5
                // footer heights (a 120 px footer gives a 180 px margin); below that, alpha is
                // twice the offset, so 0.25 gives 0.5.
                if (slideOffset >= 0.5f) {
                    binding.footerButton.alpha = 1f

                    val newMarginInPixels = (binding.footerButton.height * 1.5).toInt()
                    setBottomSheetContentMargin(newMarginInPixels)
                } else {
                    binding.footerButton.alpha = slideOffset * 2f
                    binding.footerButton.visibility = View.VISIBLE
                }
            }
        }

    /**
     * Scheduled by mapUpdater every 300 ms from onResume until onPause shuts the executor down.
     */
    private val updateViewTask = BottomNavigationFragmentUpdateViewTask(this)

    /**
     * A null config hides the whole title bar and returns before anything else is touched.
     */
    fun onHeaderConfigChanged(config: BottomNavigationHeaderButtonConfig?) {
        if (config == null) {
            requireViewBinding.bottomNavTitle.isVisible = false
            return
        }

        requireViewBinding.bottomNavTitle.maybeUpdateText(config.headerText)
        // The plain icon button shows only when there is no compose button state, an icon id is
        // set and no overflow action exists; with an overflow action, only the overflow button is
        // shown.
        val isButtonVisible = config.buttonState == null &&
                config.buttonIconId != null &&
                config.overflowButtonClick == null

        requireViewBinding.bottomNavTitle.toolIconButton.apply {
            val lauterButton = this
            isVisible = isButtonVisible
            if (isButtonVisible) {
                config.buttonIconId?.let { setImageResource(it) }
                setOnClickListener { config.iconButtonClick?.invoke() }
            } else {
                // The click listener is cleared whenever the button is hidden, so a stale config
                // cannot be run from a hidden view.
                setOnClickListener(null)
            }
        }

        requireViewBinding.bottomNavTitle.titleOverflowButton.apply {
            isVisible = config.overflowButtonClick != null
            config.overflowButtonClick?.let { overflowAction ->
                setOnClickListener { overflowAction(it) }
            } ?: setOnClickListener(null)
        }

        val hasVisibleActions = config.buttonState != null || isButtonVisible
        val hasVisibleIconButton = requireViewBinding.bottomNavTitle.titleOverflowButton.isVisible
        val hasHeaderText = config.headerText.isNotBlank()
        // The bar stays visible if any of text, action or overflow is present. Example: blank text
        // with only an overflow action still shows the bar.
        requireViewBinding.bottomNavTitle.isVisible = hasHeaderText || hasVisibleActions || hasVisibleIconButton
    }

    fun bindLayerLegend(layerLegendData: LayerContainer.LayerLegendData) {
        viewBinding?.anchoredView?.layerLegendImage?.run {
            isVisible = layerLegendData.isVisible()

            // A null drawable id leaves the previous image in place even though visibility is
            // updated.
            layerLegendData.drawableId?.let {
                setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
            }

            // The compass offset is recalculated from the legend data on every emission, visible
            // or not.
            bottomNavigationViewModel.updateCompassOffset(
                LayerContainer.LayerLegend.getOffset(
                    layerLegendData = layerLegendData,
                    context = context,
                )
            )
        }
    }

    fun hideCTAsForPaidUser(subscription: Subscription) {
        viewBinding?.anchoredView?.drawerUpgradeMain?.isVisible = false
        viewBinding?.anchoredView?.drawerUpgradeTrialTicker?.isVisible = false

        viewBinding?.anchoredView?.upgradeButtonRightCompose?.apply {
            // Empty content is set before hiding, so the previous CTA composables are removed
            // instead of just being made invisible.
            setContent {}
            isVisible = false
        }
        viewBinding?.anchoredView?.upgradeButtonLeftCompose?.apply {
            setContent {}
            isVisible = false
        }

        // During an intro offer period the milestone checklist button is left as it is.
        if (!subscription.isInIntroOfferPeriod()) {
            viewBinding?.anchoredView?.milestoneChecklistButton?.apply {
                setContent {}
                isVisible = false
            }
        }
    }

    fun setMapBasemapAndDimensionsButtonsVisibility(
        showSimpleBasemapAnd3dMapButtons: Boolean,
    ) {
        // False when there is no context.
        val isSmallOrPortraitScreen = context?.isLandscapeMode() == false

        // In landscape, or without a context, all four buttons are hidden; otherwise the basemap
        // compose button and the two simple buttons are mutually exclusive on the flag.
        viewBinding?.anchoredView?.locationButton?.run {
            isVisible = isSmallOrPortraitScreen
        }
        viewBinding?.anchoredView?.basemapButtonCompose?.run {
            isVisible = !showSimpleBasemapAnd3dMapButtons && isSmallOrPortraitScreen
        }
        viewBinding?.anchoredView?.mapQuickDimensionsButton?.run {
            isVisible = showSimpleBasemapAnd3dMapButtons && isSmallOrPortraitScreen
        }
        viewBinding?.anchoredView?.mapSimpleLayersButton?.run {
            isVisible = showSimpleBasemapAnd3dMapButtons && isSmallOrPortraitScreen
        }

        // The layers tooltip target is updated as well, because the flag decides which layers
        // button exists in the second branch.
        setLayersButtonTooltipLocation(showSimpleBasemapAnd3dMapButtons = showSimpleBasemapAnd3dMapButtons)
    }

    private fun observeLakeSearchFilters() {
        val gpsMargin = resources.getDimensionPixelSize(R.dimen.bottom_nav_gps_margin)
        viewBinding?.anchoredView?.apply {
            // A global layout listener runs on every layout pass of the anchored view, so the
            // margins follow any change of the toolbar's size or position.
            lakeFilterToolbarLayoutListener =
                ViewTreeObserver.OnGlobalLayoutListener {
                    val toolbarRect = Rect().apply {
                        searchLakeFiltersToolbar?.getGlobalVisibleRect(this)
                    }
                    locationButton?.apply {
                        val buttonRect = Rect().apply {
                            getGlobalVisibleRect(this)
                        }
                        // Only offset the button if it overlaps with the search toolbar.
                        if (toolbarRect.bottom > buttonRect.top && toolbarRect.left < buttonRect.right) {
                            // The location button is pushed below the toolbar plus the GPS margin.
                            // Example: toolbar bottom 300 and button top 260 give a 40 px offset,
                            // so topMargin becomes 40 plus the margin.
                            val offset = toolbarRect.bottom - buttonRect.top
                            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = offset + gpsMargin
                            }
                        }
                    }
                    basemapButtonCompose?.apply {
                        val basemapButtonRect = Rect().apply { getGlobalVisibleRect(this) }
                        // Move the basemap selector btn when it overlaps the lake filters
                        if (toolbarRect.bottom > basemapButtonRect.top && toolbarRect.left < basemapButtonRect.right) {
                            // The basemap button is shifted by the overlap alone, with no extra
                            // margin.
                            val offsetY = toolbarRect.bottom - basemapButtonRect.top
                            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = offsetY
                            }
                        }
                    }
                }
            root.viewTreeObserver.addOnGlobalLayoutListener(lakeFilterToolbarLayoutListener)
        }

        viewBinding?.anchoredView?.searchLakeFiltersToolbar?.run {
            // Each filter chip stores its filter key in the map view model before the matching
            // filter screen opens, so the sheet opens on that key.
            setClickListeners(
                LakeFilterToolbarClickListeners(
                    allFilterClick = {
                        mapViewModel.setLakeFiltersBottomSheetState(LakeFilterKey.Quality)
                        presentAllLakeFilters(this@BottomNavigationFragment)
                    },
                    accessFilterClick = {
                        mapViewModel.setLakeFiltersBottomSheetState(LakeFilterKey.Year)
                        presentAccessLakeFilters(this@BottomNavigationFragment)
                    },
                    speciesFilterClick = {
                        mapViewModel.setLakeFiltersBottomSheetState(LakeFilterKey.Species)
                        presentSpeciesLakeFilters(this@BottomNavigationFragment)
                    },
                )
            )
            isVisible = true
        }
    }

    /**
     * Starts the map mode observer, hides the layers button group and removes the button's
     * padding; returns null when the include is not in the layout.
     */
    private fun bindToolbarButton(): MapLayersButtonBinding? {
        observeCurrentMapMode()
        return viewBinding?.anchoredView?.mapLayersButtonInclude?.apply {
            mapLayersButtonGroup.isVisible = false
            mapLayersButton.updatePadding(0, 0, 0, 0)
        }
    }

    /**
     * Handles UI updates depending if the user started or stopped the driving mode.
     * If [isActivating] is false, the driving follow mode is only reset when no location sharing session
     * and no active track are running.
     */
    fun maybeSetDrivingModeUI(isActivating: Boolean, is3dShown: Boolean) {
        // Read before any view changes, since it is used only by the early return that keeps
        // follow mode.
        val hasActiveTrack = trackViewModel.hasActiveTrack()

        if (requireActivity().isLandscapeMode().not()) {
            if (isActivating) {
                // Driving mode in portrait uses a 0.35 ratio; leaving it brings back the tab's
                // ratio, so track gets 0.35 and other tabs 0.50.
                bottomSheetBehavior?.setHalfExpandedRatio(0.35f)
            } else {
                val selectedItemId = viewBinding?.bottomNavigationNavMenu?.selectedItemId
                bottomSheetBehavior?.setHalfExpandedRatio(
                    getDynamicBottomSheetRatio(selectedItemId)
                )
            }
        }

        // Toggle the driving mode scrim.
        viewBinding?.drivingModeScrimContent?.isVisible = isActivating
        // The driving compass and the map compass are switched in opposite directions, so only one
        // of them shows at a time.
        drivingModeViewModel.showDriveModeCompass(shouldShow = isActivating)
        mainActivityViewModel.showMapCompass(shouldShow = !isActivating)

        viewBinding?.anchoredView?.apply {
            mapAerisWeatherButton.isVisible =
                !isActivating && resources.getBoolean(R.bool.show_map_weather_button)

            // Outside driving mode the basemap button shows when 3D is off, and the simple layers
            // and quick dimensions buttons show when 3D is on.
            basemapButtonCompose?.isVisible = !isActivating && !is3dShown
            mapSimpleLayersButton?.isVisible = !isActivating && is3dShown
            mapQuickDimensionsButton?.isVisible = isActivating.not() && is3dShown

            // Hide the location button while driving, otherwise show it.
            locationButton?.isVisible = !isActivating
        }

        // Keep the follow mode during a location sharing session, while driving or with an active track.
        if (drivingModeViewModel.drivingModeState.value == DrivingModeState.FOLLOW_LOCATION_SHARING_SESSION || isActivating || hasActiveTrack) {
            return
        }

        // Reached only when none of the three keep-follow conditions holds, so follow mode is
        // reset to NONE.
        drivingModeViewModel.setDrivingFollowMode(DrivingModeState.NONE)
    }

    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var interactionListener: BottomNavigationFragmentInteractionListener

    /**
     * Implemented by the host activity so onAttach can get the interaction listener from the
     * context.
     */
    interface ProvidesBottomNavigationFragmentInteractionListener {
        fun provideBottomNavigationFragmentInteractionListener(): BottomNavigationFragmentInteractionListener
    }

    fun showLeftSideComposeCTA(title: String, upperText: String, isTrial: Boolean) {
        // Shows the left compose CTA and hides the three drawer upgrade views, so the two kinds of
        // CTA never show together.
        viewBinding?.anchoredView?.upgradeButtonLeftCompose?.apply {
            visibility = View.VISIBLE
            setContent {
                LeftSideComposeCta(
                    title,
                    upperText,
                    isTrial,
                    this@BottomNavigationFragment
                )
            }
        }
        requireViewBinding.anchoredView.drawerUpgradeMain?.visibility = View.GONE
        requireViewBinding.anchoredView.drawerUpgradeTrialTicker.visibility = View.GONE
        requireViewBinding.anchoredView.drawerUpgradeMainText.visibility = View.GONE
    }

    fun showRightSideComposeCTA(upperText: String, isTrial: Boolean) {
        viewBinding?.anchoredView?.upgradeButtonRightCompose?.apply {
            visibility = View.VISIBLE
            setContent {
                RightSideComposeCta(
                    upperText,
                    isTrial,
                    this@BottomNavigationFragment
                )
            }
        }
        // The location button is anchored above the right CTA; if that compose view is missing,
        // the id falls back to -1.
        requireViewBinding.anchoredView.locationButton?.let { locationButton ->
            val layoutParams = locationButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = requireViewBinding.anchoredView.upgradeButtonRightCompose?.id ?: -1
            locationButton.layoutParams = layoutParams
        }

        // The same anchor is written into the motion layout's start constraint set, since applying
        // that set would otherwise bring back the old constraint; a missing set or constraint
        // skips this step.
        val anchoredConstraintSet =
            requireViewBinding.anchoredView.bottomNavigationAnchorRoot.getConstraintSet(R.id.start)
        val constraint = anchoredConstraintSet?.getConstraint(R.id.location_button)
        val layout = if (anchoredConstraintSet != null) {
            constraint?.layout
        } else {
            null
        }
        layout?.let {
            it.bottomToTop = requireViewBinding.anchoredView.upgradeButtonRightCompose?.id ?: -1
        }
        requireViewBinding.anchoredView.drawerUpgradeMain?.visibility = View.GONE
        requireViewBinding.anchoredView.drawerUpgradeTrialTicker.visibility = View.GONE
        requireViewBinding.anchoredView.drawerUpgradeMainText.visibility = View.GONE
    }

    internal val internalViewBinding get() = viewBinding

    /**
     * Read from resources on first use, so it must not be read before the fragment has a context.
     */
    val mapAttributionPadding: Float by lazy { resources.getDimension(R.dimen.spacing_xsmall) }

    /**
     * The behavior is taken from the root view, so that view must have
     * CardSystemBottomSheetBehavior set in its layout params.
     */
    override fun getBottomSheetBehaviorFromBinding(binding: FragmentBottomNavigationBinding): CardSystemBottomSheetBehavior<*> {
        return CardSystemBottomSheetBehavior.from(binding.bottomNavigationFragmentRoot)
    }

    fun handleDeepLink() {
        val scheme = getString(R.string.custom_scheme)
        // Reads the activity's current intent every time it runs, so each new view for the same
        // intent handles the link again.
        activity?.intent?.let { intent -> DeepLinkingConstants.getDestination(intent, scheme) }?.let {
            if (it.isBottomNavDestination()) {
                // The destination name, or the literal NULL when absent, is recorded as a
                // Crashlytics custom key before routing.
                Firebase.crashlytics.setCustomKey("deepLinkHandled", it.name ?: "NULL")
                when (it) {
                    DeepLinkingConstants.Destination.DISCOVER,
                    DeepLinkingConstants.Destination.OFFLINE_MAPS,
                    DeepLinkingConstants.Destination.CONTENT,
                    DeepLinkingConstants.Destination.TOOLS,
                    DeepLinkingConstants.Destination.TRACK -> {
                        // Maps the destination to a menu id through the variant's list of
                        // (destination, menu id) pairs; a destination with no pair selects
                        // nothing.
                        val bottomNavigationTab =
                            VariantConfigContract.config.bottomNavigationTabs.find { sequence ->
                                sequence.first == it
                            }
                        bottomNavigationTab?.let { tab ->
                            selectMenuItemFromId(tab.second)
                        }
                    }

                    DeepLinkingConstants.Destination.TRAIL_CAMS -> {
                        // Trail cams need both LiveData values to be true to select the tab; with
                        // access but no cameras, the create screen opens instead, and without
                        // access nothing happens.
                        if (bottomNavigationViewModel.hasTrailCameraAccess.value == true) {
                            if (bottomNavigationViewModel.userHasTrailCameras.value == true) {
                                selectMenuItemFromId(R.id.bottom_nav_trail_cameras)
                            } else {
                                mainActivityViewModel.presentTrailCameraCreateFragment()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Settling counts as visible, while collapsed, dragging, hidden and a null behavior do not.
     */
    val visible: Boolean
        get() {
            val state = bottomSheetBehavior?.state
            return state == BottomSheetBehavior.STATE_EXPANDED ||
                    state == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                    state == BottomSheetBehavior.STATE_SETTLING
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host cannot provide the listener, because many click paths call
        // interactionListener without a check.
        if (context is ProvidesBottomNavigationFragmentInteractionListener) {
            interactionListener = context.provideBottomNavigationFragmentInteractionListener()
        } else {
            throw IllegalStateException("$context must implement ProvidesBottomNavigationFragmentInteractionListener")
        }
    }

    fun observeScalebarEnabled() {
        // The emitted value is ignored; every change recomputes the attribution offset from
        // current view heights.
        toolbarViewModel.isScalebarEnabled.observe(viewLifecycleOwner) { _ ->
            updateAttributionOffset()
        }
    }

    fun handlePhotoDeeplink() {
        // Collected in the view scope without repeatOnLifecycle, so photo events keep arriving
        // while the view is stopped, until it is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            bottomNavigationViewModel.addPhotoDeepLinkEvent.collect { addPhotoEvent ->
                mainActivityViewModel.preparePhotoForNavigation(addPhotoEvent)
            }
        }
    }

    fun setupEventOverlayListener() {
        val preferenceId = getString(R.string.event_overlay_enabled)
        viewLifecycleOwner.lifecycleScope.launch {
            preferencesDataStore.fetchBooleanPreference(
                preferenceId
            ).collect { isEventOverlayEnabled ->
                if (isEventOverlayEnabled) {
                    val eventsOverlay = EventsOverlay.newInstance(viewBinding?.overlayEvents?.overlayEventsGroup!!)
                    if (childFragmentManager.findFragmentById(R.id.events_overlay_fragment) == null) {
                        // Add the EventsOverlayFragment to the fragment container
                        childFragmentManager
                            .beginTransaction()
                            .replace(R.id.events_overlay_fragment, eventsOverlay, eventsOverlay.javaClass.name)
                            .commitNow()
                    }
                }
            }
        }
    }

    fun setupBundledStylesheetOverlayListener() {
        val prefId = getString(R.string.pref_load_bundled_stylesheet)
        // Reads only the first stored value; a null result counts as disabled and hides the
        // stylesheet overlay.
        lifecycleScope.launch {
            preferencesDataStore.fetchBooleanPreference(
                prefId
            ).firstOrNull().let { isBundledStylesheetEnabled ->
                viewBinding?.overlayBundledStylesheetDebugger?.isVisible = isBundledStylesheetEnabled == true
            }
        }
    }

    fun setListeners() {
        handleVerticalSpecificBehavior(
            {
                viewBinding?.anchoredView?.mapLayersButtonInclude?.mapLayersButton?.setOnClickListener {
                    // Only the first branch wires this button. Basic subscribers get the upsell
                    // plus a gated feature event; others open recent layers when the side sheet is
                    // enabled and recent layers exist, else the layer list.
                    bottomNavigationViewModel.subscriptionState.value.let { subscriptionState ->
                        if (subscriptionState != null && subscriptionState.isBasic()) {
                            interactionListener.clickedUpgradeUpsell("", false)
                            send(
                                AnalyticsEvent.GatedFeatureClickedEvent(
                                    feature = "LAYERS",
                                    screenName = "PYP"
                                )
                            )
                        } else {
                            if (mainActivityViewModel.isHuntSideSheetEnabled.value &&
                                mainActivityViewModel.huntRecentLayersPopulated.value
                            ) {
                                send(AnalyticsEvent.MapLayersOpened(AnalyticsEvent.MapLayersViewType.Recent))
                                // The same check on both paths: the phase 2 plugin opens the
                                // layers sheet, otherwise the activity view model opens its own
                                // screen.
                                if (lmsClient.isUsePhase2Plugin()) {
                                    lmsMapLayersViewModel.showMapLayersSheet(true)
                                } else {
                                    mainActivityViewModel.requestMapSideSheet()
                                }
                            } else {
                                send(AnalyticsEvent.MapLayersOpened(AnalyticsEvent.MapLayersViewType.Layer))
                                if (lmsClient.isUsePhase2Plugin()) {
                                    lmsMapLayersViewModel.showMapLayersSheet(true)
                                } else {
                                    mainActivityViewModel.requestMapLayers()
                                }
                            }
                        }
                    }
                }
            },
            {},
            {},
            {},
        )
        // Both listeners are set for every vertical.
        viewBinding?.bottomNavigationNavMenu?.setOnItemSelectedListener(menuItemSelectedListener)
        viewBinding?.bottomNavigationNavMenu?.setOnItemReselectedListener(menuItemReselectedListener)
    }

    fun initCurrentFragment() {
        // Only an empty container gets a child, so a configuration change that restores the child
        // does not add a second one.
        if (childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container) == null) {
            handleVerticalSpecificBehavior(
                {
                    // If the user is on basic, show the paywall bumper fragment.
                    if (bottomNavigationViewModel.subscriptionState.value?.isBasic() == true) {
                        // The tag PaywallBumperFragment is matched as a string in
                        // getNextBottomSheetState, showFragment and handlePaywallBumperClosed, so
                        // it must stay the same here.
                        childFragmentManager.beginTransaction()
                            .add(
                                R.id.bottom_navigation_fragment_container,
                                PaywallBumperFragment.newInstance(PaywallBumperEntryPoint.OFFLINE_MAPS),
                                "PaywallBumperFragment"
                            )
                            .commitNow()
                    } else {
                        // Add the OfflineMapsV2Fragment to the fragment container.
                        childFragmentManager.beginTransaction()
                            .add(
                                R.id.bottom_navigation_fragment_container,
                                OfflineMapsV2Fragment.newInstance(),
                                "OfflineMapsV2Fragment"
                            )
                            .commitNow()
                    }
                },
                {
                    // commitNow adds the child synchronously, so code running later in
                    // onViewCreated already finds it in the container.
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.bottom_navigation_fragment_container,
                            DiscoverTrailsFragment(),
                            "trails_fragment_tag"
                        )
                        .commitNow()
                },
                {
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.bottom_navigation_fragment_container,
                            DiscoverTrailsFragment(),
                            "trails_fragment_tag"
                        )
                        .commitNow()
                },
                {
                    // Add the LakeFinderFragment to the fragment container.
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.bottom_navigation_fragment_container,
                            LakeFinderFragment(),
                            "LakeFinderFragment"
                        )
                        .commitNow()
                },
            )
        }
    }

    fun observeUCCEventDebugSheet() {
        viewBinding?.anchoredView?.uccEventsDebugContainer?.let { container ->
            if (bottomNavigationViewModel.uccEventLiveEventsEnabled.value) {
                container.setContent {
                    FeatureDebugButton(R.string.ucc_events_debug) {
                        uccLiveEventsDebugViewModel.showBottomSheet(true)
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance() = BottomNavigationFragment()

        /**
         * Static so listeners can call it with the fragment; only the first branch gates the
         * weather sheet behind the basic check.
         */
        @JvmStatic
        fun onWeatherClick(fragment: BottomNavigationFragment, view: View) {
            handleVerticalSpecificBehavior({
                if (fragment.bottomNavigationViewModel.subscriptionState.value?.isBasic() == true) {
                    fragment.interactionListener.clickedUpgradeUpsell("", false)
                    fragment.send(
                        AnalyticsEvent.GatedFeatureClickedEvent(
                            feature = "WEATHER",
                            screenName = "PYP"
                        )
                    )
                } else {
                    fragment.weatherViewModel.displayWeatherBottomSheet()
                }
            }, {
                fragment.weatherViewModel.displayWeatherBottomSheet()
            }, {
                fragment.weatherViewModel.displayWeatherBottomSheet()
            }, {
                fragment.weatherViewModel.displayWeatherBottomSheet()
            })
        }

        @JvmStatic
        fun onCompassClick(fragment: BottomNavigationFragment, view: View) {
            // Always opens compass mode with the fixed heading parameter.
            fragment.mainActivityViewModel.presentCompassModeFragment(CompassModeParameters("fixed heading"))
        }
    }

    /**
     * A new single-thread executor is created in each onResume and shut down in onPause; reading
     * it before the first onResume throws.
     */
    lateinit var mapUpdater: ScheduledExecutorService

    /**
     * Pulses the track badge during location sharing; cancelled when a track starts or pauses,
     * when sharing ends, and in onDestroyView.
     */
    private var locationSharingValueAnimator: ValueAnimator? = null

    /**
     * Holds the collector started in onResume so onPause can cancel it.
     */
    private var compassModeJob: Job? = null

    // Network indicator component to manage its lifecycle safely
    private var mapNetworkIndicatorComponent: MapNetworkIndicatorComponent? = null

    fun onMapQuickDimensionsButtonClick(binding: BottomNavigationAnchoredViewBinding, fragment: BottomNavigationFragment) {
        // When 3D is selected, a click switches to 2D at once and returns. Otherwise the 3D flag
        // is set only from the callback, which the view model runs when 3D is applied.
        if (binding.mapQuickDimensionsButton.threeDSelected) {
            fragment.mapViewModel.setMap2d(fragment.basemapSelectionViewModel.currentBasemapMarketingString)
            binding.mapQuickDimensionsButton.threeDSelected = false
            return
        }
        fragment.mapViewModel.setMap3dOrShowWarning(
            fragment.basemapSelectionViewModel.currentBasemapMarketingString,
            fragment.basemapSelectionViewModel.subscription,
            fragment.parentFragmentManager,
        ) {
            binding.mapQuickDimensionsButton.threeDSelected = true
        }
        // The 3D milestone is reported on every click toward 3D, whether or not the callback ends
        // up selecting 3D.
        fragment.milestoneChecklistViewModel.notifyTaskComplete(TaskType.MAPS_3D)
    }

    fun onBasemapButtonClick(fragment: BottomNavigationFragment) {
        // Tooltips are told a fragment is shown before the basemap experience opens, with
        // MAP_BUTTON as the origin.
        fragment.tooltipBubbleViewModel.fragmentsShown(true)
        fragment.basemapSelectionViewModel.presentBasemapExperience(AnalyticsEvent.MarketingOrigin.MAP_BUTTON)
    }

    fun onMapViewModeButtonClick(fragment: BottomNavigationFragment) {
        // Toggles the view mode only through the permission helper; a null permission fragment
        // makes the click do nothing.
        fragment.locationPermissionFragment?.doWithLocationPermissions {
            fragment.mapViewModel.toggleMapViewMode()
        }
    }

    // Places the compass and the "search this area" button below the lake filters toolbar
    fun updateLakeSearchFiltersOffsets(binding: BottomNavigationAnchoredViewBinding, fragment: BottomNavigationFragment, topOffset: Int) {
        val searchLakeFiltersToolbar = binding.searchLakeFiltersToolbar
        // A null toolbar logs an error and counts as height 0, so the offsets then depend on
        // topOffset alone.
        val toolbarHeight = if (searchLakeFiltersToolbar != null) {
            searchLakeFiltersToolbar.height
        } else {
            Log.e("Fish searchLakeFiltersToolbar in observeLakeSearchFilters is null, this should not happen")
            0
        }
        val bottomNavigationViewModel = fragment.bottomNavigationViewModel
        val toolbarBottomOffset = toolbarHeight + topOffset
        // topOffset is counted twice in the compass offset. Example: toolbar 120 and topOffset 40
        // give a bottom offset of 160, so the compass gets 200 and search this area gets 160.
        bottomNavigationViewModel.updateCompassOffset(topOffset + toolbarBottomOffset)
        fragment.searchThisAreaButtonService.updateTopOffset(toolbarBottomOffset)
    }

    fun presentAllLakeFilters(fragment: BottomNavigationFragment) = fragment.mainActivityViewModel.presentLakeFiltersFragment(LakeFilterScreens.All)

    fun presentSpeciesLakeFilters(fragment: BottomNavigationFragment) = fragment.mainActivityViewModel.presentLakeFiltersFragment(LakeFilterScreens.Species)

    fun presentAccessLakeFilters(fragment: BottomNavigationFragment) = fragment.mainActivityViewModel.presentLakeFiltersFragment(LakeFilterScreens.Access)

    private fun observeBasemapComposeButton() {
        // The basemap compose button is drawn with the forced dark theme and the vertical's
        // colours.
        viewBinding?.anchoredView?.basemapButtonCompose?.setContent {
            YellowstoneTheme(ThemeRestriction.FORCE_DARK, getVerticalColors()) {
                BasemapComposeButtonContent(this@BottomNavigationFragment)
            }
        }
    }

    private fun observeCurrentMapMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The third branch skips all of this. The first two observe the map mode filter config
            // and redraw the activity mode content on each value; the fourth hides it. Both paths
            // hide the top toolbar's activity selector.
            if (!handleVerticalSpecificBehavior({ false }, { false }, { true }, { false })) {
                if (handleVerticalSpecificBehavior({ true }, { true }, { false }, { false })) {
                    bottomNavigationViewModel.mapModeFilterConfig.asLiveData().observe(viewLifecycleOwner) { filterConfig ->
                        val mapModeFilterButton = (activity as? MainActivity)?.mainBinding?.topToolbarFrame
                        mapModeFilterButton?.setIsActivitySelectorButtonVisible(false)

                        requireViewBinding.anchoredView.drawerOvermapActivityMode?.visibility = View.VISIBLE
                        requireViewBinding.anchoredView.drawerOvermapActivityMode?.setContent {
                            MapModeActivityContent(filterConfig, this@BottomNavigationFragment)
                        }
                    }
                } else {
                    val mapModeFilterButton = (activity as? MainActivity)?.mainBinding?.topToolbarFrame
                    mapModeFilterButton?.setIsActivitySelectorButtonVisible(false)

                    requireViewBinding.anchoredView.drawerOvermapActivityMode?.visibility = View.GONE
                }
            }
        }
    }

    private fun setupLayersButtons() {
        // The third and fourth branches enable the simple basemap and 3D buttons, the first
        // disables them, and the second goes through setupLayersButtonsVariant.
        handleVerticalSpecificBehavior(
            { setMapBasemapAndDimensionsButtonsVisibility(false) },
            { setupLayersButtonsVariant(this) },
            { setMapBasemapAndDimensionsButtonsVisibility(true) },
            { setMapBasemapAndDimensionsButtonsVisibility(true) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Create and attach the network indicator component
        val component = MapNetworkIndicatorComponent(this)
        lifecycle.addObserver(component)
        mapNetworkIndicatorComponent = component
    }

    override fun onStart() {
        super.onStart()
        // Back handling starts only if the fragment is visible; onStop turns it off again.
        backPressedCallback.isEnabled = isVisible
        viewBinding?.run { root.addOnLayoutChangeListener(bottomNavLayoutListener) }
    }

    override fun onResume() {
        super.onResume()
        // The sheet callback fires only on changes and is added later in this method, so an open
        // sheet gets its state handling replayed by hand.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            viewBinding?.run {
                val behavior = bottomSheetBehavior ?: return
                bottomSheetCallback.onStateChanged(bottomNavigationFragmentRoot, behavior.state)
            }
        } else {
            // Closed sheets start with no footer and no extra content margin.
            viewBinding?.footerButton?.run { this.visibility = View.GONE }
            setBottomSheetContentMargin()
        }

        // Shows the compass fragment on each true value while the view is STARTED; collectLatest
        // drops work for values replaced before it finishes.
        compassModeJob = lifecycleScope.launch {
            mainActivityViewModel.presentCompassModeFragment
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    if (it) {
                        CompassFragment.show(requireActivity().supportFragmentManager)
                    }
                }
        }

        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

        mapUpdater = Executors.newSingleThreadScheduledExecutor()
        // Starts with no delay and runs every 300 ms on a background thread until onPause.
        mapUpdater.scheduleAtFixedRate(updateViewTask, 0, 300, TimeUnit.MILLISECONDS)

        checkTrialPopup()

        // Tooltip positions are refreshed on every resume, since the layout may have changed while
        // paused.
        emitButtonsLocationsForTooltips()
    }

    private val menuItemReselectedListener = NavigationBarView.OnItemReselectedListener { item ->
        val dynamicBottomSheetState = getNextBottomSheetState(item)
        var newMenuItem: Int? = item.itemId
        val handled = handleVerticalSpecificBehavior({
            // Basic subscribers see the paywall instead of the tab content.
            if ((bottomNavigationViewModel.subscriptionState.value
                    ?.isBasic() == true)
            ) {
                // For basic subscribers the bumper analytics are sent only when the next state is
                // 3 or 6; no new fragment is created, and a null id then reaches the view model.
                if ((dynamicBottomSheetState == 3) || (dynamicBottomSheetState == 6)) {
                    paywallEntryPointForMenuItem(item.itemId)?.let {
                        showPaywallBumperFragment(it, false)
                    }
                }
                newMenuItem = null
                false
            } else {
                onNavItemReselected(item)
            }
        }, {
            onNavItemReselected(item)
        }, {
            onNavItemReselected(item)
        }, {
            onNavItemReselected(item)
        })
        // Set the new sheet state if we have one and the reselection wasn't handled.
        // Set the sheet state before updating the Bottom Navigation ViewModel.
        if (!handled && dynamicBottomSheetState != null) {
            bottomSheetBehavior?.state = dynamicBottomSheetState
            bottomNavigationViewModel.onNavItemSelected(
                menuId = newMenuItem,
                sheetState = dynamicBottomSheetState,
            )
        }
    }

    fun onNavItemReselected(item: MenuItem): Boolean {
        // Reselecting also resets the half-expanded ratio for the tab, so 0.35 for track and 0.50
        // otherwise.
        interactionListener.offlineTabSelected(item.itemId == R.id.bottom_nav_offline)

        // Adjust bottom sheet ratio based on selected tab
        bottomSheetBehavior?.setHalfExpandedRatio(getDynamicBottomSheetRatio(item.itemId))

        if (item.itemId == R.id.bottom_nav_track) {
            if (trackViewModel.hasActiveTrack()) {
                var shouldReturn = false
                // The first branch opens the decluttered driving view only when hunt go and track
                // is enabled; the second always does, with the scrim on; the others fall through.
                handleVerticalSpecificBehavior({
                    if (bottomNavigationViewModel.isHuntGoAndTrackEnabled().value) {
                        bottomNavigationViewModel.setDrivingModeScrim(false)
                        showDrivingModeDeclutteredFragment()
                        shouldReturn = true
                    }
                }, {
                    bottomNavigationViewModel.setDrivingModeScrim(true)
                    showDrivingModeDeclutteredFragment()
                    shouldReturn = true
                }, {
                }, {
                })
                // True tells the reselect listener that it was handled, so the sheet state is left
                // as it is.
                if (shouldReturn) {
                    return true
                }
            } else if (locationSharingSessionViewModel.isMvpEnabledFlow.value) {
                // Update state of map to follow location sharing.
                drivingModeViewModel.setDrivingFollowMode(
                    DrivingModeState.FOLLOW_LOCATION_SHARING_SESSION
                )
            }
        }

        // With no active track and the location sharing MVP enabled, follow mode is switched to
        // the sharing session but false is still returned, so the sheet toggles as usual.
        return false
    }

    private fun onNavItemSelected(item: MenuItem): Boolean {
        var allowBottomSheet = true
        val bottomSheetBehavior = bottomSheetBehavior
        // The scrim is wanted only for the track tab, and only while the sheet is open or a track
        // is active.
        val drivingModeScrim =
            (bottomSheetBehavior?.isOpen() == true || trackViewModel.hasActiveTrack()) && item.itemId == R.id.bottom_nav_track

        bottomNavigationViewModel.onNavItemSelected(item.itemId)

        // Only make this set visible if the driving mode icon has been selected.
        bottomNavigationViewModel.setDrivingModeScrim(drivingModeScrim)

        // Adjust bottom sheet ratio based on selected tab
        bottomSheetBehavior?.setHalfExpandedRatio(getDynamicBottomSheetRatio(item.itemId))

        // Choosing the first tab marks discover as visible; other tabs leave that flag as it is.
        if (item.itemId == R.id.bottom_nav_first_tab) {
            discoverTrailsViewModel.setDiscoverVisible(true)
        } else if (item.itemId == R.id.bottom_nav_track) {
            // Check if the device actually has GPS
            if (context?.let { doesGPSProviderExist(it) } != true) {
                showNoGPSDialog()
                // Returning false makes the bar reject the selection, and no child fragment is
                // shown.
                return false
            }
            if (trackViewModel.hasActiveTrack()) {
                handleVerticalSpecificBehavior({
                    if (bottomNavigationViewModel.isHuntGoAndTrackEnabled().value) {
                        showDrivingModeDeclutteredFragment()
                        // With an active track the decluttered driving view opens instead of the
                        // sheet; the child fragment is still replaced, but the sheet is not
                        // expanded.
                        allowBottomSheet = false
                    }
                }, {
                    showDrivingModeDeclutteredFragment()
                    allowBottomSheet = false
                }, {
                }, {
                })
            } else if (locationSharingSessionViewModel.isMvpEnabledFlow.value) {
                locationSharingButtonViewModel.onGoAndTrackVisited()
                // Update state of map to follow location sharing.
                drivingModeViewModel.setDrivingFollowMode(
                    DrivingModeState.FOLLOW_LOCATION_SHARING_SESSION
                )
            }
        }
        interactionListener.offlineTabSelected(item.itemId == R.id.bottom_nav_offline)

        // getFragmentForMenuItem throws for an unknown id, so each id in the menu must have a case
        // there.
        getFragmentForMenuItem(item).let {
            showFragment(it.first, it.second, allowBottomSheet)
        }
        return true

    }

    fun showPaywallBumperFragment(
        entryPoint: PaywallBumperEntryPoint,
        createNewFragment: Boolean
    ) {
        // Reselection passes false, so only the two analytics events are sent and the current
        // child stays.
        if (createNewFragment) {
            showFragment(
                PaywallBumperFragment.newInstance(entryPoint),
                PaywallBumperFragment::class.java.simpleName,
                true,
            )
        }
        send(AnalyticsEvent.PurchaseCTAViewedEvent(entryPoint.name))
        send(AnalyticsEvent.GatedFeatureClickedEvent(entryPoint.name, "PAYWALL_BUMPER"))
    }

    fun getFragmentForMenuItem(item: MenuItem): Pair<Fragment, String?> {
        // Tooltips are marked as covered on every call, even for the item ids that end in the
        // exception.
        tooltipBubbleViewModel.fragmentsShown(true)
        when (item.itemId) {
            R.id.bottom_nav_first_tab -> return handleVerticalSpecificBehavior({
                DiscoverTrailsFragment() to "trails_fragment_tag"
            }, {
                DiscoverTrailsFragment() to "trails_fragment_tag"
            }, {
                DiscoverTrailsFragment() to "trails_fragment_tag"
            }, {
                LakeFinderFragment() to LakeFinderFragment::class.simpleName
            })
            R.id.bottom_nav_offline -> return OfflineMapsV2Fragment.newInstance() to OfflineMapsV2Fragment::class.simpleName
            // The content tab uses no tag, so it cannot be found by tag later.
            R.id.bottom_nav_content -> return MyContentCollectionFragment.newInstance() to null
            R.id.bottom_nav_tools -> {
                return ToolsFragment.newInstance() to ToolsFragment::class.java.simpleName
            }

            R.id.bottom_nav_track -> {
                var fragment: Pair<Fragment, String?> = TrackFragment.newInstance() to TrackFragment::class.java.simpleName
                // Track normally shows TrackFragment; the first branch shows driving mode when
                // hunt go and track is enabled, and the second always does.
                handleVerticalSpecificBehavior({
                    if (bottomNavigationViewModel.isHuntGoAndTrackEnabled().value) {
                        fragment = DrivingModeFragment.newInstance() to DrivingModeFragment::class.java.simpleName
                    }
                }, {
                    fragment = DrivingModeFragment.newInstance() to DrivingModeFragment::class.java.simpleName
                }, {
                }, {
                })
                return fragment
            }

            // Shown only while hunt Go and Track is disabled: driving mode then has its own tab.
            R.id.bottom_nav_hunt_go -> {
                return DrivingModeFragment.newInstance() to DrivingModeFragment::class.java.simpleName
            }

            R.id.bottom_nav_trail_cameras -> {
                return TrailCamerasFragment.newInstance() to TrailCamerasFragment::class.java.simpleName
            }

            R.id.layer_management_container -> {
                return LayerManagementDebugFragment.newInstance() to LayerManagementDebugFragment::class.java.simpleName
            }
        }
        // Reached for any id without a case above.
        throw IllegalArgumentException("Invalid menuId")
    }

    private fun showNoGPSDialog() {
        showAlertDialog(
            R.string.no_gps_on_device_title,
            R.string.no_gps_on_device_message,
            R.string.no_gps_on_device_confirm
        )
    }

    internal fun getButtonLocationOnScreen(
        targetButton: ViewGroup,
        orientation: PointerOrientation = PointerOrientation.DOWN,
    ): IntArray {
        // Despite the name, the point starts from window coordinates. DOWN adds half the width and
        // subtracts the height. Example: (100, 1800) with width 120 and height 48 gives (160,
        // 1752).
        val xy = IntArray(2)
        targetButton.getLocationInWindow(xy)
        when (orientation) {
            PointerOrientation.RIGHT -> {
                xy[0] += targetButton.width / 3
                // RIGHT adds a third of the width and sets y from the view's y inside its parent,
                // not the window, minus its height.
                xy[1] = targetButton.y.toInt() - targetButton.height
            }

            PointerOrientation.DOWN -> {
                xy[0] += targetButton.width / 2
                xy[1] -= targetButton.height
            }

            else -> {}
        }
        return xy
    }

    override fun onStop() {
        super.onStop()
        // Disabling here, alongside the onStart enable, keeps back presses away from this sheet
        // while stopped.
        backPressedCallback.isEnabled = false
        viewBinding?.root?.removeOnLayoutChangeListener(bottomNavLayoutListener)
    }

    override fun onPause() {
        super.onPause()
        // Hide the footer button and reset the UI content margin.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        compassModeJob?.cancel()
        viewBinding?.footerButton?.visibility = View.GONE
        setBottomSheetContentMargin()
        mapUpdater.shutdownNow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the field is cleared; the component was added as an observer of the fragment
        // lifecycle in onCreate.
        mapNetworkIndicatorComponent = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        locationSharingValueAnimator?.cancel()
        viewBinding
            ?.anchoredView
            ?.root
            ?.viewTreeObserver
            ?.removeOnGlobalLayoutListener(lakeFilterToolbarLayoutListener)
        lakeFilterToolbarLayoutListener = null
        // Clears the bind-once flags so the next view binds its collectors and legend again.
        anchoredCollectorsBound = false
        layerLegendBound = false
    }

    // Opens a closed bottom sheet and hides an open one
    fun getNextBottomSheetState(item: MenuItem): Int? {
        return when (bottomSheetBehavior?.state) {
            // Closed sheets in landscape half-expand only for track, else fully expand. In
            // portrait they half-expand unless the current child is tagged PaywallBumperFragment,
            // which fully expands.
            BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                if (requireActivity().isLandscapeMode()) {
                    if (item.itemId == R.id.bottom_nav_track) {
                        return BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                } else {
                    val fragment = childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container)
                    if (fragment?.tag != "PaywallBumperFragment") {
                        tooltipBubbleViewModel.fragmentsShown(true)
                        return BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                }
                BottomSheetBehavior.STATE_EXPANDED
            }
            // Open sheets are hidden and tooltips are shown again; dragging, settling and a null
            // behavior return null, so nothing changes.
            BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_EXPANDED -> {
                tooltipBubbleViewModel.fragmentsShown(false)
                BottomSheetBehavior.STATE_HIDDEN
            }
            else -> null
        }
    }

    fun handleLandscapeBehavior(fragmentTag: String?) {
        // Closed sheets open, half for driving mode and fully for the rest. Expanded sheets drop
        // to half only for driving mode, and half-expanded sheets always expand.
        val isCollapsed = bottomSheetBehavior?.isOpen() == false
        if (isCollapsed) {
            if (fragmentTag == "DrivingModeFragment") {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } else if (bottomSheetBehavior?.isExpanded() == true) {
            if (fragmentTag == "DrivingModeFragment") {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        } else if (bottomSheetBehavior?.isHalfExpanded() == true) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    internal fun showFragment(fragment: Fragment, tag: String? = null, shouldExpandBottomSheet: Boolean = true) {
        // A fragment that is not added, or is being removed, only updates the tooltip flag and
        // commits nothing.
        if (!isAdded || isRemoving) {
            tooltipBubbleViewModel.fragmentsShown(false)
            return
        }
        if (requireActivity().isLandscapeMode()) {
            handleLandscapeBehavior(tag)
        } else {
            if (bottomSheetBehavior?.isOpen() == false && shouldExpandBottomSheet) {
                // Portrait opens a closed sheet only when allowed: fully for the paywall bumper,
                // half otherwise; an open sheet keeps its state.
                bottomSheetBehavior?.state = if (tag == "PaywallBumperFragment") {
                    BottomSheetBehavior.STATE_EXPANDED
                } else {
                    BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }
        }
        // Runs synchronously even after state has been saved, in which case the change may be
        // missing from the saved state.
        childFragmentManager.beginTransaction()
            .replace(R.id.bottom_navigation_fragment_container, fragment, tag)
            .commitNowAllowingStateLoss()
    }

    fun showDrivingModeDeclutteredFragment() {
        bottomNavigationViewModel.presentDrivingModeDeclutteredFragment()
    }

    fun handleLayerLegendVisibility(shouldShow: Boolean) {
        layerContainer?.updateLayerLegendVisibility(shouldShow)
    }

    fun handlePaywallBumperClosed() {
        // Sends a dismiss event only when the current child is the paywall bumper and its
        // arguments hold a paywall_bumper value; requireArguments throws if that fragment has no
        // arguments.
        val currentFragment = childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container)
        if (currentFragment?.tag == "PaywallBumperFragment") {
            val paywallEvent = currentFragment.requireArguments().getString("paywall_bumper")
            paywallEvent?.let {
                send.invoke(AnalyticsEvent.PurchaseCTAEvent(it, getString(R.string.dismiss), getString(R.string.dismiss)))
            }
        }
    }

    fun updateHelpIconButton(config: BottomNavigationHeaderButtonConfig?, showHelpIconButton: Boolean) {
        val helpIconButton = requireViewBinding.bottomNavTitle.helpIconButton
        // The help button shows only when requested and the config has a help config; otherwise
        // its click listener is cleared too.
        if (showHelpIconButton && config?.helpIconConfig != null) {
            helpIconButton.isVisible = true
            helpIconButton.setOnClickListener {
                interactionListener.helpIconClick(config.helpIconConfig)
            }
        } else {
            helpIconButton.isVisible = false
            helpIconButton.setOnClickListener(null)
        }
    }

    /**
     * The trial and basic next levels get the buy-now text; any other level, including null, gets
     * the upgrade text.
     */
    fun getUpgradeButtonText(subscription: Subscription) =
        when (subscription.nextMembershipLevel) {
            "trial", "basic" -> getString(R.string.buy_now_callout)
            else -> getString(R.string.upgrade_callout)
        }

    /**
     * The day count picks the plural form and fills the text; the referral form also adds the
     * subscription type name in lower case.
     */
    fun getUpgradeTickerText(subscription: Subscription) =
        if (subscription.isTrial()) {
            resources.getQuantityString(
                R.plurals.upgrade_countdown,
                subscription.daysLeft(),
                subscription.daysLeft(),
            )
        } else {
            resources.getQuantityString(
                R.plurals.upgrade_countdown_referrals,
                subscription.daysLeft(),
                subscription.daysLeft(),
                subscription.type.name.lowercase(),
            )
        }

    fun updateCTAButtons(
        subscription: Subscription,
        rightSideCTA: Boolean,
        leftSideCTA: MapCTAModel?,
        showChecklist: Boolean?,
    ) {
        // Trial, basic and referral reward users see upgrade CTAs; any other subscription has them
        // hidden.
        if (subscription.isTrial() || subscription.isBasic() || subscription.isReferralReward == true) {
            viewBinding?.anchoredView?.drawerUpgradeMainText?.visibility = VISIBLE
            if (subscription.isReferralReward == true) {
                viewBinding?.anchoredView?.drawerUpgradeMainText?.text = getUpgradeButtonText(subscription)
            }
            showTrialTickerUnlessChecklistVisible(subscription, showChecklist)

            // One listener sends the upgrade text shown at the time of the click, so later text
            // changes are picked up.
            val listener = OnClickListener {
                interactionListener.clickedUpgradeUpsell(viewBinding?.anchoredView?.drawerUpgradeMainText?.text.toString(), shouldSendAnalytics = true)
            }
            viewBinding?.anchoredView?.drawerUpgradeMainText?.setOnClickListener(listener)
            viewBinding?.anchoredView?.drawerUpgradeMain?.setOnClickListener(listener)
            maybeShowComposeCTA(subscription, rightSideCTA, leftSideCTA)
        } else {
            hideCTAsForPaidUser(subscription)
        }
    }

    fun showTrialTickerUnlessChecklistVisible(subscription: Subscription, showMilestoneChecklist: Boolean?) {
        // The ticker needs days left above 0; on the last day, 0, it is hidden like for any other
        // subscription.
        if ((subscription.isTrial() || subscription.isReferralReward == true) && subscription.daysLeft() > 0) {
            if (showMilestoneChecklist == true) {
                viewBinding?.anchoredView?.drawerUpgradeTrialTicker?.visibility = GONE
                return
            }
            viewBinding?.anchoredView?.drawerUpgradeTrialTicker?.apply {
                text = getUpgradeTickerText(subscription)
                visibility = VISIBLE
                setOnClickListener {
                    interactionListener.clickedUpgradeUpsell(viewBinding?.anchoredView?.drawerUpgradeMainText?.text.toString(), shouldSendAnalytics = true)
                }
            }
        } else {
            viewBinding?.anchoredView?.drawerUpgradeTrialTicker?.visibility = GONE
        }
    }

    fun maybeShowComposeCTA(subscription: Subscription, rightSideCTA: Boolean, leftSideCTA: MapCTAModel?) {
        val ticker = getUpgradeTickerText(subscription)

        val isTrial = subscription.isTrial()
        // The right CTA takes precedence; the left one shows only when the right one is off and a
        // model exists, and with neither nothing changes.
        when {
            rightSideCTA -> {
                showRightSideComposeCTA(if (isTrial) ticker else "", isTrial)
            }

            leftSideCTA != null -> {
                // A trial shows the ticker text above the title; otherwise the model's own upper
                // text is used.
                showLeftSideComposeCTA(leftSideCTA.title, if (isTrial) ticker else leftSideCTA.upperText, isTrial)
            }
        }
    }

    fun handleAppliedFilters() {
        handleVerticalSpecificBehavior(
            { },
            { },
            { bottomNavigationViewModel.appliedFiltersState.launchAndCollectIn(viewLifecycleOwner) { setFiltersBadgeVisibility(it) } },
            { },
        )
    }

    fun setFiltersBadgeVisibility(hasFiltersApplied: Boolean) {
        when (hasFiltersApplied) {
            true -> {
                viewBinding?.bottomNavigationNavMenu?.getOrCreateBadge(R.id.bottom_nav_first_tab)?.apply {
                    // Clearing the number leaves a plain red dot; false removes the badge
                    // entirely.
                    clearNumber()
                    backgroundColor = requireContext().getColor(R.color.base_red)
                    isVisible = true
                }
            }
            false -> viewBinding?.bottomNavigationNavMenu?.removeBadge(R.id.bottom_nav_first_tab)
        }
    }

    /**
     * Read by onTrackingUpdate, so an idle session with metadata keeps the track badge after
     * tracking ends.
     */
    internal var locationSessionState: SessionUiState? = null

    fun selectMenuItemFromId(itemId: Int) {
        tooltipBubbleViewModel.fragmentsShown(true)
        // Posted to the bar, so the selection runs after the current work and through the
        // installed listener; an id missing from the menu is ignored.
        viewBinding?.bottomNavigationNavMenu?.post {
            viewBinding?.bottomNavigationNavMenu?.apply {
                val item = menu.findItem(itemId)
                if (item != null)
                    selectedItemId = item.itemId
            }
        }
    }

    fun checkTrialPopup() {
        // Does nothing once state is saved; otherwise each of the two flags is cleared when it is
        // set.
        if (childFragmentManager.isStateSaved) return

        activity?.getDefaultPreferences()?.apply {
            if (getBoolean(getString(R.string.pref_trial_started), false)) {
                edit().remove(getString(R.string.pref_trial_started)).apply()
            }

            if (getBoolean(getString(R.string.pref_show_autosubscribe_dialog), false)) {
                edit().putBoolean(getString(R.string.pref_show_autosubscribe_dialog), false).apply()
            }
        }
    }

    fun viewTab(tabIndex: Int) {
        // The index counts hidden items as well, so it is not the same as the visible position
        // from getPositionOfMenuItem.
        val item = viewBinding?.bottomNavigationNavMenu?.menu?.getItem(tabIndex)
        if (item != null) {
            viewBinding?.bottomNavigationNavMenu?.selectedItemId = item.itemId
        }
    }

    /** Forwards each track recording state to [onTrackingUpdate]. */
    inner class TrackStateObserver : Observer<TrackState> {
        /**
         * A new BottomNavigationTrackingUpdate is built for each value and invoked with it.
         */
        override fun onChanged(value: TrackState) = BottomNavigationTrackingUpdate(this@BottomNavigationFragment)(value)
    }

    fun onTrackingUpdate(trackState: TrackState) {
        val metadata = (locationSessionState as? SessionUiState.Idle)?.metadata
        viewBinding?.bottomNavigationNavMenu?.let { bottomNavigation ->
            when (trackState) {
                is TrackState.Started, is TrackState.Resumed -> {
                    // track is active
                    setTrackingBannerVisibility(true)
                    // Started and resumed tracks tint the track badge with the stop colour, paused
                    // ones with the pause colour, and either stops the sharing pulse.
                    bottomNavigation.getOrCreateBadge(R.id.bottom_nav_track).apply {
                        backgroundColor = bottomNavigation.resources.getColor(R.color.ys_color_controls_stop)
                    }
                    locationSharingValueAnimator?.cancel()
                }
                is TrackState.Paused -> {
                    // track is PAUSED
                    setTrackingBannerVisibility(true)
                    bottomNavigation.getOrCreateBadge(R.id.bottom_nav_track).apply {
                        backgroundColor = bottomNavigation.resources.getColor(R.color.ys_color_controls_pause)
                    }
                    locationSharingValueAnimator?.cancel()
                }
                else -> {
                    // track is not active
                    setTrackingBannerVisibility(false)
                    // An ended track removes the badge only when there is no idle session
                    // metadata, so an ongoing location share keeps it.
                    if (metadata == null) bottomNavigation.removeBadge(R.id.bottom_nav_track)
                }
            }

            // After a discard or save while the track tab is selected, the tab is selected again
            // and the active track is reset.
            if ((trackState is TrackState.Discarded || trackState is TrackState.Saved) &&
                bottomNavigation.selectedItemId == R.id.bottom_nav_track) {
                bottomNavigationViewModel.selectNavItemById(R.id.bottom_nav_track)
                trackViewModel.resetActiveTrack()
            }
        }
    }

    fun onLocationSharingUpdate(sessionState: SessionUiState) {
        val hasActiveTrack = trackViewModel.hasActiveTrack()
        val metadata = (sessionState as? SessionUiState.Idle)?.metadata

        viewBinding?.bottomNavigationNavMenu?.let { menu ->
            when {
                // No sharing metadata and no track removes the badge; sharing stopped during a
                // track keeps the track's badge and only stops the pulse.
                metadata == null && !hasActiveTrack -> {
                    menu.removeBadge(R.id.bottom_nav_track)
                    locationSharingValueAnimator?.cancel()
                }
                metadata == null && hasActiveTrack -> {
                    // location sharing has ended, but we are still tracking.
                    locationSharingValueAnimator?.cancel()
                }
                else -> {
                    // location sharing is active
                    if (!hasActiveTrack && locationSharingValueAnimator?.isRunning != true) {
                        // if there is no active track and the animator is not already running,
                        // we should start animating the bottom nav icon.
                        locationSharingValueAnimator = menu.createLocationSharingValueAnimator().apply {
                            start()
                        }
                    }
                }
            }
        }
    }

    fun BottomNavigationView.createLocationSharingValueAnimator(): ValueAnimator {
        val badge = getOrCreateBadge(R.id.bottom_nav_track)
        return ValueAnimator.ofArgb(
            resources.getColor(R.color.app_background_color),
            resources.getColor(R.color.ys_color_controls_stop)
        ).apply {
            // Moves from the background colour to the stop colour over 2 s and back, forever: one
            // full pulse takes 4 s.
            duration = 2000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                badge.backgroundColor = animation.animatedValue as Int
            }
        }
    }

    fun updateAttributionOffset() {
        val menuHeight = viewBinding?.bottomNavigationNavMenu?.measuredHeight?.toFloat() ?: 0f
        val bannerHeight = viewBinding?.anchoredView?.trackingBanner?.measuredHeight?.toFloat() ?: 0f
        // Sums heights that are 0 before measurement. Example: menu 56, banner 40 and padding 4
        // give 100.
        val totalOffset = menuHeight + bannerHeight + mapAttributionPadding
        mapViewModel.setAttributionOffset(totalOffset)
    }

    fun setTrackingBannerVisibility(isVisible: Boolean) {
        // Only the second branch shows or hides the tracking banner.
        handleVerticalSpecificBehavior(
            { },
            { viewBinding?.anchoredView?.trackingBanner?.isVisible = isVisible },
            { },
            { }
        )
    }

    fun setBottomSheetContentMargin(marginBottom: Int = 0) {
        // Called with no argument to reset the bottom margin to 0; onSlide passes the footer-based
        // margin.
        val params = viewBinding?.bottomNavigationFragmentContainer?.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = marginBottom
        viewBinding?.bottomNavigationFragmentContainer?.layoutParams = params
    }

    fun setBottomNavMenuTitles() {
        viewBinding?.bottomNavigationNavMenu?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collected in the view scope without repeatOnLifecycle; each emission goes to a
                // BottomNavTitlesCollector for this bar.
                bottomNavigationViewModel.bottomNavText.collect(BottomNavTitlesCollector(this@apply))
            }
        }
    }

    fun setBottomNavMenuIcons() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each (item id, icon) pair is applied while STARTED; ids missing from the menu
                // are skipped.
                bottomNavigationViewModel.bottomNavIcons.collect { icons ->
                    viewBinding?.bottomNavigationNavMenu?.menu?.let { menu ->
                        icons.forEach { (itemId, iconRes) -> menu.findItem(itemId)?.setIcon(iconRes) }
                    }
                }
            }
        }
    }

    /**
     * Track gets 0.35 of the parent height when half expanded; every other tab, and null, gets
     * 0.50.
     */
    internal fun getDynamicBottomSheetRatio(selectedItemId: Int?): Float =
        when (selectedItemId) {
            R.id.bottom_nav_track -> 0.35f
            else -> 0.50f
        }

    /**
     * Tabs with a paywall entry point; the first tab and any other id return null, so no bumper is
     * shown for them.
     */
    fun paywallEntryPointForMenuItem(itemId: Int): PaywallBumperEntryPoint? {
        return when (itemId) {
            R.id.bottom_nav_offline -> PaywallBumperEntryPoint.OFFLINE_MAPS
            R.id.bottom_nav_content -> PaywallBumperEntryPoint.MY_CONTENT
            R.id.bottom_nav_tools -> PaywallBumperEntryPoint.TOOLS
            R.id.bottom_nav_trail_cameras -> PaywallBumperEntryPoint.TRAIL_CAMS
            R.id.bottom_nav_track -> PaywallBumperEntryPoint.TRACKER
            else -> null
        }
    }

}
