package com.galrotra.galrotra

import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.DisplayDialog
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.compassmode.CompassModeParameters
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.trials.RetrialDeeplinkNavigator
import com.galrotra.map.MapMode
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.User
import com.galrotra.map.CompassMargins
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Waypoint
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.marketing.MarketingEvent

/**
 * State and requests of the main (map) screen shared by [MainActivity] and the fragments it hosts:
 * the signed-in user, map compass state and the screen requests the activity carries out.
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    identityClient: IdentityClient,
    private val viewerRepository: ViewerRepository, // deeplink
    private val xgpsApi: XgpsAPI, // deeplink
    private val richContentRepository: RichContentRepository, // deeplink
    val wrapperMarkupRepository: com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository, // markup menu
    private val sendAnalyticsEvent: com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase, // markup menu
    private val featureQueryRepository: com.galrotra.galrotra.featurequery.FeatureQueryRepository, // error report
    val activityDetailsRepository: com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepository, // deeplink query
) : ViewModel() {

    private val kochavaRepository = com.galrotra.galrotra.deeplinking.KochavaRepository()

    /** Links Kochava resolved (deferred deep links); null when it found none. */
    val kochavaDeeplinkEvent: SharedFlow<String?> = kochavaRepository.kochavaDeeplinkEvent

    fun processKochavaDeeplink(link: String?) = kochavaRepository.sendDeeplinkToKochavaForProcessing(link)

    private val _request3DMode = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Requests to show the map in 3D (the welcome screen's 3D choice). */
    val request3DMode: SharedFlow<Unit?> = _request3DMode.asSharedFlow()

    fun request3DMode() {
        _request3DMode.tryEmit(Unit)
    }

    fun is3dOfflineEnabled(): Boolean = com.galrotra.galrotra.map.domain.feature.Is3dOfflineEnabledUseCase()()

    fun resetErrorReport() = featureQueryRepository.resetErrorReport()

    private val _presentActivities = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Requests to show the activities (the welcome screen's "filter by adventure"). */
    val presentActivities: SharedFlow<Unit> = _presentActivities.asSharedFlow()

    fun requestActivities() {
        _presentActivities.tryEmit(Unit)
    }

    /** The signed-in user; null until the identity client has read the stored tokens, or when signed out. */
    val userFlow: StateFlow<User?> = identityClient.userFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _haveShownNoGpsModal = MutableStateFlow(false)

    /** Whether the "no GPS on this device" dialog was shown in this session (it is shown once). */
    val haveShownNoGpsModal: StateFlow<Boolean> = _haveShownNoGpsModal.asStateFlow()

    fun shownNoGpsModal() {
        _haveShownNoGpsModal.value = true
    }

    private val _compassMargins = MutableStateFlow<CompassMargins?>(null)

    /** Margins the map compass must keep from overlays (navigation UI); null until first set. */
    val compassMargins: StateFlow<CompassMargins?> = _compassMargins.asStateFlow()

    fun setCompassMargins(margins: CompassMargins) {
        _compassMargins.value = margins
    }

    private val _mapCompassVisible = MutableStateFlow(true)

    /** Whether the map shows its compass (hidden while an activity mode is being switched on). */
    val mapCompassVisible: StateFlow<Boolean> = _mapCompassVisible.asStateFlow()

    fun showMapCompass(shouldShow: Boolean) {
        _mapCompassVisible.value = shouldShow
    }

    private val _upgradeAccountRequests = MutableSharedFlow<UpgradeAccountRequest>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** Requests to open the purchase screen, with the analytics source and the feature that asked. */
    val upgradeAccountRequests: SharedFlow<UpgradeAccountRequest> = _upgradeAccountRequests.asSharedFlow()

    fun requestUpgradeAccount(analyticsSource: String, sourceMenuItem: String?) {
        _upgradeAccountRequests.tryEmit(UpgradeAccountRequest(analyticsSource, sourceMenuItem))
    }

    data class UpgradeAccountRequest(val analyticsSource: String, val sourceMenuItem: String?)

    // Requests of the create/edit waypoint screen, carried out by MainActivity
    private val _addPhotoDialogRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Requests to offer the camera or the gallery for a photo of the waypoint being edited. */
    val addPhotoDialogRequests: SharedFlow<Unit> = _addPhotoDialogRequests.asSharedFlow()

    fun presentAddPhotoDialog() {
        _addPhotoDialogRequests.tryEmit(Unit)
    }

    private val _addPhotoLimitDialogRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Requests to show the photo limit of the basic membership. */
    val addPhotoLimitDialogRequests: SharedFlow<Unit> = _addPhotoLimitDialogRequests.asSharedFlow()

    fun presentAddPhotoLimitDialog() {
        _addPhotoLimitDialogRequests.tryEmit(Unit)
    }

    private val _dialogRequests = MutableSharedFlow<DisplayDialog>(extraBufferCapacity = 4)

    /** Alert dialogs to show over the map. */
    val dialogRequests: SharedFlow<DisplayDialog> = _dialogRequests.asSharedFlow()

    fun presentDialog(dialog: DisplayDialog) {
        _dialogRequests.tryEmit(dialog)
    }

    private val _deletedWaypoints = MutableSharedFlow<Waypoint>(extraBufferCapacity = 4)

    /** Waypoints the user deleted; the map drops them. */
    val deletedWaypoints: SharedFlow<Waypoint> = _deletedWaypoints.asSharedFlow()

    fun deleteWaypoint(waypoint: Waypoint) {
        _deletedWaypoints.tryEmit(waypoint)
    }

    /** Add [markup] to a folder, for the marketing origin [marketingOrigin]. */
    data class PresentAddToCollectionDialog(
        val markup: Markup,
        val marketingOrigin: AnalyticsEvent.MarketingOrigin,
    )

    private val _addToCollectionRequests = MutableSharedFlow<PresentAddToCollectionDialog>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Requests to open the add-to-folder screen for a markup. */
    val addToCollectionRequests: SharedFlow<PresentAddToCollectionDialog> = _addToCollectionRequests.asSharedFlow()

    fun presentAddToCollectionDialog(dialog: PresentAddToCollectionDialog) {
        _addToCollectionRequests.tryEmit(dialog)
    }

    fun requestAddToCollection(data: PresentAddToCollectionDialog) = presentAddToCollectionDialog(data)

    private val _selectContentRequests = MutableSharedFlow<com.galrotra.galrotra.markups.data.PresentSelectContent>(extraBufferCapacity = 1)

    /** Requests to open the select-content sheet (adding a copied shared route to a folder, sharing a selection). */
    val selectContentRequests: SharedFlow<com.galrotra.galrotra.markups.data.PresentSelectContent> = _selectContentRequests.asSharedFlow()

    fun requestSelectContent(data: com.galrotra.galrotra.markups.data.PresentSelectContent) {
        _selectContentRequests.tryEmit(data)
    }

    // Requests of the deep links (DeepLinkMainComponent), carried out by MainActivity and the screens it hosts
    /** Routes a retrial link by the viewer's subscription as it is now. */
    internal val retrialNavigator: RetrialDeeplinkNavigator
        get() = RetrialDeeplinkNavigator(viewerRepository.subscription, xgpsApi)

    private val _markupDetailRequests = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Requests to open the details of the markup with this uuid. */
    val markupDetailRequests: SharedFlow<String> = _markupDetailRequests.asSharedFlow()

    fun requestMarkupDetailForUUID(uuid: String) {
        _markupDetailRequests.tryEmit(uuid)
    }

    private val _markupListRequests = MutableSharedFlow<MarkupType>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Requests to open the list of the user's content of one markup type ([MarkupType.NONE]: all of it). */
    val markupListRequests: SharedFlow<MarkupType> = _markupListRequests.asSharedFlow()

    fun requestMarkupList(type: MarkupType) {
        _markupListRequests.tryEmit(type)
    }

    private val _presentCompassModeFragment = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** True when compass mode is to be opened, with [compassModeParameters]. */
    val presentCompassModeFragment: SharedFlow<Boolean> = _presentCompassModeFragment.asSharedFlow()

    /** Where compass mode was last asked for from, and the ranged waypoint it opens with. */
    var compassModeParameters: CompassModeParameters? = null
        private set

    fun presentCompassModeFragment(parameters: CompassModeParameters) {
        compassModeParameters = parameters
        _presentCompassModeFragment.tryEmit(true)
    }

    private val _ridesRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Requests to open the rides (offroad: the tracks of the user's drives). */
    val ridesRequests: SharedFlow<Unit> = _ridesRequests.asSharedFlow()

    fun handleRidesDeepLink() {
        _ridesRequests.tryEmit(Unit)
    }

    private val _huntLearnRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Requests to open the hunt learning pages. */
    val huntLearnRequests: SharedFlow<Unit> = _huntLearnRequests.asSharedFlow()

    fun presentHuntLearn() {
        _huntLearnRequests.tryEmit(Unit)
    }

    /** Makes [mode] the current map mode, with its default filters (a link's mode is not the user's own filter choice). */
    suspend fun saveCurrentMapMode(mode: MapMode) =
        richContentRepository.saveCurrentMapMode(MapModeFilterConfig(mode), isDirty = false)

    /** The knowledge-graph id of the route of the rich-content place [richPlaceId]; null when it has none or is not found. */
    suspend fun getRouteKgIdByRichPlaceId(richPlaceId: String): String? =
        richContentRepository.getRichContentPlaceById(richPlaceId)?.route?.id

    // Requests of the waypoint details screen (UCCViewWaypointDetailsFragment), carried out by MainActivity
    private val _markupDetailMarkups = MutableSharedFlow<Pair<Markup, Boolean>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Markups whose details are asked for, with whether the camera should move to them. */
    val markupDetailMarkups: SharedFlow<Pair<Markup, Boolean>> = _markupDetailMarkups.asSharedFlow()

    /** Shows [markup]'s details; one tapped on the map ([fromMap]) is already in view, so the camera stays. */
    fun requestMarkupDetail(markup: Markup, fromMap: Boolean = false) {
        _markupDetailMarkups.tryEmit(markup to !fromMap)
    }

    private val _routeDetailRequests = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Requests to open the details of the route with this id. */
    val routeDetailRequests: SharedFlow<String> = _routeDetailRequests.asSharedFlow()

    /** Shows the details of the route [routeId] ([fromMap]: tapped on the map, like [requestMarkupDetail]). */
    @Suppress("UNUSED_PARAMETER")
    fun requestRouteDetail(routeId: String, fromMap: Boolean = false) {
        _routeDetailRequests.tryEmit(routeId)
    }

    private val _editMarkupRequests = MutableSharedFlow<com.galrotra.galrotra.markups.data.PresentEditMarkupData>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val editMarkupRequests: SharedFlow<com.galrotra.galrotra.markups.data.PresentEditMarkupData> = _editMarkupRequests.asSharedFlow()

    fun requestEditMarkup(data: com.galrotra.galrotra.markups.data.PresentEditMarkupData) {
        _editMarkupRequests.tryEmit(data)
    }

    /** A folder to open, and the screen it was opened from. */
    data class FolderDetailRequest(val folderId: String, val folderType: Any? = null)

    private val _folderDetailRequests = MutableSharedFlow<FolderDetailRequest>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val folderDetailRequests: SharedFlow<FolderDetailRequest> = _folderDetailRequests.asSharedFlow()

    fun requestFolderDetail(folderId: String, folderType: Any? = null) {
        _folderDetailRequests.tryEmit(FolderDetailRequest(folderId, folderType))
    }

    /** Who the content [collectionId] (a folder or a markup, per [shareType]) is shared with. */
    data class SharedWithListRequest(val collectionId: String, val shareType: com.galrotra.data.sharing.ShareType)

    private val _sharedWithListRequests = MutableSharedFlow<SharedWithListRequest>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val sharedWithListRequests: SharedFlow<SharedWithListRequest> = _sharedWithListRequests.asSharedFlow()

    fun requestSharedWithList(collectionId: String, shareType: com.galrotra.data.sharing.ShareType) {
        _sharedWithListRequests.tryEmit(SharedWithListRequest(collectionId, shareType))
    }

    private val _routeToHereRequests = MutableSharedFlow<com.galrotra.galrotra.routing.routebuilder.RouteToState>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val routeToHereRequests: SharedFlow<com.galrotra.galrotra.routing.routebuilder.RouteToState> = _routeToHereRequests.asSharedFlow()

    fun requestRouteToHere(state: com.galrotra.galrotra.routing.routebuilder.RouteToState) {
        _routeToHereRequests.tryEmit(state)
    }

    private val _exportRequests = MutableSharedFlow<com.galrotra.galrotra.gpx.data.ExportContent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Content to export to GPX (the export asks for the directory to write to). */
    val exportRequests: SharedFlow<com.galrotra.galrotra.gpx.data.ExportContent> = _exportRequests.asSharedFlow()

    fun startExportDirectoryIntent(content: com.galrotra.galrotra.gpx.data.ExportContent) {
        _exportRequests.tryEmit(content)
    }

    /** The purchase screen, for the feature [featureName], asked from [origin]. */
    data class PurchaseScreenRequest(val featureName: com.galrotra.core.ui.string.StringWrapper, val origin: com.galrotra.core.ui.string.StringWrapper)

    private val _purchaseScreenRequests = MutableSharedFlow<PurchaseScreenRequest>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val purchaseScreenRequests: SharedFlow<PurchaseScreenRequest> = _purchaseScreenRequests.asSharedFlow()

    fun requestPurchaseScreen(featureName: com.galrotra.core.ui.string.StringWrapper, origin: com.galrotra.core.ui.string.StringWrapper) {
        _purchaseScreenRequests.tryEmit(PurchaseScreenRequest(featureName, origin))
    }
    // Requests of the bottom navigation (BottomNavigationFragment)
    private val _lakeFiltersRequests = MutableSharedFlow<com.galrotra.fish.ui.filters.LakeFilterScreens>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The lake filters screen, opened on the given filter screen (fish). */
    val lakeFiltersRequests: SharedFlow<com.galrotra.fish.ui.filters.LakeFilterScreens> = _lakeFiltersRequests.asSharedFlow()

    fun presentLakeFiltersFragment(screen: com.galrotra.fish.ui.filters.LakeFilterScreens) {
        _lakeFiltersRequests.tryEmit(screen)
    }

    private val _trailCameraCreateRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The create-trail-camera screen (a trail cameras deep link for someone without cameras yet). */
    val trailCameraCreateRequests: SharedFlow<Unit> = _trailCameraCreateRequests.asSharedFlow()

    fun presentTrailCameraCreateFragment() {
        _trailCameraCreateRequests.tryEmit(Unit)
    }

    /** An add-photo deep link reached the bottom navigation: the add-photo dialog opens. */
    fun preparePhotoForNavigation(@Suppress("UNUSED_PARAMETER") event: Unit) = presentAddPhotoDialog()

    private val _mapLayersRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The map layers screen: true for the hunt side sheet (recent layers), false for the layers list. */
    val mapLayersRequests: SharedFlow<Boolean> = _mapLayersRequests.asSharedFlow()

    fun requestMapLayers() {
        _mapLayersRequests.tryEmit(false)
    }

    fun requestMapSideSheet() {
        _mapLayersRequests.tryEmit(true)
    }

    private val _combinedBasemapLayersRequests =
        MutableSharedFlow<CombinedBasemapLayersFragment.Companion.InitialConfig>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The combined basemap and layers sheet, opened as the config says. */
    val combinedBasemapLayersRequests: SharedFlow<CombinedBasemapLayersFragment.Companion.InitialConfig> =
        _combinedBasemapLayersRequests.asSharedFlow()

    fun requestCombinedBasemapLayersSelection(
        initialConfig: CombinedBasemapLayersFragment.Companion.InitialConfig = CombinedBasemapLayersFragment.Companion.InitialConfig(),
    ) {
        _combinedBasemapLayersRequests.tryEmit(initialConfig)
    }

    /** Whether hunt's layers open in the side sheet (hunt only; nothing in this build turns it on). */
    val isHuntSideSheetEnabled: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /** Whether the hunt member has recently used layers to show first (hunt only; nothing in this build fills them). */
    val huntRecentLayersPopulated: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    // Requests of the markup ellipsis menu (MarkupListEllipsisMenuComponent), carried out here or by MainActivity
    fun send(event: AnalyticsEvent) = sendAnalyticsEvent(event)

    suspend fun fetchWaypointPoint(uuid: String) = wrapperMarkupRepository.fetchWaypointPoint(uuid)

    suspend fun fetchTrackPoints(uuid: String) = wrapperMarkupRepository.fetchTrackPoints(uuid)

    private val _removeMarkupFromCollectionRequests = Channel<Markup>(Channel.CONFLATED)

    /**
     * Markups to take out of the folder whose list they were picked from (that folder's screen acts on it). A request
     * waits for the screen's collector, which restarts with each new view of the screen.
     */
    val removeMarkupFromCollectionRequests: Flow<Markup> = _removeMarkupFromCollectionRequests.receiveAsFlow()

    fun removeMarkupFromCollectionClicked(markup: Markup) {
        _removeMarkupFromCollectionRequests.trySend(markup)
    }

    private val _removeMarkupFromLandAreaClicked = MutableStateFlow<Pair<String, String>?>(null)

    /** The last markup (uuid) asked to leave a land area (its id); the land area's screen acts on it. */
    val removeMarkupFromLandAreaClicked: StateFlow<Pair<String, String>?> = _removeMarkupFromLandAreaClicked.asStateFlow()

    fun removeMarkupFromLandAreaClicked(markupId: String, landAreaId: String) {
        _removeMarkupFromLandAreaClicked.value = markupId to landAreaId
    }

    /** The land area's screen took the markup out of the land area (or failed to): the request is done. */
    fun sendRemoveMarksFromLandAreaResult(markupId: String, landAreaId: String, removed: Boolean) {
        _removeMarkupFromLandAreaClicked.compareAndSet(markupId to landAreaId, null)
    }

    private val _goToWaypointRequests = MutableSharedFlow<Waypoint>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val goToWaypointRequests: SharedFlow<Waypoint> = _goToWaypointRequests.asSharedFlow()

    fun requestGoToWaypoint(waypoint: Waypoint) {
        _goToWaypointRequests.tryEmit(waypoint)
    }

    private val _navToWaypointRequests = MutableSharedFlow<Pair<Waypoint, com.galrotra.map.NavigateToOrigin>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val navToWaypointRequests: SharedFlow<Pair<Waypoint, com.galrotra.map.NavigateToOrigin>> = _navToWaypointRequests.asSharedFlow()

    fun requestNavToWaypoint(waypoint: Waypoint, origin: com.galrotra.map.NavigateToOrigin) {
        _navToWaypointRequests.tryEmit(waypoint to origin)
    }

    private val _trimTrackRequests = MutableSharedFlow<com.galrotra.galrotra.markups.data.PresentTrimTrackInfo>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val trimTrackRequests: SharedFlow<com.galrotra.galrotra.markups.data.PresentTrimTrackInfo> = _trimTrackRequests.asSharedFlow()

    fun requestTrimTrack(info: com.galrotra.galrotra.markups.data.PresentTrimTrackInfo) {
        _trimTrackRequests.tryEmit(info)
    }

    private val _markupsVisibilityChanged = androidx.lifecycle.MutableLiveData<Unit>()

    /** Set each time a markup is shown on or hidden from the map. */
    val markupsVisibilityChanged: androidx.lifecycle.LiveData<Unit> = _markupsVisibilityChanged

    fun changeMarkupVisibilityRequested(menuData: com.galrotra.galrotra.markups.MarkupEllipsisMenuData, isVisible: Boolean) {
        viewModelScope.launch {
            wrapperMarkupRepository.updateVisibleMarkups(listOf(menuData.markup.uuid), isVisible)
            wrapperMarkupRepository.refreshVisibleMarkups()
            _markupsVisibilityChanged.value = Unit
        }
    }

    /** Asks first; once confirmed, [markup] is deleted (the sync removes it from the server) and the deletion recorded. */
    fun markupEllipsisDeleteClicked(markup: Markup, origin: AnalyticsEvent.MarkupCrudOrigin) {
        presentDialog(
            DisplayDialog(
                title = StringWrapper.ofStringRes(R.string.details_delete_title, markup.defaultName),
                message = StringWrapper.ofStringRes(com.galrotra.usercreatedcontent.ui.R.string.delete_message),
                positiveButton = StringWrapper.ofStringRes(com.galrotra.usercreatedcontent.ui.R.string.delete_confirm),
                negativeButton = StringWrapper.ofStringRes(com.galrotra.usercreatedcontent.ui.R.string.delete_cancel),
                positiveButtonAction = { viewModelScope.launch { deleteMarkup(markup, origin) } },
            ),
        )
    }

    private suspend fun deleteMarkup(markup: Markup, origin: AnalyticsEvent.MarkupCrudOrigin) {
        // The analytics read the markup's points, so they are sent before the markup goes.
        when (markup) {
            is Waypoint -> send(MarketingEvent.DeletedMarkup.DeletedWaypoint(markup, origin))
            is com.galrotra.markups.data.entity.Line -> send(MarketingEvent.DeletedMarkup.DeletedLine(markup, origin))
            is com.galrotra.markups.data.entity.Area -> DeleteAreaMarkupAnalytics(this, markup, origin)()
            is com.galrotra.markups.data.entity.Track -> DeleteTrackMarkupAnalytics(this, markup, origin)()
            else -> Unit
        }
        wrapperMarkupRepository.setMarkupDeleted(markup).onSuccess {
            wrapperMarkupRepository.refreshVisibleMarkups()
            if (markup is Waypoint) deleteWaypoint(markup)
        }
    }
}
