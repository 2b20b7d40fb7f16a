/*
 * Drives a climbing info card. It takes MountainProjectParams from a deep link, a map tap, a link
 * inside card content or back navigation, cancels any earlier load and publishes a placeholder
 * MountainProjectState built from those params. It then fetches area, route or approach data plus
 * photos and comments from the repository and replaces parts of the state as each result arrives.
 * Basic or unknown subscribers get an upsell state and nothing is loaded. One-shot requests go out
 * through shared flows, and map selection and highlighting go through the map plugin held by
 * MapRepository.
 */
package com.galrotra.galrotra.mountainproject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.R
import com.galrotra.backcountry.mountainproject.analytics.MountainProjectAnalyticsController
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectApproachResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectAreaResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectChildrenResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectCommentResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectPhotoResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectRouteResponse
import com.galrotra.backcountry.mountainproject.data.repo.MountainProjectRepository
import com.galrotra.backcountry.mountainproject.ui.model.ClimbRouteListItemData
import com.galrotra.backcountry.mountainproject.ui.model.MountainProjectApproach
import com.galrotra.backcountry.mountainproject.ui.model.MountainProjectArea
import com.galrotra.backcountry.mountainproject.ui.model.MountainProjectInfoSection
import com.galrotra.backcountry.mountainproject.ui.model.MountainProjectRoute
import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.backcountry.mountainproject.ui.state.ClimbFeatureType
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectErrorState
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectState
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectUiState
import com.galrotra.backcountry.mountainproject.util.ClimbRouteType
import com.galrotra.backcountry.mountainproject.util.getRouteQuickStats
import com.galrotra.backcountry.mountainproject.util.toClimbAreaListItemData
import com.galrotra.backcountry.mountainproject.util.toClimbMapFeatureType
import com.galrotra.backcountry.mountainproject.util.toMountainProjectPhotoList
import com.galrotra.backcountry.mountainproject.util.toUserCommentDataList
import com.galrotra.common.utils.formatNumber
import com.galrotra.common.utils.sortByValue
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.core.ui.string.wrap
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.actionbuttons.ActionToolbarUiState
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.markups.ActionButtonListItem
import com.galrotra.ui.R as UiR
import com.galrotra.ui.compose.customcomposables.OverviewTextSnipDisplay
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

/**
 * The default dispatcher runs network loads and link handling. The main dispatcher is used only
 * when a map tap selects a feature.
 */
class MountainProjectViewModel(
    private val mapRepository: MapRepository,
    internal val mountainProjectRepository: MountainProjectRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val viewerRepository: ViewerRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val analyticsController: MountainProjectAnalyticsController,
) : ViewModel() {
    companion object {
        /**
         * Picks the first id that is neither null nor blank, checking area, then route, then
         * approach. For example, areaId "" with routeId "123" gives ROUTE params with mpId "123".
         * The result always has DEEPLINK origin and moveMap true, so the map is moved once the
         * data has loaded. If all three ids are null or blank, it returns null.
         */
        fun paramsForDeepLink(
            areaId: String?,
            routeId: String?,
            approachId: String?,
        ): MountainProjectParams? {
            return when {
                !areaId.isNullOrBlank() -> {
                    MountainProjectParams(
                        mpId = areaId,
                        featureType = ClimbFeatureType.AREA,
                        cardOrigin = ClimbCardOrigin.DEEPLINK,
                        moveMap = true,
                    )
                }

                !routeId.isNullOrBlank() -> {
                    MountainProjectParams(
                        mpId = routeId,
                        featureType = ClimbFeatureType.ROUTE,
                        cardOrigin = ClimbCardOrigin.DEEPLINK,
                        moveMap = true,
                    )
                }

                !approachId.isNullOrBlank() -> {
                    MountainProjectParams(
                        mpId = approachId,
                        featureType = ClimbFeatureType.APPROACH,
                        cardOrigin = ClimbCardOrigin.DEEPLINK,
                        moveMap = true,
                    )
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * Null means no card is shown; leaving the flow sets it back to null. Most updates below use
     * it?.copy, so they do nothing while the state is null.
     */
    private val _state = MutableStateFlow<MountainProjectState?>(null)
    val state: StateFlow<MountainProjectState?> get() = _state.asStateFlow()

    /**
     * Holds a single toolbar button whose click calls openMountainProject, which builds its
     * address from whatever _state holds at that moment.
     */
    private val _actionToolbarUiState =
        MutableStateFlow(
            ActionToolbarUiState(
                buttonList =
                    listOf(
                        ActionButtonListItem.ActionButton(
                            iconRes = UiR.drawable.ic_open_in_new_24dp,
                            text = R.string.open_mountain_project_action.asStringWrapper(),
                            true,
                            onClick = ::openMountainProject,
                        ),
                    ),
            ),
        )
    val actionToolbarUiState: StateFlow<ActionToolbarUiState> get() = _actionToolbarUiState

    /**
     * Carries whether the discover screen should open after leaving. These shared flows have no
     * replay or buffer, so emit suspends until collectors receive the value, and a value emitted
     * with no collector is dropped.
     */
    private val _leaveClimbFlow = MutableSharedFlow<Boolean>()
    val leaveClimbFlow: SharedFlow<Boolean> get() = _leaveClimbFlow.asSharedFlow()

    private val _openMountainProject = MutableSharedFlow<String>()
    val openMountainProject: SharedFlow<String> get() = _openMountainProject.asSharedFlow()

    private val _openExternalUrl = MutableSharedFlow<String>()
    val openExternalUrl: SharedFlow<String> get() = _openExternalUrl.asSharedFlow()

    /**
     * Fires just before the plugin is asked to show a feature, so the screen can react before the
     * map camera moves.
     */
    private val _shouldMoveMapOnClimbFeature = MutableSharedFlow<Unit>()
    val shouldMoveMapOnClimbFeature: SharedFlow<Unit>
        get() = _shouldMoveMapOnClimbFeature.asSharedFlow()

    /**
     * Vertical offset passed to ensureVisibleAndSelected. It is kept current through setMapOffsetY
     * and read only when the map is moved.
     */
    private var mapOffsetY = 0f
    /**
     * The one tracked load or navigation coroutine. Each new selection, link click or back press
     * cancels it before starting another.
     */
    private var job: Job? = null

    /**
     * True when there is no subscription or the subscription is basic; only a non-null, non-basic
     * subscription unlocks content.
     */
    private val isUiLocked: Boolean
        get() = viewerRepository.subscription?.isBasic() != false

    /**
     * Cancels the running load first so its late results cannot overwrite the new card. It then
     * clears the map selection without leaving the flow, so the old state stays until the
     * placeholder replaces it.
     */
    fun setSelectedFeature(climbParams: MountainProjectParams) {
        job?.cancel()
        clearSelectedFeature()
        // Locked users see an upsell that keeps the params, and no job is started, so no network
        // calls are made.
        if (isUiLocked) {
            _state.update {
                MountainProjectState(
                    uiState = MountainProjectUiState.Upsell(climbParams),
                )
            }
            return
        }

        job = viewModelScope.launch(defaultDispatcher) {
            val isOnline = connectivityUtils.online
            // The offline check happens once, when the load starts. Offline cards show only what
            // the params carry, tagged with the OFFLINE error.
            val offlineErrorState = if (isOnline) null else MountainProjectErrorState.OFFLINE
            when (climbParams.featureType) {
                ClimbFeatureType.AREA -> {
                    setStateForArea(climbParams, isOnline, offlineErrorState)
                }

                ClimbFeatureType.ROUTE -> {
                    setStateForRoute(climbParams, isOnline, offlineErrorState)
                }

                ClimbFeatureType.APPROACH -> {
                    setStateForApproach(climbParams, isOnline, offlineErrorState)
                }
            }
        }
    }

    /**
     * OFFLINE opens the feature on the site instead. ONLINE, which is set when a fetch returns
     * null, reloads the same basicParams through setSelectedFeature. With no error set, nothing
     * happens.
     */
    fun handleErrorCta() {
        when (_state.value?.errorState) {
            MountainProjectErrorState.OFFLINE -> openMountainProject()
            MountainProjectErrorState.ONLINE -> {
                val basicParams = _state.value?.uiState?.basicParams
                if (basicParams != null) {
                    setSelectedFeature(basicParams)
                } else {
                    Timber.e("Failed to reload Climb content: no feature to load")
                }
            }

            null -> Unit
        }
    }

    /**
     * Swaps the card into a full-text view but keeps basicParams, which onBackPressed and
     * handleErrorCta still read. Does nothing when no card is shown.
     */
    fun displayReadMoreText(
        title: String?,
        fullText: String,
    ) {
        _state.update {
            it?.copy(
                uiState = MountainProjectUiState.Markup(
                    basicParams = it.uiState.basicParams,
                    title = title,
                    fullText = fullText,
                ),
            )
        }
    }

    /**
     * Like displayReadMoreText, it keeps basicParams so back navigation and retry still know the
     * current feature.
     */
    fun displayFromMountainProject() {
        _state.update {
            it?.copy(
                uiState = MountainProjectUiState.FromMountainProject(
                    basicParams = it.uiState.basicParams,
                ),
            )
        }
    }

    /**
     * Back first goes to the parent feature when one is known. With no parent but a state that
     * opened a new screen, it looks up an empty id so the fallback in showFeatureFromBackPress
     * decides. Otherwise it leaves the flow, and the discover screen opens unless the current card
     * is an approach.
     */
    fun onBackPressed() {
        val parentMpId = state.value?.uiState?.basicParams?.parentMpId
        val shouldLaunchDiscover = state.value?.uiState?.opensNewScreen == true
        when {
            parentMpId != null -> {
                showFeatureFromBackPress(
                    parentMpId = parentMpId,
                    isReturningFromNewScreen = shouldLaunchDiscover,
                )
            }

            shouldLaunchDiscover -> {
                showFeatureFromBackPress(
                    parentMpId = "",
                    isReturningFromNewScreen = shouldLaunchDiscover,
                )
            }

            else -> {
                leaveClimbFlow(shouldLaunchDiscover = state.value?.uiState !is MountainProjectUiState.Approach)
            }
        }
    }

    /**
     * The map plugin selection is always cleared. Only when leaving the flow is the job reference
     * dropped, the state nulled and the map highlight removed. Callers that leave cancel the job
     * before calling this.
     */
    fun clearSelectedFeature(isLeavingClimbFlow: Boolean = false) {
        mapRepository.mountainProjectMapPlugin?.clearSelectedFeature()
        if (isLeavingClimbFlow) {
            job = null
            _state.update { null }
            mapRepository.clearHighlightedFeature()
        }
    }

    /**
     * The placeholder goes out first so the card appears at once with the params' data. A null
     * response marks the ONLINE error so the retry button reloads.
     */
    private suspend fun setStateForApproach(
        climbParams: MountainProjectParams,
        isOnline: Boolean,
        offlineErrorState: MountainProjectErrorState?,
    ) {
        _state.update {
            MountainProjectState(
                isOnline = isOnline,
                uiState = MountainProjectUiState.Approach(
                    basicParams = climbParams,
                ),
                errorState = offlineErrorState,
            )
        }
        if (!isOnline) {
            // We've done all we can at this point
            return
        }

        val approachResponse = mountainProjectRepository.fetchApproachData(climbParams.mpId)
        if (approachResponse == null) {
            _state.update {
                it?.copy(
                    isOnline = false,
                    errorState = MountainProjectErrorState.ONLINE,
                )
            }
            return
        }

        // Updates the state before moving the map, and moves it only when the response has
        // coordinates, because the map point comes from the response and not from the params.
        updateApproachStateFromService(
            climbParams = climbParams,
            approachResponse = approachResponse,
        )
        approachResponse.coordinates?.let { coordinates ->
            maybeMoveMap(
                climbParams = climbParams,
                mpId = approachResponse.id,
                point = coordinates,
            )
        }
    }

    /**
     * Before any network call, quick stats are built from the params' tile stats, so the card
     * shows counts straight away. The leaf flag from the params picks LeafArea or BranchArea.
     */
    private suspend fun setStateForArea(
        climbParams: MountainProjectParams,
        isOnline: Boolean,
        offlineErrorState: MountainProjectErrorState?,
    ) {
        val mpArea = MountainProjectArea(
            quickStats = buildAreaQuickStats(
                isLeaf = climbParams.isLeaf,
                subAreaCount = climbParams.subAreas,
                statsMap = climbParams.tileStats,
            ),
        )
        _state.update {
            MountainProjectState(
                isOnline = isOnline,
                uiState = if (climbParams.isLeaf) {
                    MountainProjectUiState.Area.LeafArea(
                        basicParams = climbParams,
                        mountainProjectArea = mpArea,
                    )
                } else {
                    MountainProjectUiState.Area.BranchArea(
                        basicParams = climbParams,
                        mountainProjectArea = mpArea,
                    )
                },
                errorState = offlineErrorState,
            )
        }
        if (isOnline) {
            // Starts the area, photo and comment fetches concurrently. coroutineScope returns only
            // after all three finish, and an exception in one cancels the others.
            coroutineScope {
                val areaResponseDeferred = async {
                    mountainProjectRepository.fetchAreaData(climbParams.mpId)
                }

                val photosDeferred = async {
                    mountainProjectRepository.fetchPhotos(climbParams.mpId, climbParams.packageId)
                }

                val commentsDeferred = async {
                    mountainProjectRepository.fetchComments(climbParams.mpId, climbParams.packageId)
                }

                // The area result is applied before photos and comments because
                // updateAreaStateFromService builds a brand-new uiState. Photos or comments
                // applied earlier would be lost. Photos and comments are still applied when the
                // area fetch returns null.
                val areaResponse = areaResponseDeferred.await()
                if (areaResponse == null) {
                    // Results could still come from tile stats etc.  mpArea is in a good state.
                    _state.update {
                        it?.copy(
                            isOnline = false,
                            errorState = MountainProjectErrorState.ONLINE,
                        )
                    }
                } else {
                    updateAreaStateFromService(climbParams, areaResponse)
                }
                updateUiStatePhotos(photosDeferred.await())
                updateUiStateComments(commentsDeferred.await())
            }
        }
    }

    /**
     * Same order as setStateForArea: a route placeholder, then three concurrent fetches, with the
     * route applied before photos and comments because its update replaces the whole uiState.
     */
    private suspend fun setStateForRoute(
        climbParams: MountainProjectParams,
        isOnline: Boolean,
        offlineErrorState: MountainProjectErrorState?,
    ) {
        _state.update {
            MountainProjectState(
                isOnline = isOnline,
                uiState = MountainProjectUiState.Route(basicParams = climbParams),
                errorState = offlineErrorState,
            )
        }
        if (isOnline) {
            coroutineScope {
                val routeResponseDeferred = async {
                    mountainProjectRepository.fetchRouteData(climbParams.mpId)
                }

                val photosDeferred = async {
                    mountainProjectRepository.fetchPhotos(climbParams.mpId, climbParams.packageId)
                }

                val commentsDeferred = async {
                    mountainProjectRepository.fetchComments(climbParams.mpId, climbParams.packageId)
                }

                val routeResponse = routeResponseDeferred.await()
                if (routeResponse == null) {
                    _state.update {
                        it?.copy(
                            isOnline = false,
                            errorState = MountainProjectErrorState.ONLINE,
                        )
                    }
                } else {
                    updateRouteStateFromService(climbParams, routeResponse)
                }
                updateUiStatePhotos(photosDeferred.await())
                updateUiStateComments(commentsDeferred.await())
            }
        }
    }

    /**
     * Replaces the approach uiState, taking the title from the response and keeping every other
     * params field. Any photos or comments on the previous uiState are not carried over.
     */
    private fun updateApproachStateFromService(
        climbParams: MountainProjectParams,
        approachResponse: MountainProjectApproachResponse,
    ) {
        _state.update {
            it?.copy(
                isOnline = false,
                uiState = MountainProjectUiState.Approach(
                    basicParams = climbParams.copy(
                        title = approachResponse.title,
                    ),
                    mountainProjectApproach = MountainProjectApproach(
                        description = approachResponse.description,
                        url = approachResponse.url,
                    ),
                ),
            )
        }
    }

    /**
     * Rebuilds the area card from the service response. The analytics event is named from the
     * breadcrumbs, falling back to the area title when that is blank. A parent id of 0 or less
     * gives a null parentMpId, so onBackPressed does not go to a parent, along with the fixed
     * parentName marker.
     */
    private fun updateAreaStateFromService(
        climbParams: MountainProjectParams,
        areaResponse: MountainProjectAreaResponse,
    ) {
        val stateTitle = getStateFromBreadcrumbs(areaResponse.breadcrumbs)
        analyticsController.updateCurrentEvent(stateTitle.ifBlank { areaResponse.title })
        val mpId = areaResponse.id.toString()
        val name = areaResponse.title
        val packageId = areaResponse.packageId.toString()
        val parentId = if (areaResponse.parent.id > 0L) areaResponse.parent.id.toString() else null
        val parentName =
            if (areaResponse.parent.id > 0L) areaResponse.parent.name else "DISCOVER_CARD"
        val updatedParams =
            climbParams.copy(
                mpId = mpId,
                packageId = packageId,
                title = name,
                parentMpId = parentId,
                parentName = parentName,
            )
        // The first section becomes the overview snippet and the rest become info sections. With
        // no sections there is no snippet and the list is empty; with one section the list is
        // empty.
        val overviewText = areaResponse.sections.firstOrNull()?.html
        // Quick stats are rebuilt from the service's own leaf flag, child count and route-type
        // counts. These replace the placeholder stats made from tile data.
        val quickStats =
            buildAreaQuickStats(
                isLeaf = areaResponse.isLeaf,
                subAreaCount = areaResponse.children.size,
                statsMap = areaResponse.routeTypeCounts,
            )
        val updatedArea =
            MountainProjectArea(
                quickStats = quickStats,
                overviewTextSnip = overviewText?.let { OverviewTextSnipDisplay(areaResponse.title, it) },
                sections =
                    areaResponse.sections.drop(1).map {
                        MountainProjectInfoSection(
                            it.title,
                            it.html,
                        )
                    },
                mpUrl = areaResponse.url,
            )
        // The leaf flag from the response, not the params, picks the state type. Leaves list their
        // children as routes; branches list them as sub-areas sorted by title. Children carry this
        // area's id, name and package as their parent.
        _state.update {
            it?.copy(
                isOnline = false,
                uiState =
                    if (areaResponse.isLeaf) {
                        MountainProjectUiState.Area.LeafArea(
                            basicParams = updatedParams,
                            mountainProjectArea = updatedArea,
                            routeList = createRoutesList(areaResponse.children, mpId, name, packageId),
                        )
                    } else {
                        MountainProjectUiState.Area.BranchArea(
                            basicParams = updatedParams,
                            mountainProjectArea = updatedArea,
                            areaList =
                                areaResponse.children
                                    .map {
                                        it.toClimbAreaListItemData(
                                            parentMpId = mpId,
                                            parentName = name,
                                            packageId = packageId,
                                            origin = ClimbCardOrigin.CLIMB_CARD,
                                        )
                                    }.sortedBy { item -> item.title },
                        )
                    },
            )
        }
    }

    /**
     * Rebuilds the route card from the service response. It copies the id, title and parent into
     * the params and splits the difficulty string into two values with splitDifficultyAndDanger.
     */
    private fun updateRouteStateFromService(
        climbParams: MountainProjectParams,
        routeResponse: MountainProjectRouteResponse,
    ) {
        val (difficulty, danger) = splitDifficultyAndDanger(routeResponse.difficulty)
        _state.update {
            it?.copy(
                isOnline = false,
                uiState = MountainProjectUiState.Route(
                    basicParams = climbParams.copy(
                        mpId = routeResponse.id.toString(),
                        title = routeResponse.title,
                        parentMpId = routeResponse.parent.id.toString(),
                        parentName = routeResponse.parent.name,
                    ),
                    mountainProjectRoute = MountainProjectRoute(
                        accessNotes = routeResponse.accessNotes.map {
                            MountainProjectInfoSection(
                                title = it.title,
                                text = it.html,
                            )
                        },
                        difficulty = difficulty,
                        danger = danger,
                        height = routeResponse.heightInFeet.formatNumber(),
                        rating = adjustRating(routeResponse.rating),
                        pitches = routeResponse.pitches.toString(),
                        types = routeResponse.types.mapNotNull { ClimbRouteType.getInstance(it) },
                        firstAscent = routeResponse.firstAscent,
                        descriptions = routeResponse.sections.map {
                            MountainProjectInfoSection(
                                title = it.title,
                                text = it.html,
                            )
                        },
                        mpUrl = routeResponse.url,
                    ),
                ),
            )
        }
    }

    /**
     * Comments are sorted newest first by their created value before conversion. Does nothing when
     * no card is shown.
     */
    private fun updateUiStateComments(commentsResponse: List<MountainProjectCommentResponse>) {
        _state.update {
            it?.copy(
                uiState = it.uiState.withComments(
                    commentsResponse.sortedByDescending { comment -> comment.created }.toUserCommentDataList(),
                ),
            )
        }
    }

    /**
     * Attaches the converted photo list to whatever uiState is current, which is why it runs after
     * the main area or route update.
     */
    private fun updateUiStatePhotos(photosResponse: List<MountainProjectPhotoResponse>) {
        _state.update {
            it?.copy(
                uiState = it.uiState.withPhotos(photosResponse.toMountainProjectPhotoList()),
            )
        }
    }

    /**
     * A blank url is ignored. Otherwise the url is handled in the tracked job so that a later
     * selection cancels it.
     */
    fun processUrlClicked(rawUrl: String) {
        if (rawUrl.isBlank()) return
        job?.cancel()
        job =
            viewModelScope.launch(defaultDispatcher) {
                val url = rawUrl.toHttpUrlOrNull()
                val featureTypePart = url?.pathSegments?.firstOrNull()
                // On a null url the nullable equals gives false, so unparseable links take the
                // external path below.
                val hasCallbackParam = url?.queryParameter("callback").equals("1")
                // A link counts as an in-app feature only when its first path segment is the route
                // or area type name and its callback query parameter is exactly "1". For example,
                // path route/123 with callback=1 qualifies; the same path without callback opens
                // externally.
                val isClimbFeatureLink = featureTypePart.equals(ClimbFeatureType.ROUTE.typeName) ||
                    featureTypePart.equals(ClimbFeatureType.AREA.typeName)
                if (url == null || !isClimbFeatureLink || !hasCallbackParam) {
                    _openExternalUrl.emit(rawUrl)
                    return@launch
                }

                // The repository resolves the link to a map point. If it gives none, the link
                // opens externally when online and through the site-open flow when offline.
                mountainProjectRepository
                    .getOnxPointFromMpFeatureUrl(rawUrl)
                    ?.let {
                        val featureType =
                            if (featureTypePart.equals(ClimbFeatureType.ROUTE.typeName)) {
                                ClimbFeatureType.ROUTE
                            } else {
                                ClimbFeatureType.AREA
                            }
                        // The id is the last path segment, so route/123 gives mpId "123". Title,
                        // package and parent are empty until the service fills them in.
                        setSelectedFeature(
                            climbParams =
                                MountainProjectParams(
                                    isLeaf = true,
                                    moveMap = true,
                                    mpId = url.pathSegments.last(),
                                    packageId = "",
                                    title = "",
                                    featureType = featureType,
                                    cardOrigin = ClimbCardOrigin.XREF_LINK,
                                    parentName = "",
                                    parentMpId = "",
                                ),
                        )
                    }
                    ?: run {
                        if (connectivityUtils.online) {
                            _openExternalUrl.emit(rawUrl)
                        } else {
                            _openMountainProject.emit(rawUrl)
                        }
                    }
            }
    }

    /**
     * Asks the map plugin for the climb feature closest to the tap. When it finds one, it selects
     * it on the main dispatcher and returns true. When there is no plugin or no feature, it leaves
     * the flow without the discover screen and returns false.
     */
    suspend fun handleMapTap(
        tapX: Float,
        tapY: Float,
    ): Boolean {
        mapRepository.mountainProjectMapPlugin
            ?.queryClosestClimbFeature(
                tapX = tapX,
                tapY = tapY,
            )?.let {
                withContext(mainDispatcher) {
                    setSelectedFeature(it)
                }
                return true
            }
            ?: run {
                leaveClimbFlow(shouldLaunchDiscover = false)
                return false
            }
    }

    /**
     * Cancels the load, clears the map and state, and then emits in a new coroutine because emit
     * suspends while this function does not.
     */
    fun leaveClimbFlow(shouldLaunchDiscover: Boolean) {
        job?.cancel()
        clearSelectedFeature(true)
        viewModelScope.launch {
            _leaveClimbFlow.emit(shouldLaunchDiscover)
        }
    }

    fun sendAnalyticsEvent() {
        analyticsController.sendEvent()
    }

    /**
     * Reads the state when the coroutine runs. It uses the service url when present, otherwise the
     * site base plus the feature type name and id, and then appends the package. For example, type
     * name "route", id "42" and package "7" end in route/42?package=7. With no card shown, it only
     * logs an error.
     */
    fun openMountainProject() {
        viewModelScope.launch {
            val uiState = _state.value
            val url = uiState?.uiState?.let {
                val base = it.mpUrl?.let { url ->
                    url
                } ?: run {
                    "https://www.mountainproject.com/${it.basicParams.featureType.typeName}/${it.basicParams.mpId}"
                }
                "$base?package=${it.basicParams.packageId}"
            }

            if (url == null) {
                Timber.e("Failed to open Mountain Project: No URL")
            } else {
                _openMountainProject.emit(url)
            }
        }
    }

    /**
     * Branch areas get a sub-area count stat first; leaf areas skip it. Route-type stats follow.
     * For example, a branch with 4 sub-areas and a total of 10 gives sub-areas 4, then total 10,
     * then the per-type counts.
     */
    private fun buildAreaQuickStats(
        isLeaf: Boolean,
        subAreaCount: Int,
        statsMap: Map<String, Int>,
    ): List<GridStatData.StandardShortGridStat> {
        val stats = mutableListOf<GridStatData.StandardShortGridStat>()
        if (!isLeaf) {
            stats.add(
                GridStatData.StandardShortGridStat(
                    title = R.string.climbing_sub_areas_stat.asStringWrapper(),
                    value = subAreaCount.formatNumber().wrap(),
                ),
            )
        }
        stats.addAll(getRouteTypeCountsAsQuickStats(statsMap))
        return stats
    }

    /**
     * The total is looked up under the service key first, then the tile key, because the counts
     * come either from the service response or from map tile stats.
     */
    private fun getRouteTypeCountsAsQuickStats(routeTypeCounts: Map<String, Int>): List<GridStatData.StandardShortGridStat> {
        val totalCount =
            routeTypeCounts[ClimbRouteType.TOTAL.serviceKeyName]
                ?: routeTypeCounts[ClimbRouteType.TOTAL.tileKeyName]
        // Both total keys are removed from a copy so the total is not listed again as a route type
        // and the caller's map is not changed.
        val routeTypeCountsWithoutTotal = routeTypeCounts.toMutableMap()
        routeTypeCountsWithoutTotal.remove(ClimbRouteType.TOTAL.serviceKeyName)
        routeTypeCountsWithoutTotal.remove(ClimbRouteType.TOTAL.tileKeyName)
        val routeTypeStats = routeTypeCountsWithoutTotal.sortByValue(true, false).getRouteQuickStats()
        val allQuickStats = mutableListOf<GridStatData.StandardShortGridStat>()
        // When a total exists it comes first, followed by the per-type stats in the order returned
        // by sortByValue and getRouteQuickStats.
        totalCount?.let {
            allQuickStats.add(
                GridStatData.StandardShortGridStat(
                    title = ClimbRouteType.TOTAL.displayName.asStringWrapper(),
                    value = totalCount.formatNumber().wrap(),
                ),
            )
        }
        allQuickStats.addAll(
            routeTypeStats.map {
                GridStatData.StandardShortGridStat(
                    title = it.routeType.displayName.asStringWrapper(),
                    value = it.count.formatNumber().wrap(),
                )
            },
        )
        return allQuickStats
    }

    /**
     * Looks up the params for the given id from the map node and selects that feature. The lookup
     * runs in the tracked job so a newer selection cancels it.
     */
    private fun showFeatureFromBackPress(
        parentMpId: String,
        isReturningFromNewScreen: Boolean,
    ) {
        job?.cancel()
        job =
            viewModelScope.launch {
                mapRepository.mountainProjectMapPlugin
                    ?.getClimbFeatureFromMapNode(parentMpId)
                    ?.let { params ->
                        setSelectedFeature(params)
                    }
                    ?: run {
                        // If the lookup finds nothing, returning from a new screen simply leaves
                        // the flow with the discover screen.
                        if (isReturningFromNewScreen) {
                            _leaveClimbFlow.emit(true)
                            return@launch
                        }
                        val uiState = _state.value?.uiState
                        // If the lookup finds nothing and the current card is a leaf area, that
                        // same area is reloaded as a leaf with empty fields and a null parent, and
                        // the map moves to it. Any other card leaves the flow with the discover
                        // screen.
                        if (uiState is MountainProjectUiState.Area.LeafArea) {
                            setSelectedFeature(
                                climbParams =
                                    MountainProjectParams(
                                        isLeaf = true,
                                        moveMap = true,
                                        mpId = uiState.basicParams.mpId,
                                        title = "",
                                        packageId = "",
                                        featureType = uiState.basicParams.featureType,
                                        cardOrigin = ClimbCardOrigin.CLIMB_CARD,
                                        parentMpId = null,
                                        parentName = "",
                                    ),
                            )
                        } else {
                            _leaveClimbFlow.emit(true)
                        }
                    }
            }
    }

    /**
     * Turns each child of a leaf area into a route list item, building its params from positional
     * arguments with the given parent and package. Missing pitches become 0, and missing type
     * lists become empty. Type names with no matching ClimbRouteType are dropped.
     */
    private fun createRoutesList(
        responseList: List<MountainProjectChildrenResponse>,
        parentMpId: String?,
        parentName: String?,
        packageId: String,
    ): List<ClimbRouteListItemData> {
        return responseList.map {
            val (difficulty, danger) = splitDifficultyAndDanger(it.difficulty)
            ClimbRouteListItemData(
                basicParams =
                    MountainProjectParams(
                        "",
                        it.id.toString(),
                        packageId,
                        it.title,
                        ClimbFeatureType.ROUTE,
                        ClimbCardOrigin.CLIMB_CARD,
                        parentMpId,
                        parentName,
                        false,
                        false,
                    ),
                rating = adjustRating(it.rating),
                uiaaDifficulty = difficulty,
                ewbankDifficulty = danger,
                pitches = it.pitches ?: 0,
                types = it.routeTypes?.mapNotNull { typeName ->
                    ClimbRouteType.getInstance(typeName)
                } ?: emptyList(),
            )
        }
    }

    /**
     * The map moves only when the params ask for it and the feature type maps to a map feature
     * type; otherwise it returns without emitting anything. The shared-flow event goes out before
     * the plugin call, and the plugin receives the latest stored offset.
     */
    private suspend fun maybeMoveMap(
        climbParams: MountainProjectParams,
        mpId: Long,
        point: ONXPoint,
    ) {
        if (!climbParams.moveMap) {
            return
        }

        val mapFeatureType = climbParams.featureType.toClimbMapFeatureType(climbParams.isLeaf) ?: return
        _shouldMoveMapOnClimbFeature.emit(Unit)
        mapRepository.mountainProjectMapPlugin?.ensureVisibleAndSelected(
            type = mapFeatureType,
            mpId = mpId,
            refLatLon = point,
            mapOffsetY = mapOffsetY,
        )
    }

    /**
     * Only stores the value. It takes effect the next time maybeMoveMap runs.
     */
    fun setMapOffsetY(offsetY: Float) {
        mapOffsetY = offsetY
    }

    // Shifts the rating from Mountain Project down by one.
    private fun adjustRating(rating: Float) = rating - 1
}
