/*
 * Turns one parsed deep link (a Destination with an optional parameter map, plus the Intent it
 * arrived in) into app navigation, analytics and map movement. handleDeepLink first reports the
 * link's UTM values, then dispatches on the destination to MainActivity calls, view models, the
 * backcountry flow launcher or the private helpers at the end of the class. Many branches launch
 * coroutines in lifecycleScope, viewModelScope or appCoroutineScope, so the visible effect can
 * come after handleDeepLink has returned. Shared-link handling chains several methods:
 * handleShareLink, handleSharedEntitySuccess, then the MVP or beta path, which ends in an upsell,
 * a name prompt, a profile sheet or the accept dialog. deeplinkMapPreview and deeplinkQuery move
 * the map camera before the final callback runs.
 */
package com.galrotra.galrotra.deeplinking

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.camping.domain.model.CampingKeys
import com.galrotra.backcountry.camping.domain.model.CampingOrigin
import com.galrotra.backcountry.common.domain.BackcountryContentFlowLauncher
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.peak.domain.model.PeakKeys
import com.galrotra.backcountry.peak.domain.model.PeakOrigin
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.domain.model.TrailheadOrigin
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.backcountry.waterfall.domain.model.WaterfallOrigin
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.common.utils.orFalse
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.core.log.Log
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.exceptions.GrantsAcceptException
import com.galrotra.data.sharing.shareabletypes.ShareableLocation
import com.galrotra.feature.connectivity.ConnectivityViewModel
import com.galrotra.feature.locationsharing.LocationSharingSessionPreviewViewModel
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.layers.LmsMapLayersViewModel
import com.galrotra.locationsharing.api.analytics.LocationSharingUpsellEvent
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.offroad.deeplink.LayerDetailsDeepLink
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerAccountInfo
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.profile.EditProfileIntentKey
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment
import com.galrotra.galrotra.basemaps.ui.BasemapDimensionId
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.basemaps.v2.imagery.BasemapImageryViewModel
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.bottomnavigation.navToGoAndTrack
import com.galrotra.galrotra.compassmode.CompassModeParameters
import com.galrotra.galrotra.content.data.repository.access.LocationSharingFeatureAccessHelper
import com.galrotra.galrotra.dagger.modules.appCoroutineScope
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Destination
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Parameter
import com.galrotra.galrotra.domain.markups.MarkupEventManager
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.friendreferral.ReferralViewModel
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import com.galrotra.galrotra.layers.v2.MapLayersFragment
import com.galrotra.galrotra.legend.MapLegendV2ViewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.mapmode.MapModeFilterViewModel
import com.galrotra.galrotra.mountainproject.MountainProjectViewModel
import com.galrotra.galrotra.purchase.data.repository.ProductFilterRepository
import com.galrotra.galrotra.routing.routebuilder.RouteBuilderViewModel
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.canBasicUserReceiveLocationSharing
import com.galrotra.galrotra.sharing.domain.exceptions.getUserMessage
import com.galrotra.galrotra.sharing.domain.usecases.GenerateDisplayNameUseCase
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessFragment
import com.galrotra.galrotra.sharing.presentation.receiver.LocationSharingBasicUserUpsellDialogFragment
import com.galrotra.galrotra.sharing.presentation.receiver.SharingReceiverDialogFragment
import com.galrotra.galrotra.sharing.presentation.receiver.SharingReceiverNoNameDialogFragment
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.isInBackStack
import com.galrotra.galrotra.utils.isOffroad
import com.galrotra.galrotra.utils.showAlertDialog
import com.galrotra.galrotra.utils.showNetworkRequiredDialog
import com.galrotra.galrotra.utils.constants.DEFAULT
import com.galrotra.galrotra.weather.WeatherForecastFragment
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.galrotra.webview.GenericWebviewerFragment
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.MembershipTerm
import io.branch.referral.Branch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import galrotra.layermanagementservice.api.LmsClient
import timber.log.Timber
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Holds every collaborator the routing needs, all passed in by the creator. mapView is a function
 * rather than a map, so the current map is looked up only when a map-preview link runs, and it may
 * then be null.
 */
class DeepLinkMainComponent(
    val mainActivity: MainActivity,
    val mapView: () -> ONXGenericMap?,
    val mainActivityViewModel: MainActivityViewModel,
    val send: SendAnalyticsEventUseCase,
    val mapLegendViewModel: MapLegendV2ViewModel,
    val mapModeFilterViewModel: MapModeFilterViewModel,
    val routeBuilderViewModel: RouteBuilderViewModel,
    val referralViewModel: ReferralViewModel,
    val weatherViewModel: WeatherViewModel,
    val viewerRepository: ViewerRepository,
    val markupEventManager: MarkupEventManager,
    val splitSDKProvider: SplitSDKProvider,
    val mapViewModel: MapViewModel,
    val basemapRepository: BasemapRepository,
    val basemapImageryViewModel: BasemapImageryViewModel,
    val basemapSelectionViewModel: BasemapSelectionViewModel,
    val bottomNavigationViewModel: BottomNavigationViewModel,
    val sharingViewModel: SharingViewModel,
    val productFilterRepository: ProductFilterRepository,
    val offroadBasemapsLayersFeatureAccess: OffroadBasemapsLayersFeatureAccess,
    val generateDisplayNameUseCase: GenerateDisplayNameUseCase,
    val mainDispatcher: CoroutineDispatcher,
    val connectivityViewModel: ConnectivityViewModel,
    val locationSharingSessionPreviewViewModel: LocationSharingSessionPreviewViewModel,
    val lmsClient: LmsClient,
    val lmsMapLayersViewModel: LmsMapLayersViewModel,
    val backcountryContentFlowLauncher: BackcountryContentFlowLauncher,
    val locationSharingFeatureAccessHelper: LocationSharingFeatureAccessHelper
) {
    /**
     * All deeplinks from the [MainActivity] are sent here to be handled.
     * Reports the link's UTM attribution, then routes to the [destination].
     */
    fun handleDeepLink(destination: Destination, intent: Intent) {
        // Every link is reported here, whatever its destination. This includes destinations the
        // when below ignores, and links whose later handling fails.
        sendAppOpenedEvent(intent)

        // There is no return after opening the layers sheet or fragment, so MY_LAYERS still passes
        // through the bottom-nav check and the when below. Which sheet opens depends on the LMS
        // client's phase-2 plugin flag.
        if (destination == Destination.MY_LAYERS) {
            if (lmsClient.isUsePhase2Plugin()) {
                lmsMapLayersViewModel.showMapLayersSheet(true)
            } else {
                mainActivity.showFragmentSlide(MapLayersFragment.newInstance())
            }
        }

        // For any destination isBottomNavDestination accepts, setting up the bottom navigation
        // fragment is the whole handling, and the when below is skipped.
        if (isBottomNavDestination(destination)) {
            mainActivity.setUpBottomNavigationFragment()
            return
        }
        when (destination) {
            Destination.ACTIVITIES -> {
                // The view model is told about the link before the filter fragment is set, so the
                // fragment can find that state when it is created.
                mapModeFilterViewModel.handleActivitiesDeepLink()
                mainActivity.setMapModeFilterFragment()
            }

            Destination.ADD_PHOTO -> {
                bottomNavigationViewModel.handleAddPhotoDeeplink()
            }

            // Creating the waypoint fragment runs in the activity's lifecycleScope, so it is
            // cancelled if the activity is destroyed first.
            Destination.ADD_WAYPOINT ->
                mainActivity.lifecycleScope.launch {
                    mainActivity.setCreateWaypointFragment(
                        origin = AnalyticsEvent.MarkupCrudOrigin.DEEPLINK
                    )
                }

            Destination.BASEMAP -> basemapSelectionViewModel.presentBasemapExperience()
            // The sub-destination picks the screen. "photo" opens profile editing at the photo,
            // "add_email" shows the prompt only when the user has no email, and any other value,
            // or none, opens the plain profile workflow.
            Destination.PROFILE -> when (destination.parameters?.get(Parameter.SUB_DESTINATION)) {
                "photo" -> mainActivity.startUserProfileWorkflow(EditProfileIntentKey.EDIT_PROFILE_PHOTO)
                "add_email" -> showAddEmailDialog()
                else -> mainActivity.startUserProfileWorkflow()
            }

            Destination.WAYPOINT -> {
                // A WAYPOINT link without a UUID does nothing. The marketing origin is set before
                // the detail request, so the event it triggers carries the deep-link origin.
                destination.parameters?.get(Parameter.UUID)?.let { uuid ->
                    markupEventManager.setEventOrigin(AnalyticsEvent.MarketingOrigin.DEEPLINK)
                    mainActivityViewModel.requestMarkupDetailForUUID(uuid)
                }
            }

            Destination.RANGED_WAYPOINT -> {
                // Only the first of the four vertical branches acts. The other three are empty, so
                // under those verticals a ranged-waypoint link is ignored.
                handleVerticalSpecificBehavior(
                    {
                        mainActivity.lifecycleScope.launch {
                            handleRangedWaypoint(destination)
                        }
                    },
                    {},
                    {},
                    {}
                )
            }

            Destination.SHARE -> handleShareLink(destination.parameters)

            Destination.LOCATION_SHARING -> handleLocationSharing(destination.parameters)

            Destination.HELP -> {
                // The support activity opens only when the sub-destination is missing or blank. A
                // HELP link that has a sub-destination is not handled here at all.
                if (!destination.parameters?.get(Parameter.SUB_DESTINATION).isNotNullNorBlank()) {
                    mainActivity.startZendeskSupportActivity()
                }
            }

            Destination.TOOLTIPS -> {
                // For example, "a,b,c" becomes ["a","b","c"]. A link without the parameter passes
                // null, and canDisplayNow asks for the tooltips at once.
                val tooltipsIdArray = destination.parameters?.get(Parameter.TOOLTIPS_SETUP_SELECTION)?.split(",")
                mainActivity.requestTooltipsWithSetupSelection(tooltipsIdArray, canDisplayNow = true)
            }

            Destination.PICK_YOUR_PLAN -> {
                // Both lists come from dash-separated values. For example, duration
                // "monthly-annual-" splits into ["monthly","annual",""]; the blank piece is
                // dropped, and each remaining piece is upper-cased before
                // MembershipTerm.safeValueOf. A missing parameter gives an empty list.
                val durationList = destination.parameters
                    ?.get(Parameter.DURATION)
                    ?.split("-")
                    ?.filterNot { it.isBlank() }
                    ?.map { MembershipTerm.safeValueOf(it.uppercase()) } ?: emptyList()
                val offroadAddonsList = destination.parameters
                    ?.get(Parameter.LEVEL)
                    ?.split("-")
                    ?.filterNot { it.isBlank() }
                    ?.map { MembershipLevel.safeValueOf(it.uppercase()) } ?: emptyList()
                // Direct purchase is switched on by the parameter's mere presence, so even an
                // empty value counts as true.
                val directPurchase = destination.parameters?.get(Parameter.DIRECT_PURCHASE) != null
                // The plan filter is saved on the IO dispatcher in the view model's scope. The
                // purchase screen below is started without waiting for that save to finish.
                mainActivityViewModel.viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        applyPickYourPlan(durationList, offroadAddonsList, directPurchase)
                    }
                }
                // The purchase launch is wrapped in a Runnable so the same code can either run at
                // once or be stored while offline. A missing SOURCE parameter becomes an empty
                // analytics source.
                val purchaseCode = Runnable {
                    mainActivity.startPurchaseActivity(
                        promoCode = null,
                        sourceMenuItem = "Deep Link",
                        analyticsSource = destination.parameters?.get(Parameter.SOURCE) ?: ""
                    )
                }
                // While offline, the Runnable is added to the activity's pendingNetworkStatusTasks
                // instead of being run. PURCHASE, SEARCH, RETRIAL and ELITE_TRIAL use the same
                // pattern.
                if (connectivityViewModel.offline) {
                    mainActivity.pendingNetworkStatusTasks.add(purchaseCode)
                } else {
                    purchaseCode.run()
                }
            }

            Destination.PURCHASE -> {
                val purchaseCode = Runnable {
                    mainActivity.startPurchaseActivity(
                        promoCode = null,
                        sourceMenuItem = "Deep Link",
                        analyticsSource = destination.parameters?.get(Parameter.SOURCE) ?: ""
                    )
                }
                if (connectivityViewModel.offline) {
                    mainActivity.pendingNetworkStatusTasks.add(purchaseCode)
                } else {
                    purchaseCode.run()
                }
            }

            Destination.SEARCH -> {
                // The search type is read but not used yet
                destination.parameters?.get(Parameter.SEARCH_TYPE)
                val searchCode = Runnable { mainActivity.setSearchFragment() }
                if (connectivityViewModel.offline) {
                    mainActivity.pendingNetworkStatusTasks.add(searchCode)
                } else {
                    searchCode.run()
                }
            }

            Destination.SUBSCRIPTION -> {
                mainActivity.launchExternalUrl("https://support.example/hc/en-us/articles/managing-your-membership")
            }

            Destination.MAP_SETTINGS,
            Destination.MY_ACCOUNT,
            Destination.MANAGE_SUBSCRIPTION -> {
                // Map settings, My Account and Manage Subscription all go through the side-drawer
                // handler, which also opens the drawer. No parameters are passed, so its
                // parameters argument stays null.
                handleHamburgerDeepLink(destination)
            }

            Destination.RECENT_IMAGERY -> {
                // This lambda is the basemap card with recent imagery switched on. Three of the
                // four vertical branches run it directly, and the remaining one runs it only as
                // the fallback inside refreshRecentImagery.
                val onNative = {
                    basemapSelectionViewModel.showBasemapSelectionCard(
                        true,
                        mapViewModel.terrain3d.value
                    )
                    basemapImageryViewModel.updateRecentImageryLayerVisibility(true)
                }
                // The second branch needs a suspend feature-access check, so it is launched on
                // appCoroutineScope with mainDispatcher. The UI work it may do then runs on the
                // main dispatcher.
                handleVerticalSpecificBehavior(
                    onNative,
                    { appCoroutineScope.launch(mainDispatcher) { refreshRecentImagery(onNative) } },
                    onNative,
                    onNative,
                )
            }

            Destination.ELITE_BENEFITS -> {
                // Unlike the other drawer destinations, ELITE_BENEFITS passes its parameter map
                // through, and it reaches startBenefitsActivity.
                handleHamburgerDeepLink(destination, destination.parameters)
            }

            Destination.LAYER -> {
                // Only the second branch handles LAYER links. It launches on appCoroutineScope
                // with mainDispatcher, because handleLayerDeepLink suspends while it reads feature
                // access.
                handleVerticalSpecificBehavior(
                    {},
                    {
                        appCoroutineScope.launch(mainDispatcher) {
                            handleLayerDeepLink(destination)
                        }
                    },
                    {},
                    {}
                )
            }

            Destination.BLOG -> {
                // A missing blog post id is passed on as null to configureBlogUrl.
                val blogPostId = destination.parameters?.get(Parameter.BLOG_POST_ID)
                mainActivity.launchBlog(mainActivity.configureBlogUrl(blogPostId))
            }

            Destination.REFERRAL -> {
                val referringParams = Branch.getInstance().latestReferringParams!!
                val parsedParams = referralViewModel.parseReferralParameters(referringParams)
                // The referral screen opens when Branch returned an empty JSON object, or when the
                // first value of the parsed pair is null or blank. Otherwise the referee is linked
                // to the parsed referrer.
                if (referringParams.length() == 0 || parsedParams?.first.isNullOrBlank()) {
                    // show the referral activity if there are no referral params or if no referrer is defined
                    mainActivity.startFriendReferralActivity()
                } else {
                    referralViewModel.linkRefereeToReferrer(parsedParams)
                }
            }

            Destination.RESET_USER_LAYERS -> {
                // refresh() is a suspending call that finishes before the filter fragment is set
                // and the reset is applied. Running these three steps in this order inside one
                // coroutine keeps that ordering.
                mapModeFilterViewModel.viewModelScope.launch {
                    mapModeFilterViewModel.refresh()
                    mainActivity.setMapModeFilterFragment()
                    mapModeFilterViewModel.handleResetMapLayersDeepLink()
                }
            }

            Destination.RETRIAL -> {
                // RETRIAL and ELITE_TRIAL run the same routeRetrial flow. Both are queued while
                // the connectivity view model reports offline.
                val retrialCode = Runnable { routeRetrial() }
                if (connectivityViewModel.offline) {
                    mainActivity.pendingNetworkStatusTasks.add(retrialCode)
                } else {
                    retrialCode.run()
                }
            }

            Destination.ELITE_TRIAL -> {
                val retrialCode = Runnable { routeRetrial() }
                if (connectivityViewModel.offline) {
                    mainActivity.pendingNetworkStatusTasks.add(retrialCode)
                } else {
                    retrialCode.run()
                }
            }

            Destination.TRAIL_MODE,
            Destination.DIRT_MODE -> {
                // Trail and dirt links both open the trail filter in MapMode.DIRT, and both mark
                // the card as opened from a deep link.
                mainActivity.setFilterTrailsFragment(
                    MapMode.DIRT,
                    AnalyticsEvent.FilterCardOpened.FilterCardOrigin.DEEPLINK
                )
            }

            Destination.SNOW_MODE -> {
                mainActivity.setFilterTrailsFragment(
                    MapMode.SNOW,
                    AnalyticsEvent.FilterCardOpened.FilterCardOrigin.DEEPLINK
                )
            }

            // Compass mode opens only under the first vertical branch, in "free mode". Under the
            // others the link is ignored.
            Destination.COMPASS_MODE ->
                handleVerticalSpecificBehavior(
                    {
                        mainActivityViewModel.presentCompassModeFragment(
                            CompassModeParameters("free mode")
                        )
                    },
                    {},
                    {},
                    {}
                )

            Destination.WEATHER ->
                mainActivity.showFragment(WeatherForecastFragment.newInstance())

            Destination.ALL_CONTENT ->
                mainActivityViewModel.requestMarkupList(MarkupType.NONE)

            Destination.MY_GARAGE -> {
                if (isOffroad()) {
                    mainActivity.showMyGarageFragment("direct link")
                }
            }

            Destination.SPECIES_SELECTOR -> {
                mainActivity.showSpeciesSelection()
            }

            Destination.ROUTE_BUILDER ->
                mainActivity.lifecycleScope.launch {
                    // The builder fragment is set only when the route builder is not already
                    // active, so a second link does not stack another builder.
                    if (!routeBuilderViewModel.state.value.builderActive) {
                        mainActivity.setRouteBuilderFragment()
                    }
                }

            Destination.TWO_D_MODE -> {
                // The map is switched to 2D with the current basemap's marketing string first, and
                // then the 2D dimension is selected in the basemap selection.
                mapViewModel.setMap2d(
                    basemapSelectionViewModel.currentBasemapMarketingString
                )
                basemapSelectionViewModel.selectBasemapDimension(BasemapDimensionId.TWO_D)
            }

            Destination.THREE_D_MODE -> {
                mapViewModel.send3dEvent(true)
                basemapSelectionViewModel.selectBasemapDimension(BasemapDimensionId.THREE_D)
            }

            Destination.VIEW_CONTENT -> {
                // A missing URL path opens the web viewer with an empty string.
                val urlString = destination.parameters?.get(Parameter.URL_PATH) ?: ""
                mainActivity.showFragmentSlide(GenericWebviewerFragment.newInstance(urlString))
            }

            Destination.MOUNTAIN_PROJECT ->
                appCoroutineScope.launch {
                    // The map mode comes from the MODE parameter, and climbing is the fallback
                    // when it is missing or not recognised. The mode is saved before the climb
                    // flow starts.
                    mainActivityViewModel.saveCurrentMapMode(
                        MapMode.fromDeepLinkMode(destination.parameters?.get(Parameter.MODE)) ?: MapMode.CLIMB
                    )
                    // The climb flow starts only when the link has parameters and
                    // paramsForDeepLink builds non-null params from the areas, routes and
                    // approaches values.
                    destination.parameters?.let { paramMap ->
                        MountainProjectViewModel.paramsForDeepLink(
                            paramMap[Parameter.AREAS],
                            paramMap[Parameter.ROUTES],
                            paramMap[Parameter.APPROACHES]
                        )?.let { deepLinkParams ->
                            backcountryContentFlowLauncher.launchClimbFlow(deepLinkParams)
                        }
                    }
                }

            Destination.GUIDEBOOK -> {
                // The analytics event is sent at once, before the coroutine saves the mode, so it
                // is reported even if that work never finishes.
                send(AnalyticsEvent.DiscoverCardListViewed.DirectLink())

                appCoroutineScope.launch {
                    mainActivityViewModel.saveCurrentMapMode(
                        MapMode.fromDeepLinkMode(destination.parameters?.get(Parameter.MODE)) ?: MapMode.SNOW
                    )

                    // The guidebook is opened only after the map mode (snow by default) is saved.
                    // The launch itself is moved onto mainDispatcher.
                    withContext(mainDispatcher) {
                        openGuidebook(intent, destination)
                    }
                }
            }

            Destination.HIKE_ROUTE,
            Destination.BIKE_ROUTE,
            Destination.QUERY,
            Destination.COORDINATE -> {
                // These four destinations share one path: the map moves to the link's point, and
                // then the activity selects that point as a tap would. A link without parameters
                // does nothing.
                destination.parameters?.let {
                    // The latitude and longitude the callback receives are the raw strings from
                    // the link, not the parsed doubles. The shared-location id is read from the
                    // Intent's URI query rather than from the parameter map.
                    deeplinkQuery(it, onPositionChangeCompleted = { latitude, longitude, layers, position, mode ->
                        mainActivity.deeplinkQueryTapSelect(
                            clickedPosition = position,
                            latitude = latitude,
                            longitude = longitude,
                            layers = layers,
                            mapMode = mode,
                            showTrailReports = it[Parameter.TRAIL_REPORTS_LINK].isNotNullNorBlank(),
                            sharedLocationUuid = intent.data?.getQueryParameter(Parameter.SHARE_LINK_ID.key)
                        )
                    })
                }
            }

            Destination.PEAK -> {
                destination.parameters?.let {
                    // A peak link without a KG_ID is ignored. The share-link id comes from the raw
                    // Intent data, so it stays null for an Intent without a data URI.
                    it[Parameter.KG_ID]?.let { kgId ->
                        val origin = PeakOrigin.DEEPLINK
                        val shareLinkId = intent.data?.getQueryParameter(Parameter.SHARE_LINK_ID.key)
                        val peakParams = PeakKeys(origin = origin, kgId = kgId, shareLinkId = shareLinkId)
                        backcountryContentFlowLauncher.launchPeakFlow(peakParams)
                    }
                }
            }

            Destination.TRAILHEAD -> {
                destination.parameters?.let {
                    it[Parameter.KG_ID]?.let { kgId ->
                        val origin = TrailheadOrigin.DEEPLINK
                        val shareLinkId = intent.data?.getQueryParameter(Parameter.SHARE_LINK_ID.key)
                        val trailheadParams = TrailheadKeys(origin = origin, kgId = kgId, shareLinkId = shareLinkId)
                        backcountryContentFlowLauncher.launchTrailheadFlow(trailheadParams)
                    }
                }
            }

            Destination.WATERFALL -> {
                destination.parameters?.let {
                    it[Parameter.KG_ID]?.let { kgId ->
                        val origin = WaterfallOrigin.DEEPLINK
                        val shareLinkId = intent.data?.getQueryParameter(Parameter.SHARE_LINK_ID.key)
                        val waterfallParams = WaterfallKeys(origin = origin, kgId = kgId, shareLinkId = shareLinkId)
                        backcountryContentFlowLauncher.launchWaterfallFlow(waterfallParams)
                    }
                }
            }

            Destination.CAMPSITE -> {
                destination.parameters?.let {
                    // Campsite and campground links build the same CampingKeys. Only featureType
                    // differs, and it tells the camping flow which kind of feature the id names.
                    it[Parameter.KG_ID]?.let { kgId ->
                        val origin = CampingOrigin.DEEPLINK
                        val shareLinkId = intent.data?.getQueryParameter(Parameter.SHARE_LINK_ID.key)
                        val campParams = CampingKeys(
                            origin = origin,
                            id = kgId,
                            shareLinkId = shareLinkId,
                            featureType = BackcountryMapFeature.CAMPSITE
                        )
                        backcountryContentFlowLauncher.launchCampingFlow(campParams)
                    }
                }
            }

            Destination.CAMPGROUND -> {
                destination.parameters?.let {
                    it[Parameter.KG_ID]?.let { kgId ->
                        val origin = CampingOrigin.DEEPLINK
                        val shareLinkId = intent.data?.getQueryParameter(Parameter.SHARE_LINK_ID.key)
                        val campParams = CampingKeys(
                            origin = origin,
                            id = kgId,
                            shareLinkId = shareLinkId,
                            featureType = BackcountryMapFeature.CAMPGROUND
                        )
                        backcountryContentFlowLauncher.launchCampingFlow(campParams)
                    }
                }
            }

            Destination.REVIEW -> {
                handleReviewDeepLink()
            }
            Destination.REVIEW_REQUEST -> {
                mainActivity.handleInAppReviewDeepLink()
            }
            Destination.RIDES -> {
                mainActivityViewModel.handleRidesDeepLink()
            }
            Destination.MAP_PREVIEW -> {
                destination.parameters?.let { deeplinkMapPreview(it) }
            }
            Destination.MAP_LEGEND -> {
                // Legend links act only on the offroad vertical and only when parameters exist.
                // The whole parameter map goes to the legend view model.
                if (isOffroad()) destination.parameters?.let {
                    mapLegendViewModel.handleDeepLink(it)
                }
            }

            Destination.COMBINED_BASEMAP_LAYERS -> {
                handleVerticalSpecificBehavior(
                    {},
                    {},
                    {
                        // The layer card value picks the initial tab. "legend" opens the legend
                        // tab, and "details" opens the layer given by LAYER_ID, which may be null.
                        // Any other value, or none, opens the default view.
                        val layerCardOrigin = destination.parameters?.get(Parameter.LAYER_CARD)
                        if (layerCardOrigin == "legend") {
                            mainActivityViewModel.requestCombinedBasemapLayersSelection(
                                CombinedBasemapLayersFragment.Companion.InitialConfig(
                                    selectBasemap = false,
                                    selectLegendTab = true,
                                )
                            )
                        } else if (layerCardOrigin == "details") {
                            mainActivityViewModel.requestCombinedBasemapLayersSelection(
                                CombinedBasemapLayersFragment.Companion.InitialConfig(
                                    selectBasemap = false,
                                    layerId = destination.parameters?.get(Parameter.LAYER_ID)
                                )
                            )
                        } else {
                            mainActivityViewModel.requestCombinedBasemapLayersSelection(
                                CombinedBasemapLayersFragment.Companion.InitialConfig(
                                    selectBasemap = false,
                                )
                            )
                        }
                    },
                    {},
                )
            }

            // Only the first vertical branch presents the learn screen. Under the others a LEARN
            // link does nothing.
            Destination.LEARN ->
                handleVerticalSpecificBehavior(
                    {
                        mainActivityViewModel.presentHuntLearn()
                    },
                    {},
                    {},
                    {},
                )

            else -> {}
        }
    }

    /**
     * Shows the Add Email prompt when the user has no email yet.
     */
    fun showAddEmailDialog() {
        // The user is read from the current value of userFlow. A null user gives a null email, so
        // the prompt is still shown.
        val user = mainActivityViewModel.userFlow.value
        val email = user?.email

        if (!email.isNullOrBlank()) return

        // Each button sends its own analytics event. Accepting also opens profile editing in its
        // add-email mode.
        mainActivity.showAlertDialog(
            title = R.string.add_email_prompt_title,
            message = R.string.add_email_prompt_message,
            positiveButton = R.string.add_email_prompt_accept_button,
            negativeButton = R.string.add_email_prompt_decline_button,
            positiveButtonAction = {
                mainActivity.startUserProfileWorkflow(EditProfileIntentKey.ADD_EMAIL)
                send(AnalyticsEvent.AddEmailPromptAccepted)
            },
            negativeButtonAction = { send(AnalyticsEvent.AddEmailPromptDeclined) },
        )
    }

    /**
     * Logs the UTM attribution related to the app being opened from the [intent].
     */
    fun sendAppOpenedEvent(intent: Intent) {
        // Each UTM value is null when the link lacks that query parameter or when the Intent has
        // no data URI. The event is still sent in those cases.
        val appOpenedEvent = AnalyticsEvent.AppOpenedFromLink(
            intent.data?.getQueryParameter("utm_source"),
            intent.data?.getQueryParameter("utm_medium"),
            intent.data?.getQueryParameter("utm_campaign"),
            intent.data?.getQueryParameter("utm_term"),
            intent.data?.getQueryParameter("utm_content"),
        )
        send(appOpenedEvent)
    }

    /**
     * Opens the appropriate hamburger menu item based on the [destination] parameter.
     */
    fun handleHamburgerDeepLink(
        destination: Destination,
        parameters: Map<Parameter, String>? = null
    ) {
        // The drawer is opened before the target activity starts. The safe calls make this a no-op
        // when the binding is null, and a destination with no case below still opens the drawer.
        mainActivity.mainBinding?.sideDrawerLayout?.openDrawer(Gravity.START)
        // Only four destinations are handled here. Any other one is logged as an error and starts
        // nothing.
        when (destination) {
            Destination.MAP_SETTINGS -> {
                mainActivity.startSettingsActivity("SettingsFragment")
            }

            Destination.MY_ACCOUNT -> {
                mainActivity.startUserProfileWorkflow()
            }

            Destination.MANAGE_SUBSCRIPTION -> {
                mainActivity.startManageSubscriptionWorkflow()
            }

            Destination.ELITE_BENEFITS -> {
                mainActivity.startBenefitsActivity(parameters)
            }

            else -> Timber.e("Unsupported")
        }
    }

    /**
     * Opens the Play Store listing of the app and reports an event to analytics.
     */
    fun handleReviewDeepLink() {
        // The Play Store URL resource is formatted with this app's package name. Setting the
        // intent's package limits the view action to the Play Store app, so no browser or chooser
        // is offered.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(mainActivity.getString(R.string.play_store_url, mainActivity.packageName))
            `package` = "com.android.vending"
        }
        // The analytics event is sent before the activity is started.
        send(AnalyticsEvent.PlaystoreReviewDeeplink())
        mainActivity.startActivity(intent)
    }

    fun routeRetrial() {
        // Offline, this shows the network-required dialog and calls no navigator.
        if (mainActivity.currentNetworkStatus == NetworkType.NOT_CONNECTED) {
            mainActivity.showNetworkRequiredDialog()
        } else {
            // retrialNavigator decides which of the six lambdas runs. Four start the retrial
            // activity with different title, action and error strings, one hands off to the
            // activity's handleRetrial, and the last does nothing.
            mainActivityViewModel.retrialNavigator.navigate(
                {
                    mainActivity.startRetrialActivity(
                        titleResId = R.string.trial_existing,
                        actionResId = R.string.trial_take_me_to_the_app
                    )
                },
                {
                    mainActivity.handleRetrial()
                },
                {
                    mainActivity.startRetrialActivity(
                        titleResId = R.string.trial_join_the_bandwagon,
                        actionResId = R.string.trial_join_now,
                        errorResId = R.string.trial_no_thanks
                    )
                },
                {
                    mainActivity.startRetrialActivity(
                        titleResId = R.string.trial_upgrade_to_elite,
                        actionResId = R.string.trial_i_want_to_upgrade,
                        errorResId = R.string.trial_i_am_good
                    )
                },
                {
                    mainActivity.startRetrialActivity(
                        titleResId = R.string.trial_elite_top_dog,
                        actionResId = R.string.trial_take_me_to_the_app
                    )
                },
                { Unit }
            )
        }
    }

    /**
     * Parses the provided [parameters] to extract a share ID and initiates the receipt
     * of shared markups or locations.
     *
     * - If the [parameters] contain a `SHARE_ID`, it processes the received shared entity.
     * - Handles offline scenarios and displays appropriate dialogs for errors.
     * - If the [parameters] does not contain a `SHARE_ID` but it does contain a
     *   `SHARE_QUERY_LOCATION`, it initiates a query at the coordinates
     *   and presents an old-style single URL shared location query.
     */
    fun handleShareLink(parameters: Map<Parameter, String>?) {
        // Receiving a share needs the network. When the activity reports NOT_CONNECTED, only an
        // informational dialog is shown and no share state is touched.
        if (mainActivity.currentNetworkStatus == NetworkType.NOT_CONNECTED) {
            mainActivity.showAlertDialog(
                R.string.share_content_network_dialog_title,
                R.string.share_markup_receive_network_dialog_message,
                android.R.string.ok
            )
        } else {
            // Nothing happens when the sharing view model reports the deep-link share as already
            // handled, or when a receiver dialog is already in the back stack. Either check stops
            // the same share from being received twice.
            if (!sharingViewModel.isDeeplinkShareHandled()) {
                val supportFragmentManager = mainActivity.supportFragmentManager
                if (!supportFragmentManager.isInBackStack(SharingReceiverDialogFragment::class)) {
                    val shareId = parameters?.get(Parameter.SHARE_ID)
                    // A SHARE_ID takes priority. The location-query and error branches are reached
                    // only when it is missing.
                    if (shareId != null) {
                        mainActivity.lifecycleScope.launch {
                            // The network receive runs on the IO dispatcher. Its outcome, value or
                            // exception, is wrapped in a Result so success and failure can be
                            // handled separately on the lifecycle coroutine.
                            val result = try {
                                Result.success(
                                    withContext(Dispatchers.IO) {
                                        mainActivity.receiveSharedEntity(shareId, mainActivity)
                                    }
                                )
                            } catch (e: Throwable) {
                                // Cancellation is rethrown before logging, so a destroyed activity
                                // ends the coroutine instead of showing a failure dialog. Other
                                // errors are logged and become a failure.
                                CoroutineUtils.rethrowIfCancelled(e)
                                Timber.e(e)
                                Result.failure(e)
                            }
                            // onSuccess and onFailure are inline, which lets the suspending
                            // success handler be called inside the lambda. The share id passed on
                            // is the one from the link, not one taken from the result.
                            result.onSuccess { handleSharedEntitySuccess(it.shareSenderId, it.shareType, shareId) }
                                .onFailure { handleSharedEntityFailure(it, shareId) }
                        }
                    } else if (parameters != null && parameters[Parameter.SHARE_QUERY_LOCATION] != null) {
                        // This is the older single-URL shared location. After the map moves, only
                        // the clicked position is passed on, with latitude explicitly null.
                        deeplinkQuery(parameters) { _, _, _, position, _ ->
                            mainActivity.deeplinkQueryTapSelect(
                                clickedPosition = position,
                                latitude = null
                            )
                        }
                    } else {
                        // A share link with neither a share id nor a query location shows the
                        // generic receive-error dialog, with the app name filled into the message.
                        mainActivity.showAlertDialog(
                            mainActivity.getString(R.string.share_markup_error_dialog_title),
                            mainActivity.getString(
                                R.string.share_markup_receive_error_dialog_message,
                                mainActivity.getString(R.string.app_name)
                            ),
                            android.R.string.ok
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the Go & Track tab and, if a session ID is provided, navigates to the
     * [LocationSharingManageAccessFragment] with the provided deep link parameters.
     *
     * @param parameters Map of deep link parameters. Should include:
     *   - `LOCATION_SHARING_SESSION_ID`: The session ID for location sharing (required).
     *   - `LOCATION_SHARING_ACTION`: The action to perform (optional).
     *   - `LOCATION_SHARING_TRACKING_ORIGIN`: The origin of the tracking (optional).
     */
    fun handleLocationSharing(parameters: Map<Parameter, String>?) {
        // All three values are optional lookups, so a null map leaves them all null.
        val sessionId = parameters?.get(Parameter.LOCATION_SHARING_SESSION_ID)
        val action = parameters?.get(Parameter.LOCATION_SHARING_ACTION)
        val origin = parameters?.get(Parameter.LOCATION_SHARING_TRACKING_ORIGIN)

        // The Go & Track tab opens for every location-sharing link, even one without a session id.
        mainActivity.navToGoAndTrack()

        if (sessionId != null) {
            mainActivity.sendShareManageAccessOpenedEvent(origin)
            val transactionName =
                mainActivity.alternateContentTransactionName(LocationSharingManageAccessFragment::class)
            // Any manage-access fragment already on the stack is popped inclusively, using the
            // activity's transaction name for it, before the new one is shown. This keeps a single
            // instance.
            mainActivity.supportFragmentManager.popBackStackImmediate(
                transactionName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            // The session id is never null here. The action and origin may be null and are passed
            // to the fragment as they are.
            mainActivity.showFragment(
                LocationSharingManageAccessFragment.newInstance(
                    sessionId,
                    action,
                    origin
                )
            )
        }
    }

    fun handleSharedEntityFailure(throwable: Throwable, shareId: String) {
        // The title and message come from getAlertDialogContent, which gives a grants-specific
        // message when the throwable is a GrantsAcceptException.
        getAlertDialogContent(mainActivity, throwable).also { (title, message) ->
            mainActivity.showAlertDialog(
                title,
                message,
                android.R.string.ok
            )
        }
    }

    suspend fun handleSharedEntitySuccess(
        senderId: String,
        shareType: ShareType,
        shareId: String,
    ) {
        // Shares other than a location session skip the rollout checks. They only show the accept
        // dialog when receive state is present.
        if (shareType != ShareType.LOCATION_SESSION) {
            showShareAcceptLinkDialogIfNeeded()
            return
        }

        // Both rollout checks run concurrently on IO. coroutineScope waits for both, and if one
        // throws, the other is cancelled and the exception propagates.
        val (isMvpEnabled, betaEnabled) =  coroutineScope {
            val mvp = async(Dispatchers.IO) { checkMvpExperience() }
            val beta = async(Dispatchers.IO) { checkBetaExperience() }
            Pair(mvp.await(), beta.await())
        }

        // The shared session is fetched regardless of whether the invite can be accepted
        locationSharingSessionPreviewViewModel.getSharedSession(shareId)

        // The MVP rollout takes precedence over beta. With neither rollout, the generic
        // receive-error dialog is shown, because no throwable is passed.
        if (isMvpEnabled) {
            handleLocationSharingMVPExperience(
                coroutineScope = mainActivity.lifecycleScope,
                viewerRepository = viewerRepository,
                senderId = senderId,
                shareId = shareId
            )
        } else if (betaEnabled) {
            handleLocationSharingBetaExperience(senderId, shareId)
        } else {
            // With no throwable, getAlertDialogContent returns the generic title and the app-named
            // receive-error message.
            getAlertDialogContent(mainActivity).also { (title, message) ->
                mainActivity.showAlertDialog(
                    title,
                    message,
                    android.R.string.ok
                )
            }
        }
    }

    suspend fun handleLocationSharingBetaExperience(senderId: String, shareId: String) {
        // orFalse treats a null subscription as not basic. The upsell is shown only to a basic
        // user who canBasicUserReceiveLocationSharing rejects, and everyone else goes on to the
        // accept dialog.
        if (viewerRepository.subscription?.isBasic().orFalse() && !canBasicUserReceiveLocationSharing()) {
            showUpsellDialog(senderId = senderId, shareId = shareId)
            return
        }
        showShareAcceptLinkDialogIfNeeded()
    }

    fun handleLocationSharingMVPExperience(
        coroutineScope: CoroutineScope,
        viewerRepository: ViewerRepository,
        senderId: String,
        shareId: String,
    ) {
        // The basic-user flag is read before the launch, so the flow uses the subscription as it
        // was when this was called.
        val isBasicUser = viewerRepository.subscription?.isBasic().orFalse()
        // Launching in the given scope makes this method return at once. The caller passes the
        // activity's lifecycleScope, so the flow stops when the activity is destroyed.
        coroutineScope.launch {
            handleLocationSharingMvpFlow(
                viewerRepository = viewerRepository,
                senderId = senderId,
                shareId = shareId,
                isBasicUser = isBasicUser,
            )
        }
    }

    /**
     * Reports that the viewer is asked for a name and shows the no-name dialog.
     *
     * @param account Information about the user's account, used to check for a last name.
     * @param senderId User ID of the person sending the location.
     * @param shareId ID of the shared location within the app.
     */
    suspend fun handleFirstNameMissing(
        account: ViewerAccountInfo,
        senderId: String,
        shareId: String,
    ) {
        // A last name counts only when it is non-blank. The same flag feeds both the analytics
        // event and the dialog's later continue-without event.
        val hasLastName = !account.lastName.isNullOrBlank()
        // The event is sent before the sender's profile is fetched in showNoNameDialog, so it is
        // reported even if that fetch fails.
        send(AnalyticsEvent.AskedForName(false, hasLastName, "share"))
        showNoNameDialog(senderId, hasLastName, shareId)
    }

    /**
     * Displays a central [SharingReceiverNoNameDialogFragment].
     *
     * If the user chooses to edit their profile, launches a bottom sheet
     * to allow them to add the missing information.
     */
    suspend fun showNoNameDialog(
        senderId: String,
        hasLastName: Boolean,
        shareId: String,
    ) {
        // The result listener is registered before the dialog is shown, under
        // "no_name_request_key" with the activity as lifecycle owner. Registering again for the
        // same key replaces the earlier listener, so repeated calls leave one listener.
        mainActivity.supportFragmentManager.setFragmentResultListener(
            "no_name_request_key",
            mainActivity,
        ) { _, bundle ->
            val editProfileAction = bundle.getBoolean("no_name_action_key")

            // Choosing to edit opens the profile bottom sheet for the same sender and share.
            // Declining only sends the continue-without analytics event.
            if (editProfileAction) {
                launchProfileBottomSheet(mainActivity.viewerRepository, senderId, shareId)
            } else {
                mainActivity.send(
                    AnalyticsEvent.AskedForNameContinueWithout(
                        phoneMissing = false,
                        nameMissing = hasLastName,
                        source = "share",
                    )
                )
            }
        }

        // This suspending fetch is not wrapped here, so an exception from it propagates to the
        // caller and no dialog is shown. showUpsellDialog, by contrast, catches the failure and
        // falls back.
        val senderInfo = sharingViewModel.fetchProfileInfo(senderId)

        // The display name is built from the sender's first and last names, with the no-name
        // string as the fallback value.
        val senderDisplayName: String = mainActivity.generateDisplayNameUseCase(
            firstName = senderInfo.firstName,
            lastName = senderInfo.lastName,
            defaultValue = mainActivity.getString(R.string.share_item_no_name)
        )
        val profileDialog = SharingReceiverNoNameDialogFragment.newInstance(
            senderDisplayName = senderDisplayName,
            profileImageUrl = senderInfo.photoURL
        )

        // The dialog is shown under a fixed tag on the activity's fragment manager. Its choice
        // comes back through the listener registered above.
        profileDialog.show(
            mainActivity.supportFragmentManager,
            "SharingReceiverNoNameDialogFragment"
        )
    }

    /**
     * Launches the Edit Profile bottom sheet.
     *
     * Listens for result and fetches necessary data if editing is successful.
     * @param viewerRepository Ability to fetch the user's updated info.
     * @param senderId ID of Person sharing location.
     * @param shareId ID of location within the app.
     */
    fun launchProfileBottomSheet(
        viewerRepository: ViewerRepository,
        senderId: String,
        shareId: String,
    ) {
        // Listen for result
        mainActivity.supportFragmentManager.setFragmentResultListener(
            "EditProfileBottomSheetFragmentKey",
            mainActivity
        ) { _, bundle ->
            val success = bundle.getBoolean("edit_profile_action_key")
            // Only a successful edit continues the share flow, inside the activity's
            // lifecycleScope. A cancelled or failed edit leaves the share untouched.
            if (success) {
                mainActivity.lifecycleScope.launch {
                    handleEditedProfile(viewerRepository, senderId, shareId)
                }
            }
        }
        val origin = AnalyticsEvent.MarkupCrudOrigin.SHARE_RECEIVE_CARD
        // The sheet receives a payload of the single shared location, so it can refer back to this
        // share. The origin appears both inside the payload and as its string value.
        val editProfileFragment = EditProfileBottomSheetFragment.newIntent(
            EditProfileIntentKey.LOCATION_SHARING,
            SharePayload(listOf(ShareableLocation(shareId)), origin),
            origin.value,
        )
        mainActivity.showFragmentSlide(editProfileFragment)
    }

    /**
     * Show the upsell dialog when basic user receives a shared Location.
     */
    suspend fun showUpsellDialog(senderId: String, shareId: String) {
        val source = AnalyticsEvent.ContributorPermission.CONTRIBUTOR
        val event =
            LocationSharingUpsellEvent(shareId, senderId, source)
        // The upsell event is sent first, so it is reported whether or not the sender profile
        // loads.
        send(event)
        // A failed profile fetch still shows the upsell dialog. The fallback has no photo, and its
        // name comes only from the no-name default.
        runCatching { sharingViewModel.fetchProfileInfo(senderId) }
            .onSuccess { senderInfo ->
                val senderDisplayName = generateDisplayNameUseCase(
                    firstName = senderInfo.firstName,
                    lastName = senderInfo.lastName,
                    defaultValue = mainActivity.getString(R.string.share_item_no_name)
                )
                val dialog =
                    LocationSharingBasicUserUpsellDialogFragment.newInstance(
                        senderDisplayName = senderDisplayName,
                        profileImageUrl = senderInfo.photoURL,
                        shareId = shareId,
                        senderId = senderId
                    )
                dialog.show(
                    mainActivity.supportFragmentManager,
                    "BasicUserUpsellDialogFragment"
                )
            }.onFailure {
                // The fetch error is logged under the location-sharing tag before the fallback
                // dialog is built.
                Log.e("failed to fetch sender profile", it, tag = "AppLocationSharing")

                // With both names null, the use case gets only the default value to work from.
                val senderDisplayName = generateDisplayNameUseCase(
                    firstName = null,
                    lastName = null,
                    defaultValue = mainActivity.getString(R.string.share_item_no_name)
                )
                val dialog =
                    LocationSharingBasicUserUpsellDialogFragment.newInstance(
                        senderDisplayName = senderDisplayName,
                        profileImageUrl = null,
                        shareId = shareId,
                        senderId = senderId
                    )
                dialog.show(
                    mainActivity.supportFragmentManager,
                    "BasicUserUpsellDialogFragment"
                )
            }
    }

    fun showShareAcceptLinkDialogIfNeeded() {
        // The accept dialog is shown only when the sharing view model holds receive state. With
        // null state this does nothing.
        sharingViewModel.receiveStateInfo.value?.let {
            mainActivity.showFragment(SharingReceiverDialogFragment.newInstance(isShowingWithFeatureFlag = true))
        }
    }

    fun getAlertDialogContent(context: Context, throwable: Throwable? = null): Pair<String, String> {
        // A GrantsAcceptException supplies its own user-facing message. Both branches use the same
        // error title.
        if (throwable is GrantsAcceptException) {
            return context.getString(R.string.share_markup_error_dialog_title) to throwable.getUserMessage(
                context
            )
        }

        // Every other throwable, and a null one, gets the generic receive-error message with the
        // app name filled in.
        return context.getString(R.string.share_markup_error_dialog_title) to context.getString(
            R.string.share_markup_receive_error_dialog_message,
            context.getString(R.string.app_name)
        )
    }

    fun deeplinkMapPreview(parameters: Map<Parameter, String>) {
        // The first-zoom handling runs before any parameter is checked, so it happens even when
        // the link is rejected below.
        mainActivity.handleFirstZoom()

        // set lat/lon
        val latitude = parameters[Parameter.LATITUDE]?.toDoubleOrNull()
        // Latitude and longitude are required. A missing or non-numeric value logs an error and
        // ends the preview before the map is touched.
        val longitude = parameters[Parameter.LONGITUDE]?.toDoubleOrNull()
        if (latitude == null || longitude == null) {
            Timber.e("Map Preview deep link missing lat/lon")
            return
        }
        val position = ONXPoint(latitude, longitude)

        // set zoom
        val elevation = parameters[Parameter.ELEVATION]?.toDoubleOrNull()?.roundToInt()
        // Elevation is parsed as a double, rounded, and used directly as the zoom level. For
        // example, "12.6" becomes 13, so the end zoom is level 13.
        if (elevation == null) {
            Timber.e("Map Preview deep link missing elevation")
            return
        }
        // Pitch and bearing below are also required. Each is logged and ends the preview when it
        // is missing or not a number.
        val zoom = ONXZoomLevel.fromLevel(elevation)

        // set pitch
        val pitch = parameters[Parameter.PITCH]?.toDoubleOrNull()
        if (pitch == null) {
            Timber.e("Map Preview deep link missing pitch")
            return
        }

        // set bearing
        val bearing = parameters[Parameter.BEARING]?.toDoubleOrNull()
        if (bearing == null) {
            Timber.e("Map Preview deep link missing bearing")
            return
        }

        // set 3d if provided
        val enable3d: Boolean? = when (parameters[Parameter.THREE_D]?.toIntOrNull()) {
            // Only "1" and "0" set 3D explicitly. Any other value, or none, leaves it null, and
            // the map-ready block then treats null as 3D on.
            1 -> true
            0 -> false
            else -> null
        }

        // set basemap if 3d provided
        var basemap: BasemapInfo? = null
        // A basemap is read only when three_d was given. Otherwise the default basemap is applied
        // later, even if the link names one.
        if (enable3d != null) {
            parameters[Parameter.BASEMAP]?.let {
                // An unrecognised basemap string gives null, and that case is logged. The
                // map-ready block then falls back to BasemapInfo.DEFAULT.
                basemap = BasemapInfo.fromString(it)
                if (basemap == null) Timber.e("Invalid basemap provided in map_preview deep link: $it")
            }
        }

        // The camera ends at the link's full zoom, pitch and bearing.
        val endingPoint = ONXCameraPosition.Point(position, zoom, pitch, bearing)
        // The start is at half the end zoom, rounded down. For example, zoom 13 gives floor(6.5) =
        // 6, at pitch 0 and bearing 0, so the preview zooms in while it tilts and turns.
        val startingZoom = ONXZoomLevel.fromLevel(floor(zoom.level / 2.0))
        val startingPoint = ONXCameraPosition.Point(position, startingZoom, 0.0, 0.0)

        // Without a map, the preview stops silently here, after the first-zoom handling has
        // already run.
        val map = mapView() ?: return
        // Everything below waits until the map reports ready, so the terrain, basemap and camera
        // calls act on a loaded map.
        map.mapLifecycle?.doWhenMapReady {
            mapViewModel.set3dTerrainAnimation(false)
            // The terrain animation is switched off before 3D is set, so the change applies
            // without its own animation. A missing three_d parameter means 3D is on.
            mapViewModel.set3dTerrain(enable3d ?: true)
            // The link's basemap is selected when it parsed. Otherwise DEFAULT is selected, so a
            // preview always replaces the current basemap.
            basemap?.let { basemapRepository.selectBasemapInfo(it, triggerUIUpdate = true) }
                ?: run { basemapRepository.selectBasemapInfo(BasemapInfo.DEFAULT, triggerUIUpdate = true) }
            // The animating-3D flag is set for the whole sequence and cleared only in the final
            // camera callback.
            mainActivity.setAnimating3d(true)

            // First, the camera jumps to the starting point without animation.
            mapViewModel.requestCameraPosition(position = startingPoint, shouldAnimate = false) {
                // After the jump completes, the main handler waits 500 ms, then animates to the
                // end point with a duration of 3000.
                mainActivity.mainHandler.postDelayed(
                    {
                        mapViewModel.requestCameraPosition(
                            position = endingPoint,
                            shouldAnimate = true,
                            duration = 3000
                        ) {
                            // This runs only when the animated move reports completion.
                            mainActivity.setAnimating3d(false)
                            Timber.i("Map Preview deep link complete")
                        }
                    },
                    500
                )
            }
        }
    }

    /**
     * Runs the deep link query for [parameters] and reports the resulting position
     * to [onPositionChangeCompleted].
     */
    fun deeplinkQuery(
        parameters: Map<Parameter, String>,
        onPositionChangeCompleted: (String?, String?, List<String>, ONXPoint, MapMode?) -> Unit,
    ) {
        // The query runs in the activity's lifecycleScope, so this method returns at once and the
        // callback runs later, or never if the activity is destroyed first.
        mainActivity.lifecycleScope.launch {
            runDeeplinkQuery(parameters, onPositionChangeCompleted)
        }
    }

    /** A rangefinder's waypoint (hunt): imported for premium members, an upgrade prompt for the others. */
    private suspend fun handleRangedWaypoint(destination: Destination) = importRangefinderWaypoint(destination)

    /** Saves the plans a pick-your-plan link narrows the purchase screen to (terms, levels, direct purchase). */
    private suspend fun applyPickYourPlan(
        durationList: List<MembershipTerm>,
        offroadAddonsList: List<MembershipLevel>,
        directPurchase: Boolean,
    ) = saveUserFilterAction(durationList, offroadAddonsList, directPurchase)

    /** Offroad: recent imagery in the combined basemap layers screen, or [onNative] without that feature. */
    private suspend fun refreshRecentImagery(onNative: () -> Any?) = openOffroadBasemapsOrElse { onNative() }

    /** Offroad: the details of the link's layer in the combined basemap layers screen, else the layers screen. */
    private suspend fun handleLayerDeepLink(destination: Destination) {
        // Feature access is the flow's first emission. A flow that ends without emitting, or a
        // null value, counts as no access and opens the plain layers fragment instead.
        val hasFeatureAccess = offroadBasemapsLayersFeatureAccess.hasFeatureAccess.firstOrNull() ?: false
        if (hasFeatureAccess) {
            // The layer id may be null when the link has no LAYER_ID. It is passed on as it is.
            mainActivity.showOffroadCombinedBasemapLayersFragment(LayerDetailsDeepLink(destination.parameters?.get(Parameter.LAYER_ID)))
        } else {
            mainActivity.showFragmentSlide(MapLayersFragment.newInstance())
        }
    }

    /** The guidebook (ski tours) at the link's route, keeping the share link it came by. */
    private fun openGuidebook(intent: Intent, destination: Destination) {
        // The KG_ID parameter becomes the route id, and the share-link id comes from the Intent's
        // URI query. Either may be null.
        backcountryContentFlowLauncher.launchSkiTourFlow(
            GuideBookNavigation(
                origin = Origin.DEEPLINK,
                shareLinkId = intent.data?.getQueryParameter(Parameter.SHARE_LINK_ID.key),
                routeId = destination.parameters?.get(Parameter.KG_ID),
            )
        )
    }

    /** Whether the viewer is in the location-sharing MVP receive rollout. */
    private suspend fun checkMvpExperience(): Boolean = hasMvpReceiveRolloutAccess()

    /** Whether the viewer is in the location-sharing beta receive rollout. */
    private suspend fun checkBetaExperience(): Boolean = hasBetaReceiveRolloutAccess()

    private suspend fun handleLocationSharingMvpFlow(
        viewerRepository: ViewerRepository,
        senderId: String,
        shareId: String,
        isBasicUser: Boolean,
    ) = runLocationSharingMvpExperience(viewerRepository, senderId, shareId, isBasicUser)

    /** After the profile sheet: the shared location's dialog once the viewer has a first name. */
    private suspend fun handleEditedProfile(viewerRepository: ViewerRepository, senderId: String, shareId: String) =
        promptForNameIfNeeded(viewerRepository, senderId, shareId, mainActivity)

    /**
     * Moves the map to the link's point (lat/lon or latitude/longitude) in the link's map mode, then
     * hands the point, its layers (layer_id, comma separated) and the mode to [onPositionChangeCompleted].
     */
    private suspend fun runDeeplinkQuery(
        parameters: Map<Parameter, String>,
        onPositionChangeCompleted: (String?, String?, List<String>, ONXPoint, MapMode?) -> Unit,
    ) {
        // The short LAT and LON keys win over LATITUDE and LONGITUDE. The raw strings are kept so
        // the callback receives them exactly as the link gave them.
        val latitude = parameters[Parameter.LAT] ?: parameters[Parameter.LATITUDE]
        val longitude = parameters[Parameter.LON] ?: parameters[Parameter.LONGITUDE]
        val lat = latitude?.toDoubleOrNull()
        val lon = longitude?.toDoubleOrNull()
        if (lat == null || lon == null) {
            Timber.e("Query deep link missing lat/lon")
            return
        }
        val point = ONXPoint(lat, lon)
        // The map mode is saved only when the link's mode is recognised. Otherwise the current
        // mode stays, and the callback receives null.
        val mode = MapMode.fromDeepLinkMode(parameters[Parameter.MODE])
        mode?.let { mainActivityViewModel.saveCurrentMapMode(it) }
        // Layer ids are split on commas with blanks dropped. For example, "a,,b" gives ["a","b"],
        // and a missing parameter gives an empty list.
        val layers = parameters[Parameter.LAYER_ID]?.split(",")?.filter { it.isNotBlank() }.orEmpty()
        mainActivity.handleFirstZoom()
        // Every query link lands at the fixed query zoom with pitch 0 and bearing 0, whatever the
        // current camera is.
        val camera = ONXCameraPosition.Point(point, ONXZoomLevel.fromLevel(DEEPLINK_QUERY_ZOOM), 0.0, 0.0)
        // The camera is set without animation, and the caller's callback runs only after that move
        // completes.
        mapViewModel.requestCameraPosition(position = camera, shouldAnimate = false) {
            onPositionChangeCompleted(latitude, longitude, layers, point, mode)
        }
    }

    private companion object {
        /**
         * This is the zoom level that runDeeplinkQuery always uses for the link's point.
         */
        const val DEEPLINK_QUERY_ZOOM = 14
    }
}
