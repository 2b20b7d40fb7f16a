package com.galrotra.galrotra.routing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.DestinationNameLocation
import com.galrotra.map.DestinationOrder
import com.galrotra.map.DestinationType
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.galrotra.actionbuttons.ActionToolbarUiEvent
import com.galrotra.galrotra.actionbuttons.ActionToolbarUiState
import com.galrotra.galrotra.actionbuttons.SharedContentAction
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.collections.ContentCollection.Companion.sortedForDisplay
import com.galrotra.galrotra.content.domain.useCase.folders.ShareButtonClickUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.ContentCollectionDisplay
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.data.FolderMarkupDetailsState
import com.galrotra.galrotra.content.presentation.markupDetail.ViewCardCollectionListItem
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.markups.data.PresentSelectContent
import com.galrotra.galrotra.routing.onxnavigation.RequestNavigationUseCase
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.presentation.SharedByState
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.data.sharing.SharedWithUser
import com.mapbox.geojson.LineString
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.RouteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A saved route's details card: the route read from the user's content by [routeId] (each non-null route passes
 * [RouteNotNullFlow]: opened event and camera on the first load, then the display refresh), hiding it on the map,
 * export, its toolbar actions, the users it is shared with, and navigation along it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ViewRouteDetailsViewModelV2 @Inject constructor(
    val routeRepository: RouteRepository,
    private val requestNavigationUseCase: RequestNavigationUseCase,
    internal val wrapperMarkupRepository: WrapperMarkupRepository,
    internal val sharingRepository: SharingRepository,
    internal val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val mapRepository: MapRepository,
    internal val landAreasRepository: LandAreasRepository,
    internal val userRepository: UserRepository,
    private val shareButtonClickUseCase: ShareButtonClickUseCase,
    private val splitSDKProvider: SplitSDKProvider,
) : ViewModel() {
    val routeId = MutableStateFlow<String?>(null)
    internal var isFirstRouteLoad = false
    internal var routeViewOrigin: AnalyticsEvent.MarketingOrigin? = null

    /** The route as the card shows it, set on every load of [localRoute]. */
    private val _route = MutableStateFlow<Route?>(null)
    val route: StateFlow<Route?> = _route.asStateFlow()

    internal val _actionToolbarUiState = MutableStateFlow<Any?>(ActionToolbarUiState())
    /** The card's toolbar state: the users the route is shared with. */
    val actionToolbarUiState: StateFlow<Any?> = _actionToolbarUiState.asStateFlow()
    internal val _requestExport = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val requestExport: SharedFlow<String> = _requestExport.asSharedFlow()
    internal val _editRoute = MutableSharedFlow<Pair<String, Boolean>>(extraBufferCapacity = 1)
    val editRoute: SharedFlow<Pair<String, Boolean>> = _editRoute.asSharedFlow()
    internal val _presentSelectContentRoute = MutableSharedFlow<PresentSelectContent>(extraBufferCapacity = 1)
    val presentSelectContentRoute: SharedFlow<PresentSelectContent> = _presentSelectContentRoute.asSharedFlow()
    internal val _presentShareWorkflow = MutableSharedFlow<SharePayload>(extraBufferCapacity = 1)
    val presentShareWorkflow: SharedFlow<SharePayload> = _presentShareWorkflow.asSharedFlow()
    private val _upgradeModalDisplay = MutableStateFlow(false)
    val upgradeModalDisplay: StateFlow<Boolean> = _upgradeModalDisplay.asStateFlow()
    internal val _sharedByState = MutableStateFlow<SharedByState?>(null)
    /** Who shared the route with the user; null for the user's own route. */
    val sharedByState: StateFlow<SharedByState?> = _sharedByState.asStateFlow()
    private val _folderMarkupDetailsState = MutableStateFlow(FolderMarkupDetailsState())
    /** The folders (not land areas) the route is in, the card's folder rows. */
    val folderMarkupDetailsState: StateFlow<FolderMarkupDetailsState> = _folderMarkupDetailsState.asStateFlow()
    internal val _landAreaListItems = MutableStateFlow<List<ViewCardCollectionListItem>>(emptyList())
    /** The land areas the route is in, the card's land-area rows. */
    val landAreaListItems: StateFlow<List<ViewCardCollectionListItem>> = _landAreaListItems.asStateFlow()
    private val _openFolder = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** A folder row was tapped: its folder's details open. */
    val openFolder: SharedFlow<String> = _openFolder.asSharedFlow()
    private val _canAddToLandArea = MutableStateFlow(false)
    /** The card offers "Add to land area" for the user's own route while land areas (phase 3) are on, as a markup's card. */
    val canAddToLandArea: StateFlow<Boolean> = _canAddToLandArea.asStateFlow()
    private val _openLandAreas = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** "Add to land area" was tapped: the land-area flow opens, as from the map's query card. */
    val openLandAreas: SharedFlow<Unit> = _openLandAreas.asSharedFlow()
    private val _canEdit = MutableStateFlow(true)
    val canEdit: StateFlow<Boolean> = _canEdit.asStateFlow()

    val localRoute: StateFlow<Route?> = RouteNotNullFlow(routeId.flatMapLatest { id -> flow<Route?> { emitRouteForId(this, id) } }, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun loadRoute(routeId: String) {
        this.routeId.value = routeId
    }

    internal fun send(event: AnalyticsEvent) = sendAnalyticsEventUseCase(event)

    /** The users [flow] lists, failures read as none. */
    internal fun sharedWithUsersFlow(flow: Flow<Result<List<SharedWithUser>>>): Flow<List<SharedWithUser>> = SharedUsersFlow(flow)

    /** On the first load the map shows the whole route. */
    internal fun moveCameraIfNeeded(route: Route) {
        val envelope = ONXEnvelope(ONXPoint(route.bottomLatitude, route.leftLongitude), ONXPoint(route.topLatitude, route.rightLongitude))
        mapRepository.setCameraPosition(ONXCameraPosition.Bounds(envelope), shouldAnimate = true)
    }

    /** A route shared with the user is edited only as a copy, where the share allows copying. */
    internal fun updateSharedRoutePermissions(route: Route) {
        _canEdit.value = route.sharedUserId == null || route.hasCopyPermission()
    }

    internal fun refreshRouteDisplay(route: Route?) {
        _route.value = route
        route ?: return
        viewModelScope.launch { refreshCollections(route) }
        viewModelScope.launch { readCollaborators(route) }
        viewModelScope.launch { _canAddToLandArea.value = route.sharedUserId == null && splitSDKProvider.fetchAreLandAreasThreeEnabled() }
    }

    /** The users the route is shared with, into the toolbar state's collaborators. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun readCollaborators(route: Route) {
        val sharedUsers = flow<Any?> { emitSharedUsersForRoute(this, route) } as Flow<List<SharedWithUser>?>
        coroutineScope { sharedUsers.collect(ActionToolbarStateCollector(this@ViewRouteDetailsViewModelV2, this)) }
    }

    /** Reads the folders and land areas holding [route] again. */
    private suspend fun refreshCollections(route: Route) {
        val collections = wrapperMarkupRepository.fetchCollectionsForMarkup(route.contentItemId).getOrNull().orEmpty()
        val landAreaCollectionIds = landAreasRepository.getAllLandAreas().firstOrNull().orEmpty().mapNotNull { it.collectionId }.toSet()
        val userId = userRepository.currentUserIdOrEmpty
        _folderMarkupDetailsState.value = FolderMarkupDetailsState(
            contentCollections = collections.filter { it.uuid !in landAreaCollectionIds }.sortedForDisplay()
                .map { ContentCollectionDisplay(listItem = it, viewerOwned = it.createdBy == userId) },
            isViewOnly = route.sharedUserId != null,
        )
        handleLandAreaCollections(collections.filter { it.uuid in landAreaCollectionIds })
    }

    /** The folder rows' taps: open a folder, take the route out of one, share one (basic members get the upgrade modal). */
    fun onFolderUiEvent(event: FolderUiEvent) {
        viewModelScope.launch {
            when (event) {
                is FolderUiEvent.FolderClicked -> _openFolder.emit(event.collectionId)
                is FolderUiEvent.RemoveFromFolderClicked -> removeRouteFromCollection(event.collectionId)
                is FolderUiEvent.ShareClicked -> shareButtonClickUseCase({ changeUpgradeModalDisplay(true) }, { shareFolderClicked(event) })
                else -> Unit
            }
        }
    }

    /** The land-area row's "remove": takes the route out of the land area's collection. */
    fun removeRouteFromLandArea(collectionId: String) {
        viewModelScope.launch { removeRouteFromCollection(collectionId) }
    }

    private suspend fun removeRouteFromCollection(collectionId: String) {
        val id = localRoute.value?.contentItemId ?: return
        wrapperMarkupRepository.updateCollectionRouteEntities(collectionId, emptyList(), listOf(id))
        refreshCollectionListItems()
    }

    internal fun sendLandAreaInfoCardOpenedEvent(landAreaId: String) =
        send(AnalyticsEvent.LandAreaInfoCardOpened(landAreaId, AnalyticsEvent.MarketingOrigin.LAND_AREAS_MARKUP_DETAIL_CARD))

    /** The card's "Hide on map" switch: stores the route's visibility. */
    fun updateRouteHidden(isHidden: Boolean) {
        val id = localRoute.value?.contentItemId ?: return
        viewModelScope.launch { routeRepository.updateRoutesVisibility(listOf(id), !isHidden) }
    }

    fun exportClicked() {
        viewModelScope.launch { requestExportForRoute() }
    }

    fun editClicked() = sharedAction(SharedContentAction.EDIT)
    fun addToCollectionClicked() = sharedAction(SharedContentAction.ADD_TO_FOLDER)
    fun addToLandAreaClicked() {
        _openLandAreas.tryEmit(Unit)
    }
    fun shareClicked() = sharedAction(SharedContentAction.SHARE)

    private fun sharedAction(action: SharedContentAction) {
        val route = localRoute.value ?: return
        viewModelScope.launch {
            if (action == SharedContentAction.EDIT && route.sharedUserId == null) _editRoute.emit(route.contentItemId to false)
            else performCopiedSharedRouteAction(route, action)
        }
    }

    fun handleActionToolbarUiEvent(event: ActionToolbarUiEvent) {
        val state = _actionToolbarUiState.value as? ActionToolbarUiState ?: return
        _actionToolbarUiState.value = when (event) {
            ActionToolbarUiEvent.EllipsisClicked -> state.copy(actionSheetExpanded = !state.actionSheetExpanded)
            is ActionToolbarUiEvent.ButtonListSet -> state.copy(allActionsVisible = event.allActionsVisible, ellipsisVisible = !event.allActionsVisible)
            ActionToolbarUiEvent.SheetActionClicked, ActionToolbarUiEvent.SheetCollapsed, ActionToolbarUiEvent.BackgroundCardLowered -> state.copy(actionSheetExpanded = false)
            ActionToolbarUiEvent.BackgroundCardExpanded -> state
        }
    }

    fun changeUpgradeModalDisplay(show: Boolean) {
        _upgradeModalDisplay.value = show
    }

    /** The card's folder and land-area rows are read again with the route. */
    internal suspend fun refreshCollectionListItems() = refreshRouteAfterRemoval()

    /**
     * Requests in-app navigation along the route: from its first point through its waypoints to
     * its end, named after the route.
     */
    fun startNavigating() {
        val route = localRoute.value ?: return
        val line = LineString.fromPolyline(route.geometry, 5).coordinates().map { it.toONXPoint() }
        if (line.size < 2) return
        val waypoints = route.legs.flatMap { leg -> leg.waypoints.map { it.location } }.drop(1).ifEmpty { listOf(line.last()) }
        requestNavigationUseCase.internalNavToPoint(
            NavigateToPoint(
                destinationType = DestinationType.UGC_ROUTE,
                destinationPoints = listOf(
                    DestinationNameLocation(name = route.name, location = line.last(), destinationOrder = DestinationOrder.DEST_A),
                ),
                startPoint = line.first(),
                origin = NavigateToOrigin.ALL_CONTENT_LIST,
                waypoints = waypoints,
            )
        )
    }
}
