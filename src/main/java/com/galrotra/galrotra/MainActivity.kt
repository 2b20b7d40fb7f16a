package com.galrotra.galrotra

import com.galrotra.galrotra.milestones.MilestoneChecklistFragment
import com.galrotra.galrotra.milestones.MilestoneChecklistSource
import com.galrotra.galrotra.activitydetails.ActivityDetailsFragment
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.galrotra.multiquery.MultiqueryFragment
import com.galrotra.galrotra.multiquery.MultiqueryViewModel
import com.galrotra.galrotra.layers.layercontainer.LayerContainer
import com.galrotra.galrotra.layers.lms.LayerManagementViewModel
import com.galrotra.galrotra.preferences.PreferencesDatasource
import galrotra.layermanagementservice.api.LmsClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.basemaps.v2.imagery.BasemapImageryViewModel
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import com.galrotra.galrotra.landscape.MainActivityLandscapeUIComponent
import com.galrotra.galrotra.layers.v2.MapLayersFragment
import com.galrotra.offroad.deeplink.LayerDetailsDeepLink
import com.galrotra.offroad.deeplink.OffroadDeepLink
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.databinding.ActivityMainBinding
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.displayProfilePic
import com.galrotra.galrotra.account.domain.UserInfo
import com.galrotra.galrotra.zendesk.ZendeskHelper
import com.galrotra.galrotra.account.createaccount.AccountViewModel
import com.galrotra.galrotra.account.profile.EditProfileIntentKey
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment
import com.galrotra.galrotra.account.profile.ui.MyAccountFragment
import com.galrotra.galrotra.map.MapImplementationManager
import com.galrotra.galrotra.map.MapMainComponent
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.galrotra.utils.finishForNewLogin
import com.galrotra.galrotra.utils.firstzoom.FirstZoomFetcher
import com.galrotra.galrotra.databinding.DrawerMenuLayoutBinding
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import com.galrotra.galrotra.featurequery.reporterror.ErrorReportCategory
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.update.AppUpdateDialogFragment
import com.galrotra.galrotra.update.AppUpdateViewModel
import com.galrotra.feature.connectivity.ConnectivityViewModel
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.presentMapQuery
import com.galrotra.galrotra.map.plugins.galroTraFeatureQueryPlugin
import com.galrotra.galrotra.featurequery.marketingevents.queriedmap.QueriedMapEventManager
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.bottomnavigation.HelpIconConfig
import com.galrotra.galrotra.deeplinking.isBottomNavDestination
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.discover.discovertrails.model.TrailsInteractionListener
import com.galrotra.galrotra.featurequery.richcontent.richcontent.DiscoverPickedFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.featurequery.richcontent.richcontent.MapTappedFeatureQuery
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.backcountry.area.domain.model.RichContentArea
import com.galrotra.backcountry.camping.domain.model.CampingKeys
import com.galrotra.backcountry.camping.ui.common.CampingFragment
import com.galrotra.backcountry.peak.ui.PeakFragment
import com.galrotra.backcountry.waterfall.ui.WaterfallFragment
import com.galrotra.backcountry.trailhead.ui.TrailheadFragment
import com.galrotra.backcountry.common.domain.BackcountryContentFlowLauncher
import com.galrotra.backcountry.common.domain.BackcountryContentFlowRouter
import com.galrotra.backcountry.common.domain.BackcountryContentFlowRouterFactory
import com.galrotra.backcountry.peak.domain.model.PeakKeys
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.galrotra.waypoints.WaypointClusterKeys
import com.galrotra.map.plugins.SelectedState
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.map.ONXCameraPosition
import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.ui.widget.tooltipbubble.AnalyticsAction
import com.galrotra.ui.widget.tooltipbubble.TooltipBubble
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleConfig
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleDismissType
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleType
import com.galrotra.ui.widget.tooltipbubble.data.TooltipBubbleModel
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.yellowstone.ui.frameworks.YSGlobalAlertFramework
import com.galrotra.yellowstone.ui.frameworks.YSGlobalAlertViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import com.galrotra.galrotra.account.subscription.SubscriptionRepository
import com.galrotra.galrotra.account.subscription.SubscriptionTierUpdateListener
import com.galrotra.galrotra.markups.photos.ChoosePhotoSourceDialog
import com.galrotra.galrotra.offline.limit.OfflineMapLimitDialogFragment
import com.galrotra.galrotra.offline.maincomponent.OnOfflineMapLimitDialogFragmentInteractionListener
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointFragment
import com.galrotra.galrotra.tracks.EditTrackFragmentV2
import com.galrotra.galrotra.tracks.SaveTrackFragmentV2
import com.galrotra.galrotra.tracks.TrimTrackFragment
import com.galrotra.galrotra.tracks.TrackState
import com.galrotra.galrotra.tracks.TrackViewModel
import com.galrotra.galrotra.markups.waypoints.CreateWaypoint
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.photo.limit.AddPhotoLimitDialogFragment
import com.galrotra.galrotra.utils.showAlertDialog
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.markups.details.UCCViewWaypointDetailsFragment
import com.galrotra.galrotra.markups.waypoints.EditWaypoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.mapmode.MapModeFilterFragment
import com.galrotra.galrotra.mapmode.MapModeFilterViewModel
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.FolderDetailFragment
import com.galrotra.galrotra.content.contentlist.uses.markuplist.MarkupListFragment
import com.galrotra.galrotra.content.contentlist.ContentListConfiguration
import com.galrotra.galrotra.content.presentation.selectContent.SelectContentFragment
import com.galrotra.galrotra.markups.data.SelectContentDestination
import timber.log.Timber
import com.galrotra.galrotra.gpx.writeGpxExport
import com.galrotra.galrotra.trials.RetrialViewModel
import com.galrotra.galrotra.trials.StartRetrialActivity
import androidx.lifecycle.ViewModelProvider
import com.galrotra.common.base.BaseActivity
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.account.usecases.StatesSubscriptionUseCase
import com.galrotra.galrotra.domain.markups.MarkupEventManager
import com.galrotra.galrotra.gpx.GpxRepository
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.gpx.domain.CreateGpxUseCase
import com.galrotra.galrotra.landareas.LandAreaMainComponentViewModel
import com.galrotra.galrotra.routing.routebuilder.RouteBuilderFragment
import com.galrotra.galrotra.routing.routebuilder.RouteBuilderViewModel
import com.galrotra.galrotra.routing.routebuilder.RouteToState
import com.galrotra.galrotra.markups.MarkupEllipsisMenuData
import com.galrotra.galrotra.markups.area.CreateEditAreaFragment
import com.galrotra.galrotra.markups.area.EditAreaMode
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.galrotra.markups.line.CreateEditLineFragment
import com.galrotra.galrotra.markups.line.EditLineMode
import com.galrotra.galrotra.navigation.gotopoint.GoToNavigationViewModel
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModel
import com.galrotra.galrotra.purchase.ui.StatusActivatedDialogFragment
import com.galrotra.galrotra.routing.onxnavigation.RequestNavigationUseCase
import com.galrotra.galrotra.notifications.SubscriptionEventsSharedFlow
import com.galrotra.galrotra.search.SearchFragment
import com.galrotra.galrotra.snotel.SnotelStationFragment
import com.galrotra.galrotra.settings.ScreenManager
import com.galrotra.galrotra.locationsharing.LocationSharingForegroundService
import com.galrotra.galrotra.locationsharing.LocationSharingMainComponentImpl
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.sharing.SharingMainComponent
import com.galrotra.galrotra.sharing.observeReceivedContent
import com.galrotra.galrotra.sharing.observeLocationSharingButton
import com.galrotra.galrotra.sharing.observeReceiverTutorial
import com.galrotra.galrotra.sharing.observeShareState
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessFragment
import com.galrotra.galrotra.weather.WeatherForecastFragment
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.markups.data.entity.Waypoint
import android.location.Location
import com.galrotra.feature.locationsharing.LocationSharingSessionPreviewViewModel
import com.galrotra.galrotra.account.profile.ui.ManageMembershipBottomSheetFragment
import com.galrotra.galrotra.compassmode.CompassModeParameters
import com.galrotra.galrotra.content.data.repository.access.LocationSharingFeatureAccessHelper
import com.galrotra.galrotra.deeplinking.DeepLinkMainComponent
import com.galrotra.galrotra.deeplinking.resolveShareLinkAction
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.featurequery.richcontent.richcontent.DeeplinkFeatureQuery
import com.galrotra.galrotra.friendreferral.ReferralViewModel
import com.galrotra.galrotra.legend.MapLegendV2ViewModel
import com.galrotra.galrotra.markups.waypoints.RangefinderWaypointData
import com.galrotra.galrotra.purchase.data.repository.ProductFilterRepository
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.usecases.GenerateDisplayNameUseCase
import com.galrotra.hunt.basemaps.LmsBasemapSelectFragment
import com.galrotra.hunt.basemaps.LmsBasemapSelectViewModel
import com.galrotra.hunt.layers.LmsMapLayersFragment
import com.galrotra.hunt.layers.LmsMapLayersViewModel
import com.galrotra.locationsharing.api.analytics.ShareManageAccessOpenedEvent
import com.galrotra.map.MapMode
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.PurchaseExperimentsViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.ProductsViewModel
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The main screen: the map (activity_main's map_view) with its overlays, the screens shown over
 * it (fragments in map_overlay_container) and the side drawer (drawer_menu_layout, inflated on
 * first use). XgpsActivity opens it once someone is signed in.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity(), SubscriptionTierUpdateListener, AppUpdateDialogFragment.InteractionListener,
    BottomNavigationFragment.ProvidesBottomNavigationFragmentInteractionListener,
    BottomNavigationFragment.BottomNavigationFragmentInteractionListener, TrailsInteractionListener, BackcountryContentFlowLauncher,
    OfflineMapLimitDialogFragment.OnOfflineMapLimitDialogFragmentInteractionListenerProvider,
    com.galrotra.galrotra.offline.OfflineMapsV2Fragment.OnOfflineMapsV2FragmentInteractionListenerProvider,
    com.galrotra.fish.lakefinder.LakeFinderFragment.Navigator {

    @Inject lateinit var send: SendAnalyticsEventUseCase

    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var mountainProjectRepository: com.galrotra.backcountry.mountainproject.data.repo.MountainProjectRepository

    @Inject lateinit var mapImplementationManager: MapImplementationManager

    @Inject lateinit var mapRepository: MapRepository

    @Inject lateinit var subscriptionEventsSharedFlow: SubscriptionEventsSharedFlow

    @Inject lateinit var landAreasRepository: com.galrotra.landareas.data.repository.LandAreasRepository

    @Inject lateinit var firstZoomFetcher: FirstZoomFetcher

    /** Started with the main screen: restores the map mode and its filters (see RichContentRepository's init). */
    @Inject lateinit var richContentRepository: RichContentRepository

    @Inject lateinit var markupRepository: WrapperMarkupRepository

    /** Content sync: started as the map opens (downloads what changed, turns the upload workers on). */
    @Inject lateinit var synchronizer: com.galrotra.galrotra.sync.Synchronizer

    /** What the query card shows: the point queried and the map's features there (see handleFeatureQuery). */
    @Inject lateinit var featureQueryRepository: FeatureQueryRepository
    /** Which fish feature a map tap opens (the fish layers' priority). */
    @Inject lateinit var fishFeatureQueryHandler: com.galrotra.galrotra.featurequery.FishFeatureQueryHandler

    /** The query card's analytics event (begun by presentMapQuery, sent when the card closes). */
    @Inject lateinit var queriedMapEventManager: QueriedMapEventManager

    @Inject lateinit var basemapRepository: BasemapRepository

    @Inject lateinit var lmsClient: LmsClient

    @Inject lateinit var preferencesDatasource: PreferencesDatasource

    /** The map's layer legend (the bottom navigation shows it). */
    @Inject lateinit var layerContainer: LayerContainer
    @Inject lateinit var connectivityUtils: ConnectivityUtils
    @Inject @DefaultDispatcher lateinit var defaultDispatcher: CoroutineDispatcher
    @Inject @MainDispatcher lateinit var mainDispatcher: CoroutineDispatcher
    val purchaseExperimentsViewModel: PurchaseExperimentsViewModel by viewModels()
    val productsViewModel: ProductsViewModel by viewModels()
    val discoverViewModel: DiscoverTrailsViewModel by viewModels()

    val mapViewModel: MapViewModel by viewModels()

    val accountViewModel: AccountViewModel by viewModels()

    lateinit var mapMainComponent: MapMainComponent
        private set

    val mainActivityViewModel: MainActivityViewModel by viewModels()

    @Inject lateinit var splitSDKProvider: SplitSDKProvider
    @Inject lateinit var employeeSettings: com.galrotra.galrotra.settings.EmployeeSettings

    /** The user's subscriptions kept in step with the account server (see AccountStatusRefresh and the retrial screen). */
    @Inject lateinit var subscriptionRepository: SubscriptionRepository

    // The states of the user's membership, named in the dialog after a trial starts
    @Inject lateinit var stateRepository: StateRepository

    // A change of the user's access (the subscription change handler) asks to restart the app (AccountStatusRefresh)
    @Inject lateinit var statesSubscriptionUseCase: StatesSubscriptionUseCase
    val accountStatusRefresh = AccountStatusRefresh(this) { mainBinding?.mapOverlayContainer }

    val toolbarViewModel: ToolbarViewModel by viewModels()

    /** The tooltip bubbles shown over the map (one at a time). */
    val tooltipBubbleViewModel: TooltipBubbleViewModel by viewModels()

    /** The bottom navigation's state (selected tab, sheet), shared with its fragment and tab screens. */
    val bottomNavigationViewModel: BottomNavigationViewModel by viewModels()

    /** The app-wide alert queue (banners and dialogs over the map), shown in container_global_alert_framework. */
    val alertViewModel: YSGlobalAlertViewModel by viewModels()

    /** The server's upgrade directive (suggested or forced update) and the Play Store update it prompts for. */
    val appUpdateViewModel: AppUpdateViewModel by viewModels()

    val connectivityViewModel: ConnectivityViewModel by viewModels()

    /** The weather forecast sheet's (the weather button asks for it; WeatherForecastFragment shows it). */
    internal val weatherViewModel: WeatherViewModel by viewModels()
    /** The live track recording, shared with the Track tab and driving mode. */
    val trackViewModel: TrackViewModel by viewModels()

    // The milestone checklist (the create/edit waypoint screen completes its create-waypoint task)
    val milestoneChecklistViewModel: MilestoneChecklistViewModel by viewModels()

    /** Runs the Play Store's update flow that the upgrade prompt starts. */
    val appUpdateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            Timber.d("App update flow ended with result %d", result.resultCode)
        }

    // The GPX export: the directory picker, then the file written there (CreateGpxUseCase)
    @Inject lateinit var navigationRepositoryV2: NavigationRepositoryV2
    @Inject lateinit var telemetryClient: com.galrotra.galrotra.telemetry.TelemetryClient
    @Inject lateinit var requestNavigationUseCase: RequestNavigationUseCase
    @Inject lateinit var gpxRepository: GpxRepository
    @Inject lateinit var uccRouteRepository: com.usercreatedcontent.domain.repository.RouteRepository
    private var pendingExport: ExportContent? = null
    val exportDirectoryLauncher: ActivityResultLauncher<android.net.Uri?> =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { tree ->
            val content = pendingExport.takeIf { tree != null } ?: return@registerForActivityResult
            pendingExport = null
            val createGpx = CreateGpxUseCase(this, markupRepository, uccRouteRepository, gpxRepository, kotlinx.coroutines.Dispatchers.Default)
            lifecycleScope.launch { runCatching { writeGpxExport(tree!!, content, createGpx) }.onFailure(Timber::e) }
        }

    /**
     * The deep link the activity was last opened with, resolved against the app's scheme (null when none).
     * Bottom-navigation destinations are read by the bottom navigation; DeepLinkMainComponent opens the others.
     */
    var pendingDeepLink: DeepLinkingConstants.Destination? = null
        private set

    var mainBinding: ActivityMainBinding? = null
        private set

    /** The drawer's menu; null until the drawer is first opened or dragged. */
    var drawerMenuLayoutBinding: DrawerMenuLayoutBinding? = null
        private set

    /** Whether the map outlines the saved offline maps (while the offline maps tab shows). */
    var maybeShowOfflineMapOutlines = false

    /** True while the map itself shows, false while a screen covers it. */
    var mainContentShowing = true

    /** Work waiting for the network state to be known. */
    val pendingNetworkStatusTasks: MutableList<Runnable> = mutableListOf()

    /** The device's network, as last reported (NetworkStatusFlow); the pending tasks run once it is connected. */
    var currentNetworkStatus: NetworkType = NetworkType.NOT_CONNECTED
        private set

    /** Whether the screen stays on (the keep-screen-on setting while a track records, or a feature's request). */
    @Inject lateinit var screenManager: ScreenManager

    @Inject lateinit var identityClient: com.galrotra.identity.domain.IdentityClient

    @Inject lateinit var locationSharingRepository: com.galrotra.locationsharing.api.LocationSharingRepository

    /** Sharing with devices nearby: what they send is kept and offered to the user (observeReceivedContent). */
    @Inject lateinit var offlineSharingManager: com.galrotra.galrotra.sharing.offline.data.OfflineSharingManager
    @Inject lateinit var gotoMainComponentProvider: com.galrotra.galrotra.navigation.gotopoint.GoToMainComponentProvider
    @Inject lateinit var trailCamerasRepository: com.galrotra.hunt.trailcameras.TrailCamerasRepository

    val mainHandler = Handler(Looper.getMainLooper())

    private val closeDrawerOnBack = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = closeDrawer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        mainBinding = binding
        setContentView(binding.root)
        mapMainComponent = MapMainComponent(this, mapImplementationManager, mapRepository, firstZoomFetcher, markupRepository)
        (supportFragmentManager.findFragmentByTag(BOTTOM_NAVIGATION_TAG) as? BottomNavigationFragment)?.layerContainer = layerContainer
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> (fragment as? BottomNavigationFragment)?.layerContainer = layerContainer }
        if (lmsClient.isUseLayerManagementService) lifecycleScope.launch { layerContainer.observeLmsSlopeAngle() }
        lifecycleScope.launch { layerContainer.observeDrawablePairs() }
        lifecycleScope.launch { layerContainer.observeSlopeAngleLayerOn() }
        mapMainComponent.onCreate(savedInstanceState)
        accountStatusRefresh.setMapViewInitialized(true)
        if (savedInstanceState == null) synchronizer.startSync()

        binding.sideDrawerLayout.addDrawerListener(MainActivityDrawerToggle(this, binding.sideDrawerLayout, R.string.main_drawer_open, R.string.main_drawer_close))
        binding.sideDrawerLayout.addDrawerListener(DrawerListener())
        onBackPressedDispatcher.addCallback(this, closeDrawerOnBack)
        supportFragmentManager.addOnBackStackChangedListener {
            mainContentShowing = supportFragmentManager.backStackEntryCount == 0
            reportFragmentsShown()
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(TapMapTooltipLayoutListener(binding.root, this))
        lifecycleScope.launch {
            observeTooltipBubbleConfigs(Lifecycle.State.STARTED, tooltipBubbleViewModel.tooltipBubbleConfig, tooltipBubbleViewModel, this@MainActivity)
        }
        lifecycleScope.launch {
            observeTooltipBubbleStates(Lifecycle.State.STARTED, tooltipBubbleViewModel.tooltipBubbleState, tooltipBubbleViewModel)
        }

        // The alert queue with its listeners (the offline-download failure alert)
        binding.containerGlobalAlertFramework.setContent { GlobalAlertContent() }
        // Navigating to a point: in-app or another app
        binding.navigationChoiceSelector.setContent { MainActivityNavigationDialogChooser() }
        // The toolbar's search opens the search screen; its activity-mode button picks the map's activity mode
        com.galrotra.galrotra.databinding.ToolbarBinding.bind(binding.topToolbarFrame).run {
            toolbarSearch.setOnSearchClickListener { toolbarSearch.isIconified = true; setSearchFragment() }
            activitySelectorButton.setContent { MainActivityYellowstoneTheme() }
        }
        binding.fullMapExit.setOnClickListener { toolbarViewModel.exitFullMap() }
        binding.basicUserFullScreenUpgradeButton?.setOnClickListener {
            startPurchaseActivity(null, getString(R.string.main_basic_user_full_screen_upgrade), ANALYTICS_SOURCE_FULL_MAP)
        }
        val deepLink = handleDeepLinkIntent(intent)
        if (savedInstanceState == null) setUpBottomNavigationFragment()
        // The bottom navigation reads its tab's link (pendingDeepLink) as it starts; the others go to the component once
        // the screen has started (its collectors below then take the requests the link makes)
        if (savedInstanceState == null && deepLink?.isBottomNavDestination() == false) mainHandler.post { deepLinkMainComponent.handleDeepLink(deepLink, intent) }
        screenManager.keepScreenOn.observe(this) { on ->
            if (on) window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Play's in-app update flow: prompts for an available update and reports a finished download.
        AppUpdateDialogFragment.getInstance(supportFragmentManager).takeIf { !it.isAdded }?.let {
            supportFragmentManager.beginTransaction().add(it, "AppUpdateDialogFragment").commit()
        }
        val landscape = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
        wasLandscapeMode = savedInstanceState != null && landscape
        wasPortraitMode = savedInstanceState != null && !landscape
        // Landscape's own map buttons (layers, 2D/3D, location)
        if (landscape) {
            MainActivityLandscapeUIComponent(
                basemapSelectionViewModel, bottomNavigationViewModel, this, mainActivityViewModel, mapViewModel, send,
                toolbarViewModel, weatherViewModel, milestoneChecklistViewModel, lmsBasemapSelectViewModel, lmsClient,
            )
        }

        lifecycleScope.launch { collectToolbarFlow(this@MainActivity, Lifecycle.State.STARTED, toolbarViewModel.state) }
        lifecycleScope.launch { collectToolbarFullMap(Lifecycle.State.STARTED, toolbarViewModel.isFullMapEnabled(), this@MainActivity) }
        lifecycleScope.launch {
            collectToolbarConnectivity(
                Lifecycle.State.STARTED,
                connectivityUtils.connectivityFlow.combine(connectivityUtils.offlineModeFlow, ::connectivityWithOfflineMode),
                this@MainActivity,
            )
        }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { collectRequest3DMode() } }
        lifecycleScope.launch { KochavaDeeplinkObserver(this@MainActivity).observe() }
        // The lake filter sheets the lake filter toolbar asks for (fish)
        lifecycleScope.launch { LakeFilterLifecycleObserver(this@MainActivity, Lifecycle.State.STARTED, mainActivityViewModel.lakeFiltersRequests, this@MainActivity).observe() }
        // The live-events debug sheet (employees) shows and hides as its view model says
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                UccLiveEventsDebugVisibilityFlow(ViewModelProvider(this@MainActivity)[com.galrotra.hunt.uccliveevents.presentation.UCCLiveEventsDebugViewModel::class.java].uiState)
                    .collect(UccLiveEventsDebugCollector(this@MainActivity, alternateContentTransactionName(com.galrotra.hunt.uccliveevents.presentation.UCCLiveEventsDebugFragment::class)))
            }
        }
        // The welcome screen on launch (the employee setting, or the flag left for the next start)
        if (savedInstanceState == null) lifecycleScope.launch { collectWelcomeScreenSetting() }
        // A link the app can't resolve itself goes to Kochava, whose answer comes back through the observer
        if (savedInstanceState == null && deepLink == null) intent?.dataString?.let(mainActivityViewModel::processKochavaDeeplink)
        lifecycleScope.launch { collectAppUpdateInfo(this@MainActivity) }
        lifecycleScope.launch { collectSubscriptionEvents(this@MainActivity) }
        // The startup offer: once the map is ready, its purchase screen opens for a member the server makes it to
        lifecycleScope.launch { mapViewModel.mapReady.first { it }; productsViewModel.setMapInitComplete() }
        lifecycleScope.launch { observeStartupOfferEvents(Lifecycle.State.STARTED, productsViewModel.startupOfferEvents, this@MainActivity) }
        lifecycleScope.launch { AccountStatusRefreshLauncher(this@MainActivity, Lifecycle.State.STARTED, viewerRepository.showAccountRefreshPrompt, this@MainActivity).launch() }
        // The trial's result: the status dialog, or an alert that offers to ask again
        lifecycleScope.launch { collectRetrialDialogFlow(this@MainActivity, Lifecycle.State.STARTED, retrialViewModel.trialCreatedSuccess, this@MainActivity) }
        // The milestone checklist's tasks done: a banner at the top while the checklist is offered
        lifecycleScope.launch { repeatMilestoneChecklistEvents(this@MainActivity, Lifecycle.State.CREATED, milestoneChecklistViewModel.shouldShowChecklistButton, this@MainActivity) }
        // What sharing presents (dialogs, toasts, the share sheet of a share link)
        lifecycleScope.launch {
            com.galrotra.galrotra.sharing.observeSharingPresentationEvents(
                this@MainActivity,
                SharingMainComponent(this@MainActivity, ViewModelProvider(this@MainActivity)[SharingViewModel::class.java]),
            )
        }
        // Shares received from a device nearby, and the receiver's answer sent back to it
        SharingMainComponent(this, ViewModelProvider(this)[SharingViewModel::class.java]).let { sharing ->
            lifecycleScope.launch { sharing.observeReceivedContent(this@MainActivity) }
            lifecycleScope.launch { sharing.observeShareState(this@MainActivity) }
        }
        // Location sharing: the foreground service follows the session, a session resumes when the app returns, the
        // cached session goes on sign-out, and the session's share sheet is presented as sharing's
        val locationSharingSessionViewModel = ViewModelProvider(this)[LocationSharingSessionViewModel::class.java]
        LocationSharingMainComponentImpl(identityClient, locationSharingRepository).apply {
            setupServiceController(this@MainActivity, locationSharingSessionViewModel) { Intent(this@MainActivity, LocationSharingForegroundService::class.java) }
            setupOfflineCacheController(this@MainActivity)
            setupResubscriptionController(this@MainActivity, locationSharingSessionViewModel)
        }
        lifecycleScope.launch {
            com.galrotra.galrotra.sharing.observeLocationSharingPresentationEvents(
                this@MainActivity, SharingMainComponent(this@MainActivity, ViewModelProvider(this@MainActivity)[SharingViewModel::class.java]),
            )
        }
        // The location-sharing tutorials: the sender's from the button, the receiver's on joining a session
        SharingMainComponent(this, ViewModelProvider(this)[SharingViewModel::class.java]).let { sharing ->
            lifecycleScope.launch { sharing.observeLocationSharingButton(this@MainActivity) }
            lifecycleScope.launch { sharing.observeReceiverTutorial(this@MainActivity) }
        }
        // The go-to line from the user to the waypoint led to
        gotoMainComponentProvider.create(this).start(goToNavigationViewModel)
        // In-app turn-by-turn navigation: a requested point opens the navigation screen; navigation in another app
        com.galrotra.galrotra.routing.onxnavigation.OnXNavigationMainComponent(this, navigationRepositoryV2, requestNavigationUseCase).start()
        // The other members' pins on the map
        lifecycleScope.launch {
            com.galrotra.galrotra.sharing.observeLocationSharingPins(
                this@MainActivity, SharingMainComponent(this@MainActivity, ViewModelProvider(this@MainActivity)[SharingViewModel::class.java]),
            )
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewerRepository.subscriptionFlow.collect { refreshDrawerUpgradeItems() } }
                launch { mainActivityViewModel.compassMargins.collect(CompassMarginsCollector(this@MainActivity)) }
                launch { collectPresentActivities() }
                launch { collectDrawerEliteText() }
                launch {
                    NetworkStatusFlow(connectivityViewModel.connectivityFlow).collect { status ->
                        currentNetworkStatus = status
                        if (status.isConnected) pendingNetworkStatusTasks.toList().also { pendingNetworkStatusTasks.clear() }.forEach(Runnable::run)
                    }
                }
                launch {
                    mainActivityViewModel.mapCompassVisible.collect { visible ->
                        mainBinding?.mapView?.camera?.setCompassEnabled(visible)
                    }
                }
                launch { mainActivityViewModel.userFlow.collect { refreshDrawerUserData() } }
                launch { accountViewModel.logoutCompleted.collect { finishForNewLogin() } }
                launch { viewerRepository.forceAccountLogout.collect(LogoutUserCollector(this, this@MainActivity)) }
                launch { viewerRepository.showRefreshAccountLogoutPrompt.collect(LogoutPromptCollector(this, this@MainActivity)) }
                // Requests of the create/edit waypoint screen
                launch { mainActivityViewModel.addPhotoDialogRequests.collect { presentAddPhotoDialog() } }
                launch {
                    mainActivityViewModel.addPhotoLimitDialogRequests.collect {
                        if (!supportFragmentManager.isStateSaved) {
                            AddPhotoLimitDialogFragment.newInstance().show(supportFragmentManager, "AddPhotoLimitDialogFragment")
                        }
                    }
                }
                launch { mainActivityViewModel.dialogRequests.collect { showAlertDialog(it) } }
                launch { mainActivityViewModel.deletedWaypoints.collect { markupRepository.refreshVisibleMarkups() } }
                // The create/edit screens file the picked folder themselves; details and menus leave it to the picker
                launch {
                    mainActivityViewModel.addToCollectionRequests.collect {
                        val persist = it.marketingOrigin != AnalyticsEvent.MarketingOrigin.MARKUP_EDIT_CARD
                        AddToCollectionFolderLaunch(this@MainActivity, it.markup, it.marketingOrigin, shouldPersistChoice = persist).run()
                    }
                }
                launch {
                    mainActivityViewModel.selectContentRequests.collect {
                        val origin = if (it.destination == SelectContentDestination.SHARE) AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_SHARE else AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_ADD_FOLDER
                        showFragment(SelectContentFragment.newInstance(if (it.isRoute) MarkupType.ROUTE else MarkupType.NONE, addOrShare = it.destination.name, preselectMarkupId = it.contentItemId, isRoute = it.isRoute, crudOrigin = origin))
                    }
                }
                // A stopped recording opens its save screen
                launch {
                    trackViewModel.trackLiveRecording.collect { state ->
                        if (state is TrackState.Stopped && supportFragmentManager.fragments.none { it is SaveTrackFragmentV2 }) {
                            showFragmentSlide(SaveTrackFragmentV2.newInstance(state.markupCrudOrigin))
                        }
                    }
                }
                // Requests of the waypoint details screen
                launch { mainActivityViewModel.routeToHereRequests.collect(::setRouteBuilderFragment) }
                launch { mainActivityViewModel.markupDetailMarkups.collect { (markup, moveCamera) -> showMarkupDetailsContainerFragment(markup, moveCamera) } }
                // A waypoint link's or a GPX import's markup, by its uuid
                launch { merge(mainActivityViewModel.markupDetailRequests, bottomNavigationViewModel.showMarkupEvent).collect { uuid -> markupRepository.fetchMarkupForUUID(uuid).getOrNull()?.let { showMarkupDetailsContainerFragment(it, true) } } }
                launch { mainActivityViewModel.routeDetailRequests.collect { presentRouteDetails(it) } }
                launch {
                    mainActivityViewModel.editMarkupRequests.collect {
                        when (it.markupType) {
                            MarkupType.WAYPOINT ->
                                showFragmentSlide(CreateEditWaypointFragment.newInstance(EditWaypoint(it.markupId, it.selectPhoto, it.crudOrigin ?: AnalyticsEvent.MarkupCrudOrigin.MARKUP_INFO_CARD)))
                            MarkupType.DISTANCE ->
                                showFragmentSlide(CreateEditLineFragment.newInstance(EditLineMode(it.crudOrigin, it.markupId)))
                            MarkupType.AREA ->
                                showFragmentSlide(CreateEditAreaFragment.newInstance(EditAreaMode(it.crudOrigin, it.markupId)))
                            MarkupType.TRACK -> showFragmentSlide(EditTrackFragmentV2.newInstance(it.markupId))
                            else -> Unit
                        }
                    }
                }
                launch { mainActivityViewModel.trimTrackRequests.collect { showFragmentSlide(TrimTrackFragment.newInstance(it.markup.uuid)) } }
                launch {
                    mainActivityViewModel.exportRequests.collect {
                        pendingExport = it
                        exportDirectoryLauncher.launch(null)
                    }
                }
                launch {
                    mainActivityViewModel.navToWaypointRequests.collect { (waypoint, origin) ->
                        if (requestNavigationUseCase.userHasAccessToONXNavigation) requestNavigationUseCase.internalNavToWaypoint(waypoint, origin)
                        else requestNavigationUseCase.externalNavToWaypoint(waypoint, origin)
                    }
                }
                // The markup menu's go-to: the map moves to the waypoint, which is now the one led to
                launch {
                    mainActivityViewModel.goToWaypointRequests.collect { waypoint ->
                        goToNavigationViewModel.startGoTo(waypoint.uuid)
                        mapViewModel.goToWaypointRequested(waypoint)
                    }
                }
                launch { mainActivityViewModel.purchaseScreenRequests.collect { startPurchaseActivity(null, it.featureName.value(this@MainActivity), it.origin.value(this@MainActivity)) } }
                // The upgrade a basic member is offered (the waypoint wind tool, a rangefinder link): the purchase screen
                launch { mainActivityViewModel.upgradeAccountRequests.collect { startPurchaseActivity(null, it.sourceMenuItem, it.analyticsSource) } }
                // The layer sheets: the basemap button's combined sheet, the layers button's list
                launch { handleBasemapSelectorBehavior() }
                launch { mainActivityViewModel.combinedBasemapLayersRequests.collect { showFragmentSlide(CombinedBasemapLayersFragment.newInstance(it)) } }
                launch { mainActivityViewModel.mapLayersRequests.collect { sideSheet -> if (!sideSheet) showFragmentSlide(MapLayersFragment.newInstance()) } }
                // The layer management service's basemap select sheet (hunt), opened and closed through its view model
                launch {
                    lmsBasemapSelectViewModel.bottomSheetVisibilityState.collect(
                        LmsBasemapSelectCollector(this@MainActivity, alternateContentTransactionName(LmsBasemapSelectFragment::class)),
                    )
                }
                // The layer management service's layers sheet (hunt), opened and closed through its view model
                launch {
                    lmsMapLayersViewModel.uiState.distinctUntilChangedBy { it.isVisible }.collect { state ->
                        if (state.isVisible && overlayFragment !is LmsMapLayersFragment) {
                            showFragmentSlide(LmsMapLayersFragment.newInstance())
                        } else if (!state.isVisible && overlayFragment is LmsMapLayersFragment) {
                            supportFragmentManager.popBackStack(
                                alternateContentTransactionName(LmsMapLayersFragment::class),
                                androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE,
                            )
                        }
                    }
                }
                // The basemap and imagery chosen reach the layer management service's layers
                launch { basemapRepository.selectedBasemapInfo.combine(basemapRepository.selectedImageryPreference) { _, imagery -> imagery }.collect(LmsBasemapCollector(this@MainActivity)) }
                // The layers switched on the layer sheets reach the layer management service's layers (by layer group code)
                launch {
                    richContentRepository.mapLayersState.collectLatest { layers ->
                        lmsClient.syncLegacyLayers(
                            VariantConfigContract.LayerType.entries.filter { it.layerGroupUniqueCode != VariantConfigContract.LayerGroupUniqueCode.NONE && it.name in layers }
                                .associate { it.layerGroupUniqueCode.value to layers.getValue(it.name) },
                        )
                    }
                }
                launch { LayerManagementDebugCollection(this, layerManagementViewModel.showLayerManagementDebugCard, this@MainActivity).observe() }
                // A folder's detail, opened from the folder list (and the screens that name a folder)
                launch {
                    mainActivityViewModel.folderDetailRequests.collect {
                        showFragmentSlide(FolderDetailFragment.newInstance(it.folderId, it.folderType as? AnalyticsEvent.MarketingOrigin))
                    }
                }
                // A list of the user's content of one type (all of it for NONE): My content's "All content", a deep link
                launch {
                    mainActivityViewModel.markupListRequests.collect {
                        showFragmentSlide(MarkupListFragment.newInstance(ContentListConfiguration(it, getString(R.string.content_list_all_content), embedInMC = false, collectionId = null)))
                    }
                }
                // Who a folder or markup is shared with (showManageAccess waits on the location-sharing screen)
                launch {
                    mainActivityViewModel.sharedWithListRequests.collect {
                        showFragment(ManageAccessFragment.newInstance(it.collectionId, it.shareType))
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        deepLinkMainComponent.sharingViewModel.onNewLinkIntent()
        handleDeepLinkIntent(intent)?.let { deepLinkMainComponent.handleDeepLink(it, intent) }
    }

    /**
     * Shows the bottom navigation (its tabs, sheet and map buttons) in bottom_navigation_container; when it
     * is there already, it takes the tab the activity's deep link names.
     */
    fun setUpBottomNavigationFragment() {
        val shown = supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as? BottomNavigationFragment
        if (shown != null) {
            shown.handleDeepLink()
            return
        }
        if (supportFragmentManager.isStateSaved) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.bottom_navigation_container, BottomNavigationFragment.newInstance(), BOTTOM_NAVIGATION_TAG)
            .commitNow()
    }

    override fun provideBottomNavigationFragmentInteractionListener(): BottomNavigationFragment.BottomNavigationFragmentInteractionListener = this

    /** The Discover card's "choose a map mode": the map-mode filter screen. */
    override fun setFilterTrailsFragment(marketingOrigin: AnalyticsEvent.FilterCardOpened.FilterCardOrigin) {
        setMapModeFilterFragment()
    }

    override fun seeTrailsNearby() {
        bottomNavigationViewModel.openDiscover()
    }

    /** A sheet's help icon: the help centre. */
    override fun helpIconClick(helpIconConfig: HelpIconConfig) {
        launchExternalUrl(getString(R.string.main_drawer_help_url))
    }

    override fun clickedMilestoneChecklistButton() {
        milestoneChecklistViewModel.checklistOpenedSource = MilestoneChecklistSource.BUTTON
        showFragmentSlide(MilestoneChecklistFragment())
    }

    override fun clickedUpgradeUpsell(buttonText: String, shouldSendAnalytics: Boolean) {
        startPurchaseActivity(null, buttonText, ANALYTICS_SOURCE_BOTTOM_NAVIGATION)
    }

    /** Whether the offline maps tab shows (the map then outlines the saved offline maps). */
    override fun offlineTabSelected(selected: Boolean) {
        maybeShowOfflineMapOutlines = selected
    }

    /** The bottom navigation's height changed: the map's attribution stays above it. */
    fun updateMapAttributionButtonPadding(eightFingerTapHiddenHeightInPixels: Int, isNavigationVisible: Boolean) {
        val root = mainBinding?.root ?: return
        val covered = if (isNavigationVisible) (root.height - eightFingerTapHiddenHeightInPixels).coerceAtLeast(0) else 0
        mainBinding?.mapView?.setPadding(0, 0, 0, covered)
    }

    /** Moves the map to the trail [queryDependencies] names (its bounds when known), then runs [postZoomAction]. */
    override fun zoomNearbyTrail(queryDependencies: NearbyTrailQueryDependencies, postZoomAction: () -> Unit) {
        val bounds = queryDependencies.boundingBox as? ONXEnvelope
        val position = if (bounds != null) ONXCameraPosition.Bounds(bounds) else ONXCameraPosition.Point(queryDependencies.point)
        val camera = mainBinding?.mapView?.camera ?: return postZoomAction()
        camera.setCameraPosition(position, shouldAnimate = true, onCameraMoveCompleted = postZoomAction)
    }

    /** Moves the map to the trail and opens the query card on it. */
    override fun zoomAndQueryNearbyTrail(
        queryDependencies: NearbyTrailQueryDependencies,
        origin: FeatureQueryDiscoverOrigin,
        originContentType: String?,
    ) {
        zoomNearbyTrail(queryDependencies) {
            lifecycleScope.launch {
                handleFeatureQuery(
                    DiscoverPickedFeatureQuery(
                        richContentId = queryDependencies.richPlaceId,
                        omitPrivateParcels = true,
                        onxPoint = queryDependencies.point,
                        kgId = queryDependencies.kgId,
                        identifiers = queryDependencies.identifiers,
                        typename = queryDependencies.featureTypename,
                        basicTrailId = queryDependencies.basicTrailId,
                        previousFeatureName = queryDependencies.previousFeatureName,
                        origin = origin,
                        originContentType = originContentType,
                    ),
                )
            }
        }
    }

    /** Moves the map to [boundingArea]; [performQuery] also opens the query card at [pointToQuery]. */
    override fun zoomAndQueryPrivateProperty(pointToQuery: ONXPoint, boundingArea: ONXEnvelope, performQuery: Boolean) {
        mainBinding?.mapView?.camera?.setCameraPosition(ONXCameraPosition.Bounds(boundingArea))
        if (performQuery) lifecycleScope.launch { handleFeatureQuery(MapTappedFeatureQuery(pointToQuery)) }
    }

    /** Moves the map to [position] (the GPX import's imported area). */
    /** The map's upgrade call to action (its experiment) on the bottom navigation's upgrade buttons. */
    fun updateMapCta(mapCta: Boolean) {
        val bottomNavigation = supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as? BottomNavigationFragment
        bottomNavigation?.updateCTAButtons(viewerRepository.subscription, mapCta, null, null)
    }

    /** The outlines of the offline maps show when the off-grid preference and the activity allow them. */
    fun maybeSetOfflineMapGraphicsLayerVisibility() {
        lifecycleScope.launch { OfflineMapVisibilityUpdate(this@MainActivity, OffgridPreferenceReader(this@MainActivity)()).run() }
    }

    fun showCameraPosition(position: ONXCameraPosition) {
        mainBinding?.mapView?.camera?.setCameraPosition(position, shouldAnimate = true)
    }

    /** An imported route's details: the route details screen is not in this build. */
    fun presentRouteDetails(routeId: String) {
        showFragment(com.galrotra.galrotra.routing.ViewRouteDetailsFragment.newInstance(routeId))
    }

    /** A guidebook region, zone or ski route (from Discover, a map tap, a deep link): its details over the map. */
    /** A lake chosen in the lake finder: its details sheet over the map. */
    override fun openWaterbody(lakeId: String) {
        showFragment(com.galrotra.fish.ui.common.FishQueryComposeFragment.newInstance(
            com.galrotra.fish.domain.FishFeatureData.Waterbody(lakeId, com.galrotra.fish.domain.FishOrigin.MAP_TAP)))
    }

    override fun launchSkiTourFlow(keys: GuideBookNavigation) {
        showFragmentSlide(com.galrotra.galrotra.ski.ui.SkiTourDetailsFragment.newInstance(keys))
    }

    /** The list a map tap on several routes and lines opens: [features] (routes) and [markups] (the user's lines, tracks, routes). */
    val multiqueryViewModel: MultiqueryViewModel by viewModels()

    override fun launchMultiqueryFlow(features: List<RequestedFeature>, markups: List<Markup>) {
        multiqueryViewModel.setState(features, markups)
        showFragment(MultiqueryFragment.newInstance())
    }

    /** A hike or bike route's details (from Discover, the multi-feature list, a deep link). */
    override fun launchActivityDetailsFlow(keys: ActivityDetailsKeys) {
        showFragmentSlide(ActivityDetailsFragment.newInstance(keys))
    }

    /** A climbing area from Discover: the Mountain Project screens are not in this build. */
    override fun launchClimbFlow(keys: MountainProjectParams) {
        Timber.w("No climbing screen for %s in this build", keys.mpId)
    }

    override fun buyNow(buttonText: String) {
        startPurchaseActivity(null, buttonText, ANALYTICS_SOURCE_DISCOVER)
    }

    // The backcountry content flows that map taps open (backcountryContentFlowRouter); those whose screens are not in
    // this build are logged.
    @Inject lateinit var backcountryContentFlowRouterFactory: BackcountryContentFlowRouterFactory

    /** Opens the flow of the backcountry place or content a map tap hit (see MapMainComponent.handleMapTapPoint). */
    val backcountryContentFlowRouter: BackcountryContentFlowRouter by lazy { backcountryContentFlowRouterFactory.create(this) }

    /** Resolves the deep link [intent] carries (`<custom_scheme>://<destination>?...` or a link naming one). */
    private fun handleDeepLinkIntent(intent: Intent): DeepLinkingConstants.Destination? {
        val destination = DeepLinkingConstants.getDestination(intent, getString(R.string.custom_scheme)) ?: return null
        Timber.d("Deep link to %s %s", destination, destination.parameters)
        pendingDeepLink = destination
        return destination
    }

    /** The tooltip bubble for [config], reporting its taps here. */
    fun createToolTipInteractionListener(config: TooltipBubbleConfig): TooltipBubble.InteractionListener =
        MainActivityToolTipInteractionListener(this, config)

    /** A tap on a bubble that points at a tab opens that tab. */
    fun performToolTipAction(config: TooltipBubbleConfig) {
        when (config.tooltipBubbleModel.id) {
            TooltipBubbleType.OFFLINE_BUTTON.type -> bottomNavigationViewModel.openOfflineMaps()
            TooltipBubbleType.SEARCH_BUTTON.type -> bottomNavigationViewModel.openDiscover()
            TooltipBubbleType.LAYERS_BUTTON.type -> bottomNavigationViewModel.selectNavItemById(R.id.bottom_nav_tools)
            TooltipBubbleType.MORE_BUTTON.type -> bottomNavigationViewModel.openGoAndTrack()
        }
    }

    /** The bubble's button: does what a tap on the bubble does, and the tooltip is done. */
    fun onTooltipPrimaryButtonClick(config: TooltipBubbleConfig) {
        performToolTipAction(config)
        tooltipBubbleViewModel.dismissCurrentBubble(TooltipBubbleDismissType(AnalyticsAction.CTA, true))
    }

    /**
     * Queues the tooltips named by [tooltipIds] (TooltipBubbleType ids; unknown ids are skipped), each
     * showing once its target is on screen; [canDisplayNow] shows the first one right away.
     */
    fun requestTooltipsWithSetupSelection(tooltipIds: List<String>?, canDisplayNow: Boolean) {
        val tooltips = tooltipIds.orEmpty().mapNotNull { id ->
            TooltipBubbleType.entries.firstOrNull { it.type == id.trim() }
        }.map { type ->
            val (title, description) = TOOLTIP_TEXTS.getValue(type)
            TooltipBubbleModel(
                id = type.type,
                name = type.type,
                description = getString(description),
                title = getString(title),
                dismiss = true,
                ctaText = null,
                analyticEventName = type.type,
            )
        }
        tooltipBubbleViewModel.requestTooltips(tooltips, canDisplayNow)
    }

    /** Back to the map's own top bar once a screen over the map closes; [resetFullMap] also leaves full-map mode. */
    fun resetToolbar(resetFullMap: Boolean) {
        toolbarViewModel.resetToolbar(resetFullMap)
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        drawerMenuLayoutBinding = null
        mainBinding = null
        super.onDestroy()
    }

    /**
     * Shows [fragment] over the map: a dialog fragment as a dialog, any other in the overlay
     * container under the name [alternateContentTransactionName], on the back stack unless
     * [addToBackStack] is false.
     */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        showFragment(fragment, addToBackStack, slide = false)
    }

    /** Like [showFragment], sliding the screen up from the bottom (and back down when it is popped). */
    fun showFragmentSlide(fragment: Fragment) {
        showFragment(fragment, addToBackStack = true, slide = true)
    }

    /** [showFragment] and [showFragmentSlide] with the fragment tag [tag] (which finds the fragment again). */
    fun showFragment(fragment: Fragment, tag: String) = showFragment(fragment, addToBackStack = true, slide = false, tag = tag)

    fun showFragmentSlide(fragment: Fragment, tag: String) = showFragment(fragment, addToBackStack = true, slide = true, tag = tag)

    fun showContentFilterScreen(properties: com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterEventProperties) =
        showFragment(com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterFragment.newInstance(properties))

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean, slide: Boolean, tag: String? = null) {
        if (supportFragmentManager.isStateSaved) return
        val name = alternateContentTransactionName(fragment::class)
        if (fragment is DialogFragment) {
            fragment.show(supportFragmentManager, tag ?: name)
            return
        }
        closeDrawer()
        supportFragmentManager.beginTransaction().apply {
            if (slide) setCustomAnimations(R.anim.enter_bottom_slow, R.anim.back_out, R.anim.come_forward, R.anim.exit_bottom_slow)
            replace(R.id.map_overlay_container, fragment, tag ?: name)
            if (addToBackStack) addToBackStack(name)
        }.commit()
        if (addToBackStack) mainContentShowing = false
    }

    // The basemaps and layers
    val basemapSelectionViewModel: BasemapSelectionViewModel by viewModels()

    val basemapImageryViewModel: BasemapImageryViewModel by viewModels()

    /** The layer management service's debug card (employee). */
    val layerManagementViewModel: LayerManagementViewModel by viewModels()

    /** The screen shown over the map, if any. */
    val overlayFragment: Fragment? get() = supportFragmentManager.findFragmentById(R.id.map_overlay_container)

    /** Offroad's combined basemap and layers sheet, at the details of a layer link's layer. */
    fun showOffroadCombinedBasemapLayersFragment(deepLink: OffroadDeepLink? = null) {
        val layerId = (deepLink as? LayerDetailsDeepLink)?.id
        showFragmentSlide(CombinedBasemapLayersFragment.newInstance(CombinedBasemapLayersFragment.Companion.InitialConfig(layerId = layerId)))
    }

    // The map-mode filters
    /** The map-mode filters (the filter screen and the deep links that open or reset them share it). */
    val mapModeFilterViewModel: MapModeFilterViewModel by viewModels()

    /** Opens the route builder over the map: a new route, to [routeTo]'s point (from the user's position) when given. */
    fun setRouteBuilderFragment(routeTo: RouteToState? = null) {
        ViewModelProvider(this)[RouteBuilderViewModel::class.java].start(routeTo, routeTo?.let { mapRepository.lastKnownLocation?.toONXPoint() })
        showFragment(RouteBuilderFragment())
    }

    /** Opens the map-mode filter screen over the map. */
    fun setMapModeFilterFragment() {
        showFragment(MapModeFilterFragment.newInstance())
    }

    /** The welcome screen over the map (its destinations open parts of the app); once at a time. */
    fun showWelcomeScreen() {
        if (supportFragmentManager.fragments.none { it is com.galrotra.galrotra.onboarding.fragments.WelcomeScreenFragment }) {
            showFragment(com.galrotra.galrotra.onboarding.fragments.WelcomeScreenFragment())
        }
    }

    /** An update downloaded in the background: the user chooses when it installs (the app restarts). */
    override fun showAppUpdateReadyToInstall(onInstall: () -> Unit) {
        showAlertDialog(
            title = getString(R.string.app_update_ready_title),
            message = getString(R.string.app_update_ready_message),
            positiveButton = getString(R.string.app_update_install),
            negativeButton = getString(R.string.app_update_later),
            positiveButtonAction = { onInstall() },
        )
    }

    /** Opens the query card for what the map shows at [featureQuerySource]'s point (a map tap, a search result). */
    suspend fun handleFeatureQuery(featureQuerySource: FeatureQuerySource) {
        // A map tap on a fish layer's feature (a fishing area, a water access site, a lake) opens its fish card instead.
        val fishFeature = (featureQuerySource as? MapTappedFeatureQuery)
            ?.let { tap -> mainBinding?.mapView?.galroTraFeatureQueryPlugin?.queryRenderedFeatures(tap.onxPoint)?.firstFeature }
            ?.let { fishFeatureQueryHandler.handleFishFeatureQuery(it) }
        if (fishFeature != null) showFragment(com.galrotra.fish.ui.common.FishQueryComposeFragment.newInstance(fishFeature))
        else presentMapQuery(featureQuerySource)
    }

    /**
     * Opens the create-waypoint screen for a waypoint at [point] (the centre of the map when null),
     * with the photo [uri], the id [customUUID], filed in the folder [collectionId].
     */
    fun setCreateWaypointFragment(
        point: ONXPoint? = null,
        uri: Uri? = null,
        customUUID: String? = null,
        collectionId: String? = null,
        origin: AnalyticsEvent.MarkupCrudOrigin? = null,
    ) {
        val at = point ?: mainBinding?.mapView?.camera?.center ?: return
        showFragmentSlide(CreateEditWaypointFragment.newInstance(CreateWaypoint(customUUID, at, uri, collectionId, origin)))
    }

    /** Camera or gallery for a photo of the waypoint on the create/edit waypoint screen. */
    private fun presentAddPhotoDialog() {
        val waypointFragment = supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().lastOrNull() ?: return
        if (supportFragmentManager.isStateSaved) return
        ChoosePhotoSourceDialog(
            waypointFragment.waypointViewModel::addPhotoFromCameraClicked,
            waypointFragment.waypointViewModel::addPhotoFromGalleryClicked,
        ).show(supportFragmentManager, "ChoosePhotoSourceDialog")
    }

    /** The offline map download limit dialog's upgrade goes to [onUpgrade]. */
    override fun getOnOfflineMapLimitDialogFragmentInteractionListener(): OfflineMapLimitDialogFragment.OnOfflineMapLimitDialogFragmentInteractionListener =
        OnOfflineMapLimitDialogFragmentInteractionListener(WeakReference(this))

    /** The offline maps tab's actions (a new map opens the create screen over the map). */
    private val offlineMapComponent by lazy {
        com.galrotra.galrotra.offline.maincomponent.OfflineMapComponent(
            connectivityViewModel, WeakReference(this), WeakReference<com.galrotra.galrotra.map.ONXGenericMap>(mainBinding?.mapView), mapViewModel,
            ViewModelProvider(this)[com.galrotra.galrotra.offline.OfflineMapsViewModel::class.java], send, viewerRepository,
        )
    }

    override fun getOnOfflineMapsV2FragmentInteractionListener() = offlineMapComponent.onOfflineMapsV2FragmentInteractionListener

    /** An upgrade offered by a dialog (the photo limit): the purchase screen. */
    override fun onUpgrade(from: String, buttonText: String, shouldSendAnalytics: Boolean) {
        startPurchaseActivity(null, buttonText, from)
    }

    /** Shows [markup]'s details over the map, moving the camera to it when [moveCameraPosition]. */
    fun showMarkupDetailsContainerFragment(markup: Markup, moveCameraPosition: Boolean) {
        if (markup is Waypoint) {
            showFragmentSlide(UCCViewWaypointDetailsFragment.newInstance(markup.uuid, moveCameraPosition))
        } else {
            showFragmentSlide(ViewMarkupDetailsContainerFragment.newInstance(markup.uuid, moveCameraPosition))
        }
    }

    // The markup ellipsis menu (MarkupListEllipsisMenuComponent) and what its items ask of the activity
    @Inject lateinit var markupEventManager: MarkupEventManager

    val goToNavigationViewModel: GoToNavigationViewModel by viewModels()

    fun showMarkupEllipsisMenu(menuData: MarkupEllipsisMenuData) {
        val provider = ViewModelProvider(this)
        com.galrotra.galrotra.content.presentation.markupList.MarkupListEllipsisMenuComponent(
            this, mainActivityViewModel,
            provider[SharingViewModel::class.java],
            provider[LandAreaMainComponentViewModel::class.java],
        ).showEllipsisMenu(menuData)
    }

    /** A markup shared with the user, which they may only look at: its details. */
    fun onViewSharedMarkup(markup: Markup) = showMarkupDetailsContainerFragment(markup, true)

    fun showMarkup(markup: Markup) = showMarkupDetailsContainerFragment(markup, true)

    /** A new offline map where [point] is: the map moves there and the offline maps tab opens. */
    fun maybeSaveNewOfflineMapFromEllipsisMenu(point: ONXPoint, origin: AnalyticsEvent.MarketingOrigin) {
        Timber.d("Offline map from the markup menu (%s)", origin.propertyName)
        showCameraPosition(ONXCameraPosition.Point(point))
        bottomNavigationViewModel.openOfflineMaps()
    }

    /** The back-stack name (and tag) of a screen of [fragmentClass] shown over the map. */
    fun alternateContentTransactionName(fragmentClass: KClass<out Fragment>): String =
        "showAlternateContent:${fragmentClass.java}"

    /** Goes back one screen, or leaves the app when the map itself is showing. */
    fun popBackStackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    fun closeDrawer() {
        mainBinding?.sideDrawerLayout?.closeDrawer(GravityCompat.START)
    }

    /** Lets the user open the drawer ([visible]) or keeps it shut (while a full-screen mode runs). */
    fun setDrawerState(visible: Boolean) {
        mainBinding?.sideDrawerLayout?.setDrawerLockMode(
            if (visible) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
        )
    }

    /** Opens My Account over the map, or the profile editor for the edit a link or prompt asks for ([key]). */
    fun startUserProfileWorkflow(key: EditProfileIntentKey? = null) {
        showFragmentSlide(if (key == null) MyAccountFragment.newInstance() else EditProfileBottomSheetFragment.newIntent(key))
    }

    /** The session could not be refreshed: asks the user to sign in again. */
    fun showRefreshAccountLogoutPrompt() {
        AlertDialog.Builder(this).setMessage(R.string.my_account_sign_out_message)
            .setPositiveButton(R.string.my_account_sign_out) { _, _ -> accountViewModel.logoutUser(false) }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /** Inflates the drawer's menu from its stub the first time; later calls do nothing. */
    fun inflateNavigationDrawerIfNeeded() {
        if (drawerMenuLayoutBinding != null) return
        val stub = mainBinding?.navigationViewStub ?: return
        val menu = DrawerMenuLayoutBinding.bind(stub.inflate())
        drawerMenuLayoutBinding = menu
        menu.drawerMenuVersionText.text = getString(R.string.main_drawer_version, packageManager.getPackageInfo(packageName, 0).versionName.orEmpty())
        initDrawerItems(menu)
        handleVerticalSpecificBehavior(
            HuntDrawerItemsAction(this),
            OffroadDrawerItemsAction(this),
            BackcountryDrawerItemsAction(this),
            FishDrawerItemsAction(this),
        )
        refreshDrawerUserData()
        refreshDrawerUpgradeItems()
    }

    /** The items every vertical's drawer has; each closes the drawer and opens its screen or page. */
    private fun initDrawerItems(menu: DrawerMenuLayoutBinding) {
        fun View.opens(action: () -> Unit) = setOnClickListener {
            closeDrawer()
            action()
        }
        val upgrade = { item: View ->
            startPurchaseActivity(null, (item as? android.widget.TextView)?.text?.toString(), ANALYTICS_SOURCE_MENU)
        }
        menu.drawerUpgrade.opens { upgrade(menu.drawerUpgrade) }
        menu.drawerLargeUpgradeButton.opens { upgrade(menu.drawerLargeUpgradeButton) }
        menu.drawerInlinePurchase.opens { upgrade(menu.drawerInlinePurchase) }
        menu.drawerSettings.opens { startSettingsActivity(SETTINGS_FRAGMENT) }
        menu.drawerMyAccount.opens { startUserProfileWorkflow() }
        menu.drawerUserSettings.opens { startSettingsActivity(EMPLOYEE_USER_SETTINGS_FRAGMENT) }
        menu.drawerShareWithFriends.opens { startFriendReferralActivity() }
        // The legend: the combined layers sheet on its legend page, as a legend link opens it
        menu.drawerMapLegend.opens {
            mainActivityViewModel.requestCombinedBasemapLayersSelection(CombinedBasemapLayersFragment.Companion.InitialConfig(selectBasemap = false, selectLegendTab = true))
        }
        menu.drawerTakeTour.setOnClickListener { lifecycleScope.launch { OnboardingDrawerAction(this@MainActivity).run() } }
        menu.drawerHelp.opens { launchExternalUrl(getString(R.string.main_drawer_help_url)) }
        menu.drawerFaqs.opens { launchExternalUrl(getString(R.string.main_drawer_faqs_url)) }
        menu.drawerContactUs.opens { startZendeskSupportActivity() }
        menu.drawerContactUsMain.opens { startZendeskSupportActivity() }
        menu.drawerBlog.opens { launchBlog(configureBlogUrl(null)) }
        menu.drawerLearn.opens { launchExternalUrl(getString(R.string.main_drawer_learn_url)) }
        menu.drawerStatus.opens { launchExternalUrl(getString(R.string.main_drawer_status_url)) }
        menu.drawerPrivacy.opens { launchExternalUrl(getString(R.string.main_drawer_privacy_url)) }
        menu.drawerTerms.opens { launchExternalUrl(getString(R.string.main_drawer_terms_url)) }
        menu.drawerMapbox.opens { launchExternalUrl(getString(R.string.main_drawer_mapbox_url)) }
        // Employees only (drawer_employee_group): the API server switch and the employee settings.
        menu.drawerApiSettings.opens { startSettingsActivity(EMPLOYEE_SETTINGS_FRAGMENT) }
        menu.drawerEmployeeSettings.opens { startSettingsActivity(EMPLOYEE_SETTINGS_FRAGMENT) }
    }

    /** Hunt: the HRT card and the Elite branding; no garage. */
    fun initHuntDrawerItems() = showVerticalDrawerItems(hunt = true, garage = false)

    /** Offroad: My Garage; no hunt items. */
    fun initOffroadDrawerItems() = showVerticalDrawerItems(hunt = false, garage = true)

    /** Backcountry: the common items only. */
    fun initBackcountryDrawerItems() = showVerticalDrawerItems(hunt = false, garage = false)

    /** Fish: the common items only. */
    fun initFishDrawerItems() = showVerticalDrawerItems(hunt = false, garage = false)

    /** Shows the hunt items (HRT card, Elite branding) and My Garage, or hides them. */
    private fun showVerticalDrawerItems(hunt: Boolean, garage: Boolean) {
        val menu = drawerMenuLayoutBinding ?: return
        menu.drawerHuntHrt.isVisible = hunt
        menu.drawerHuntEliteBrandingBenefits.isVisible = hunt
        menu.drawerMyGarage.isVisible = garage
    }

    /** The upgrade items show to basic (free) members only. */
    private fun refreshDrawerUpgradeItems() {
        val menu = drawerMenuLayoutBinding ?: return
        menu.drawerUserStatusGroup.isVisible = viewerRepository.subscription.isBasic()
    }

    /**
     * The purchase screen; [sourceMenuItem] and [analyticsSource] say what was tapped, for analytics.
     * [promoCode] is not passed on: PurchaseActivity reads none.
     */
    @Suppress("UNUSED_PARAMETER")
    fun startPurchaseActivity(promoCode: String?, sourceMenuItem: String?, analyticsSource: String) {
        send(AnalyticsEvent.PurchaseCTAEvent(analyticsSource, sourceMenuItem.orEmpty()))
        startAppActivity(PURCHASE_ACTIVITY)
    }

    /** The purchase screen on the promotional (startup) offer. */
    fun startPromotionalOfferPurchase() {
        startAppActivity(PURCHASE_ACTIVITY) { putExtra("PromotionalOfferFragment", true) }
    }

    /** Settings, on the screen named [fragmentTag] (SettingsFragment, EmployeeSettingsFragment, ...). */
    fun startSettingsActivity(fragmentTag: String) {
        startAppActivity(SETTINGS_ACTIVITY) { putExtra(EXTRA_FRAGMENT_TAG, fragmentTag) }
    }

    fun startFriendReferralActivity() {
        startAppActivity(FRIEND_REFERRAL_ACTIVITY)
    }

    val retrialViewModel: RetrialViewModel by viewModels()

    // The tour ("Take Tour" in the drawer, OnboardingDrawerAction) and what the main screen's parts share
    val onboardingViewModel: OnboardingViewModel by viewModels()
    val sharedViewModel: SharedViewModel by viewModels()

    /** The retrial screen's answer: RESULT_FIRST_USER (a subscription it does not yet cover) asks for the trial. */
    private val retrialLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_FIRST_USER) handleRetrial()
    }

    /** The retrial screen (StartRetrialActivity) with its blurb, action label and, when given, dismissal label. */
    fun startRetrialActivity(titleResId: Int, actionResId: Int, errorResId: Int? = null) {
        retrialLauncher.launch(
            Intent(this, StartRetrialActivity::class.java)
                .putExtra("blurbTextKey", titleResId)
                .putExtra("actionButtonKey", actionResId)
                .apply { if (errorResId != null) putExtra("dismissTextKey", errorResId) }
        )
    }

    /** Asks the account server for a trial, then syncs the subscriptions (RetrialViewModel). */
    fun handleRetrial() = retrialViewModel.createTrialAndSync()

    /** The dialog after a trial or purchase result: what the user's [level] of membership now holds (StatusActivatedDialogFragment). */
    fun showPurchaseCompleteDialog(isTrial: Boolean, level: Subscription.Level, state: String?, secondState: String?) {
        if (supportFragmentManager.isStateSaved) return
        StatusActivatedDialogFragment.newInstance(purchasedState = state, purchasedSecondState = secondState, isTrial = isTrial, level = level)
            .show(supportFragmentManager, "StatusActivatedDialogFragment")
    }

    /** The blog's front page, or the post [blogPostId]. */
    fun configureBlogUrl(blogPostId: String?): String =
        if (blogPostId.isNullOrBlank()) getString(R.string.main_blog_url) else getString(R.string.main_blog_post_url, blogPostId)

    fun launchBlog(url: String) = launchExternalUrl(url)

    /** Opens [url] in the browser. */
    fun launchExternalUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No browser for %s", url)
        }
    }

    /**
     * Starts this app's activity [className] with the extras [configure] puts. Named rather than
     * referenced: the purchase, settings and referral screens join the build later; until the manifest
     * declares one, its items show but start nothing.
     */
    /** The legacy map error report, with [preSelectedCategory] chosen (see eventuallyStartErrorReportActivity). */
    fun startReportErrorActivity(preSelectedCategory: ErrorReportCategory?) {
        startAppActivity(REPORT_ERROR_ACTIVITY) { putExtra(EXTRA_ERROR_REPORT_CATEGORY, preSelectedCategory) }
    }

    private fun startAppActivity(className: String, configure: Intent.() -> Unit = {}) {
        val component = ComponentName(this, className)
        try {
            packageManager.getActivityInfo(component, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.w("%s is not in this build", className)
            return
        }
        startActivity(Intent().setComponent(component).apply(configure))
    }

    /** Shows the signed-in user's picture, name and email in the drawer header, and the employee items to employees. */
    fun refreshDrawerUserData() {
        val menu = drawerMenuLayoutBinding ?: return
        val user = mainActivityViewModel.userFlow.value
        menu.drawerUserName.text = user?.name.orEmpty()
        menu.drawerUserEmail.text = user?.email.orEmpty()
        menu.drawerUserGroup.isVisible = user != null
        if (user != null) lifecycleScope.launch { viewerRepository.displayProfilePic(false, this@MainActivity, menu.drawerUserImage) }
        menu.drawerEmployeeGroup.isVisible = user?.isEmployee == true
    }

    // Deep links (DeepLinkMainComponent opens the destinations of the links the activity receives)
    @Inject lateinit var generateDisplayNameUseCase: GenerateDisplayNameUseCase
    @Inject lateinit var locationSharingFeatureAccessHelper: LocationSharingFeatureAccessHelper
    @Inject lateinit var productFilterRepository: ProductFilterRepository
    @Inject lateinit var offroadBasemapsLayersFeatureAccess: OffroadBasemapsLayersFeatureAccess
    val mapLegendViewModel: MapLegendV2ViewModel by viewModels()
    val referralViewModel: ReferralViewModel by viewModels()
    val lmsMapLayersViewModel: LmsMapLayersViewModel by viewModels()
    val lmsBasemapSelectViewModel: LmsBasemapSelectViewModel by viewModels()
    val locationSharingSessionPreviewViewModel: LocationSharingSessionPreviewViewModel by viewModels()

    val deepLinkMainComponent: DeepLinkMainComponent by lazy {
        val provider = ViewModelProvider(this)
        DeepLinkMainComponent(
            this, { mainBinding?.mapView }, mainActivityViewModel, send, mapLegendViewModel, mapModeFilterViewModel,
            provider[RouteBuilderViewModel::class.java], referralViewModel, weatherViewModel, viewerRepository, markupEventManager,
            splitSDKProvider, mapViewModel, basemapRepository, basemapImageryViewModel, basemapSelectionViewModel,
            bottomNavigationViewModel, provider[SharingViewModel::class.java], productFilterRepository,
            offroadBasemapsLayersFeatureAccess, generateDisplayNameUseCase, Dispatchers.Main, connectivityViewModel,
            locationSharingSessionPreviewViewModel, lmsClient, lmsMapLayersViewModel, this, locationSharingFeatureAccessHelper,
        )
    }

    /** A link's place is shown: the map's first zoom (to the user's position) no longer moves the camera. */
    fun handleFirstZoom() {
        mapMainComponent.firstZoomHandled = true
    }

    /** While a link's 3D preview flies the camera, the user's gestures don't move the map. */
    fun setAnimating3d(animating: Boolean) {
        mapRepository.enableMovementGestures(!animating)
    }

    /** The query card at a link's point ([showTrailReports]: a trail-reports link), as a tap there opens it. */
    @Suppress("UNUSED_PARAMETER")
    fun deeplinkQueryTapSelect(
        clickedPosition: ONXPoint,
        latitude: String?,
        longitude: String? = null,
        layers: List<String> = emptyList(),
        mapMode: MapMode? = null,
        showTrailReports: Boolean = false,
        sharedLocationUuid: String? = null,
    ) {
        lifecycleScope.launch {
            handleFeatureQuery(DeeplinkFeatureQuery(clickedPosition, null, null, emptyList(), showTrailReports))
        }
    }

    /** The user's last known position, for a waypoint placed from it. */
    fun currentLocationForWaypoint(): Location? = mapRepository.lastKnownLocation

    /**
     * A rangefinder partner's waypoint: compass mode opens at it. With [useInternalDropLocation] the point is worked
     * out here, the link's distance (yards) out along its heading from [userPoint], instead of the partner's point.
     */
    fun addRangeWaypoint(data: RangefinderWaypointData, userPoint: ONXPoint?, useInternalDropLocation: Boolean) {
        val heading = data.heading
        val ranged = if (useInternalDropLocation && userPoint != null && heading != null) {
            val from = Point.fromLngLat(userPoint.longitude, userPoint.latitude)
            val to = TurfMeasurement.destination(from, data.dist * METERS_PER_YARD, heading, TurfConstants.UNIT_METERS)
            data.copy(sentPoint = ONXPoint(to.latitude(), to.longitude()))
        } else {
            data
        }
        mainActivityViewModel.presentCompassModeFragment(CompassModeParameters(RANGEFINDER_ORIGIN, ranged))
    }

    /** What the share link [shareId] shares, resolved with the server (the sharing screens then show it). */
    suspend fun receiveSharedEntity(shareId: String, activity: MainActivity): ReceivedShareInfo =
        deepLinkMainComponent.resolveShareLinkAction(shareId, activity)

    fun sendShareManageAccessOpenedEvent(origin: String?) {
        send(ShareManageAccessOpenedEvent(origin))
    }

    /** The search screen over the map. */
    fun setSearchFragment() {
        showFragmentSlide(SearchFragment())
    }

    /** The support screen (Zendesk), with the user's name and email and the membership on the request. */
    fun startZendeskSupportActivity() {
        ZendeskHelper.startSupportActivity(this, UserInfo.fromUser(mainActivityViewModel.userFlow.value), viewerRepository.subscription)
    }

    /** The user's membership: what it holds and how to change it. */
    fun startManageSubscriptionWorkflow() {
        showFragmentSlide(ManageMembershipBottomSheetFragment.newInstance())
    }

    /** The Elite benefits screen, with a link's parameters as extras (not in this build: nothing starts). */
    fun startBenefitsActivity(parameters: Map<DeepLinkingConstants.Parameter, String>?) {
        startAppActivity(ELITE_BENEFITS_ACTIVITY) { parameters?.forEach { (key, value) -> putExtra(key.key, value) } }
    }

    /** Play's in-app review (its library is not in the build). */
    fun handleInAppReviewDeepLink() {
        Timber.w("No in-app review in this build")
    }

    /** Offroad's garage (its screen is not in this build). */
    fun showMyGarageFragment(origin: String) {
        Timber.w("No garage screen in this build (%s)", origin)
    }

    /** Hunt's species selection (its screen is not in this build). */
    fun showSpeciesSelection() {
        Timber.w("No species selection in this build")
    }

    /** A link to a trail mode (dirt, snow): the map-mode filters of [mapMode]'s mode. */
    fun setFilterTrailsFragment(mapMode: MapMode?, origin: AnalyticsEvent.FilterCardOpened.FilterCardOrigin) {
        Timber.d("Filters of %s from %s", mapMode, origin)
        lifecycleScope.launch {
            if (mapMode != null) mainActivityViewModel.saveCurrentMapMode(mapMode)
            setMapModeFilterFragment()
        }
    }

    // The backcountry content screens (their routers and the deep links open them here)
    override fun launchMarkupFlow(markup: Markup, moveCameraPosition: Boolean) = showMarkupDetailsContainerFragment(markup, moveCameraPosition)

    override fun launchOfflineMapsFlow() = bottomNavigationViewModel.openOfflineMaps()

    override fun launchUserRouteFlow(routeId: String) = presentRouteDetails(routeId)

    /** A rich-content area: the map shows its bounds. */
    override fun launchRichAreaFlow(keys: RichContentArea) {
        keys.bBox?.let { showCameraPosition(ONXCameraPosition.Bounds(ONXEnvelope(ONXPoint(it.bottom, it.left), ONXPoint(it.top, it.right)))) }
    }

    /** A campsite or campground: its screen. */
    override fun launchCampingFlow(keys: CampingKeys) = showFragmentSlide(CampingFragment.newInstance(keys))

    override fun launchPeakFlow(keys: PeakKeys) = showFragmentSlide(PeakFragment.newInstance(keys))

    override fun launchTrailheadFlow(keys: TrailheadKeys) = showFragmentSlide(TrailheadFragment.newInstance(keys))

    override fun launchWaterfallFlow(keys: WaterfallKeys) = showFragmentSlide(WaterfallFragment.newInstance(keys))

    override fun launchWaypointClusterFlow(keys: WaypointClusterKeys) = Timber.w("No waypoint cluster list in this build")

    override fun launchSnotelFlow(stationId: String, stationName: String?, selectedState: SelectedState?, origin: String) =
        showFragmentSlide(SnotelStationFragment.newInstance(stationId, stationName))

    companion object {
        /** Whether the main screen was last recreated (after a rotation) in landscape / in portrait: a live track is not restored again then. */
        var wasLandscapeMode = false
        var wasPortraitMode = false

        /** Each tooltip's title and text. */
        private val TOOLTIP_TEXTS = mapOf(
            TooltipBubbleType.BASEMAPS_BUTTON to (R.string.bottomnav_tooltip_basemaps_title to R.string.bottomnav_tooltip_basemaps_text),
            TooltipBubbleType.LAYERS_BUTTON to (R.string.bottomnav_tooltip_layers_title to R.string.bottomnav_tooltip_layers_text),
            TooltipBubbleType.LAYER_MODE_BUTTON to (R.string.bottomnav_tooltip_layer_mode_title to R.string.bottomnav_tooltip_layer_mode_text),
            TooltipBubbleType.OFFLINE_BUTTON to (R.string.bottomnav_tooltip_offline_title to R.string.bottomnav_tooltip_offline_text),
            TooltipBubbleType.SEARCH_BUTTON to (R.string.bottomnav_tooltip_search_title to R.string.bottomnav_tooltip_search_text),
            TooltipBubbleType.MORE_BUTTON to (R.string.bottomnav_tooltip_more_title to R.string.bottomnav_tooltip_more_text),
            TooltipBubbleType.TAP_THE_MAP to (R.string.bottomnav_tooltip_tap_map_title to R.string.bottomnav_tooltip_tap_map_text),
            TooltipBubbleType.WAYPOINT_BOTTOM_SHEET to (R.string.bottomnav_tooltip_waypoint_title to R.string.bottomnav_tooltip_waypoint_text),
            TooltipBubbleType.LOCATION_SHARING_BUTTON to (R.string.bottomnav_tooltip_location_sharing_title to R.string.bottomnav_tooltip_location_sharing_text),
        )
        private const val PURCHASE_ACTIVITY = "com.galrotra.galrotra.purchase.ui.PurchaseActivity"
        private const val SETTINGS_ACTIVITY = "com.galrotra.galrotra.settings.SettingsActivity"
        private const val FRIEND_REFERRAL_ACTIVITY = "com.galrotra.galrotra.friendreferral.FriendReferralActivity"
        private const val EXTRA_FRAGMENT_TAG = "FragmentTag"
        private const val SETTINGS_FRAGMENT = "SettingsFragment"
        private const val EMPLOYEE_SETTINGS_FRAGMENT = "EmployeeSettingsFragment"
        private const val EMPLOYEE_USER_SETTINGS_FRAGMENT = "EmployeeUserSettingsFragment"
        private const val ANALYTICS_SOURCE_MENU = "Hamburger Menu"
        private const val ANALYTICS_SOURCE_FULL_MAP = "Full Map"
        private const val ANALYTICS_SOURCE_BOTTOM_NAVIGATION = "Bottom Navigation"
        private const val ANALYTICS_SOURCE_DISCOVER = "Discover"
        private const val BOTTOM_NAVIGATION_TAG = "BottomNavigationFragment"
        private const val REPORT_ERROR_ACTIVITY = "com.galrotra.galrotra.featurequery.reporterror.ReportErrorActivity"
        private const val EXTRA_ERROR_REPORT_CATEGORY = "error_report_category"
        private const val ELITE_BENEFITS_ACTIVITY = "com.galrotra.galrotra.elitebenefits.EliteBenefitsActivity"
        private const val RANGEFINDER_ORIGIN = "rangefinder"
        private const val METERS_PER_YARD = 0.9144
    }

    /** Back closes the drawer while it is open (MainActivityDrawerToggle does the rest). */
    private inner class DrawerListener : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            closeDrawerOnBack.isEnabled = true
        }

        override fun onDrawerClosed(drawerView: View) {
            closeDrawerOnBack.isEnabled = false
        }
    }
}
