package com.galrotra.galrotra.bottomnavigation

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.EventDebugOverlayViewModel
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.local.PreferencesDataSourceImpl
import com.galrotra.feature.locationsharing.SessionUiState
import com.galrotra.hunt.basemaps.LmsBasemapSelectViewModel
import com.galrotra.hunt.layers.LmsMapLayersViewModel
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.ui.viewmodel.BasemapButtonViewModel
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.drivingmode.viewmodels.DrivingModeViewModel
import com.galrotra.galrotra.layers.layercontainer.LayerContainer
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.searchthisarea.SearchThisAreaButtonService
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sidekick.ui.SidekickViewModel
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.galrotra.tracks.TrackViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import galrotra.layermanagementservice.api.LmsClient

@AndroidEntryPoint
open class BottomNavigationFragment : Hilt_BottomNavigationFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {

    interface BottomNavigationFragmentInteractionListener {

        fun setFilterTrailsFragment(marketingOrigin: AnalyticsEvent.FilterCardOpened.FilterCardOrigin)

        fun seeTrailsNearby()

        fun helpIconClick(helpIconConfig: HelpIconConfig)

        fun clickedMilestoneChecklistButton()

        fun clickedUpgradeUpsell(buttonText: String, shouldSendAnalytics: Boolean)

        fun offlineTabSelected(selected: Boolean)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle to restore.
         */
        fun newInstance(): BottomNavigationFragment = BottomNavigationFragment()
    }

    private val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()
    private val eventsOverlayViewModel: EventDebugOverlayViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    val mapViewModel: MapViewModel by activityViewModels()
    private val basemapSelectionViewModel: BasemapSelectionViewModel by activityViewModels()
    private val basemapButtonViewModel: BasemapButtonViewModel by activityViewModels()
    private val sidekickViewModel: SidekickViewModel by activityViewModels()
    private val lmsBasemapSelectViewModel: LmsBasemapSelectViewModel by activityViewModels()
    private val lmsMapLayersViewModel: LmsMapLayersViewModel by activityViewModels()
    private val drivingModeViewModel: DrivingModeViewModel by activityViewModels()
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()
    private val tooltipBubbleViewModel: TooltipBubbleViewModel by activityViewModels()

    /**
     * These three view models are scoped to this fragment and are recreated with it. The
     * activity-scoped ones above and below are shared with other fragments in the same activity.
     */
    private val weatherViewModel: WeatherViewModel by viewModels()
    private val locationSharingSessionViewModel: LocationSharingSessionViewModel by viewModels()
    private val locationSharingButtonViewModel: LocationSharingButtonViewModel by viewModels()

    @Inject lateinit var mapHttpService: ONXMapHttpService
    @Inject lateinit var mapNetworkIndicatorComponent: MapNetworkIndicatorComponent
    @Inject lateinit var locationSessionState: SessionUiState
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var preferencesDatasource: PreferencesDatasource
    @Inject lateinit var preferencesDataStore: PreferencesDataSourceImpl
    @Inject @MainDispatcher lateinit var mainDispatcher: CoroutineDispatcher
    @Inject @IoDispatcher lateinit var ioDispatcher: CoroutineDispatcher
    @Inject lateinit var mapUpdater: ScheduledExecutorService
    @Inject lateinit var splitSDKProvider: SplitSDKProvider
    @Inject lateinit var send: SendAnalyticsEventUseCase
    @Inject lateinit var interactionListener: BottomNavigationFragmentInteractionListener
    @Inject lateinit var mapRepository: MapRepository
    @Inject lateinit var searchThisAreaButtonService: SearchThisAreaButtonService
    @Inject lateinit var lmsClient: LmsClient

    var layerContainer: LayerContainer? = null
    private var lakeFilterToolbarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private lateinit var bottomNavLayoutListener: View.OnLayoutChangeListener

    private val gpxImportSuccessViewModel: GpxImportViewModel by activityViewModels()
    private val recentImageryDateLabelViewModel: RecentImageryDateLabelViewModel by activityViewModels()
    private val recentImageryDateListViewModel: RecentImageryDateListViewModel by activityViewModels()
    private val layerManagementViewModel: LayerManagementViewModel by activityViewModels()
    private val mapAttributionPadding: MapAttributionPaddingViewModel by activityViewModels()
    private val discoverTrailsViewModel: DiscoverTrailsViewModel by activityViewModels()
    private val uccLiveEventsDebugViewModel: UccLiveEventsDebugViewModel by activityViewModels()
    private val milestoneChecklistViewModel: MilestoneChecklistViewModel by activityViewModels()
    private val purchaseExperimentsViewModel: PurchaseExperimentsViewModel by activityViewModels()

    private var locationSharingValueAnimator = ValueAnimator()


    /**
     * Sets up the anchored map controls: weather button visibility and click handling, compass top
     * margin, layer legend and 3D terrain observers, and the optional control buttons.
     */
    private fun bindAnchoredView() {
        val anchoredViewBinding = requireViewBinding.anchoredView
        // This is read from a boolean resource, so it can differ by resource qualifier. The same
        // flag decides visibility and the compass margin below.
        val showWeatherButton = anchoredViewBinding.mapAerisWeatherButton.resources.getBoolean(R.bool.show_map_weather_button)

        anchoredViewBinding.mapAerisWeatherButton.apply {
            // GONE, not INVISIBLE, so the button frees its layout space when hidden.
            visibility = when (showWeatherButton) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }

        // This runs in the view lifecycle scope, so the wait for map readiness is cancelled when
        // the view is destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            // firstOrNull { it } suspends until mapReady emits true, so the margin is set once,
            // after the map is ready. If the flow completes without ever emitting true, it returns
            // null and the margin is never set.
            mapViewModel.mapReady.firstOrNull { it }?.apply {
                // Without the weather button the compass sits right below the short toolbar
                val compassMargin = if (!showWeatherButton) {
                    anchoredViewBinding.mapAerisWeatherButton.resources.getDimension(R.dimen.short_toolbar_height)
                } else {
                    null
                }
                // When the weather button is shown, null is passed rather than a dimension.
                mapViewModel.setCompassTopMargin(compassMargin)
            }
        }

        anchoredViewBinding.mapAerisWeatherButton.setOnClickListener { onAerisWeatherButtonClick(this, it) }

        // The legend is collected only if layerContainer is already set when this runs. Nothing
        // here collects it if the container is assigned later.
        layerContainer?.layerLegendData?.also { legendData ->
            legendData.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { legend ->
                onLayerLegendDataChanged(legend)
            }
        }

        // Both collections run only while the view lifecycle is at least STARTED.
        mapViewModel.terrain3d.launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { enabled ->
            onTerrain3dChanged(enabled)
        }

        // These bindings are nullable because the views exist only in some layout variants. Where
        // a view is absent, no listener is set.
        anchoredViewBinding.compassModeButton?.setOnClickListener {
            onCompassModeButtonClick(this, it)
        }

        anchoredViewBinding.mapQuickDimensionsButton?.setOnClickListener {
            onMapQuickDimensionsButtonClick(anchoredViewBinding, this, it)
        }

        anchoredViewBinding.mapSimpleLayersButton?.setOnClickListener {
            onMapSimpleLayersButtonClick(this, it)
        }

        anchoredViewBinding.locationButton?.setOnClickListener {
            onLocationButtonClick(this, it)
        }
    }
}
