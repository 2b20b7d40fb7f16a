package com.galrotra.galrotra.featurequery

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.landareas.usecases.IsLandAreasPhase1And2EnabledUseCase
import com.galrotra.galrotra.actionbuttons.ActionToolbarUiEvent
import com.galrotra.galrotra.actionbuttons.ActionToolbarUiState
import com.galrotra.galrotra.actionbuttons.FeatureActionButton
import com.galrotra.galrotra.featurequery.overview.OverviewFragmentArgs
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCase
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.NavigateToPoint
import com.galrotra.map.layers.LayerCategory
import com.galrotra.map.layers.LayerInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import javax.inject.Inject

/**
 * The query card's state: the point queried and the map layers' features found there, as the main
 * screen put them in [FeatureQueryRepository] when it opened the card, and the card's action buttons.
 */
@HiltViewModel
class MapQueryContainerViewModel @Inject constructor(
    featureQueryRepository: FeatureQueryRepository,
    private val isLandAreasEnabled: IsLandAreasPhase1And2EnabledUseCase,
    /** Where shared content is recorded (shareRichContentRoute). */
    val userActionRepository: com.galrotra.useractions.UserActionRepository,
    /** The card's "navigate to" (postNavigateToPoint). */
    val navigateToHereUseCase: NavigateToHereUseCase,
    richContentRepository: RichContentRepository,
) : ViewModel() {

    /** The queried point, the user's position then and the subscription the card is shown for. */
    val basicData: StateFlow<FeatureQueryBasicData?> = featureQueryRepository.featureQueryBasics

    /** The features of the map's layers at the queried point (null until a query ran). */
    val vectorLayerInfos: StateFlow<List<LayerInfo>?> = featureQueryRepository.vectorLayerInfos

    /** What the card was opened on: its source and the rich content place read from the map's tiles, if any. */
    val overviewFragmentArgs: StateFlow<OverviewFragmentArgs?> = richContentRepository.getOverviewFragmentArgs()

    internal val _navigateToPoint = MutableSharedFlow<NavigateToPoint>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** A "navigate to" the member has still to choose in-app or external navigation for (postNavigateToPoint). */
    val navigateToPoint: SharedFlow<NavigateToPoint> = _navigateToPoint.asSharedFlow()

    /** The rich content place's points (its line, else its point on surface). */
    fun getRichContentPoints(): List<ONXPoint> {
        val geometry = overviewFragmentArgs.value?.richContentPlaceModelFromTiles?.geometry ?: return emptyList()
        return geometry.points?.takeIf { it.isNotEmpty() } ?: listOf(geometry.pointOnSurface)
    }

    /**
     * Whether back pops the card's inner screens at once (popBackStackImmediate) rather than queued;
     * the split flag that turns it on is not in the tree, so it stays off.
     */
    val mapQueryFragmentPopImmediateSplit: Boolean = false

    /** The action buttons the card shows, in their order. */
    data class ActionButtonsState(val buttons: List<FeatureActionButton> = emptyList())

    private val _actionButtons = MutableStateFlow(ActionButtonsState())
    val actionButtons: StateFlow<ActionButtonsState> = _actionButtons.asStateFlow()

    /** The buttons for what was queried: a private parcel's, a trail's, or the general ones. */
    val queriedActionButtons: Flow<ActionButtonsState> = vectorLayerInfos.map { infos ->
        val categories = infos.orEmpty().map { it.category }
        ActionButtonsState(
            when {
                LayerCategory.OWNER in categories -> getPrivateLandActionButtons(landAreasEnabled = isLandAreasEnabled())
                LayerCategory.TRAIL in categories -> getTrailActionButtons(isRichContent = false)
                else -> getGeneralQueryActionButtons()
            },
        )
    }

    fun setActionButtons(state: ActionButtonsState) {
        _actionButtons.value = state
    }

    private val _actionRequests = MutableSharedFlow<FeatureActionButton>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The buttons tapped, for the card to carry out at the queried point. */
    val actionRequests: SharedFlow<FeatureActionButton> = _actionRequests.asSharedFlow()

    fun actionAddPhotoClicked() { _actionRequests.tryEmit(FeatureActionButton.ADD_PHOTO) }
    fun actionAddToFolderClicked() { _actionRequests.tryEmit(FeatureActionButton.ADD_TO_FOLDER) }
    fun actionAddToLandAreaClicked() { _actionRequests.tryEmit(FeatureActionButton.ADD_TO_LAND_AREA) }
    fun actionAddTrailReportClicked() { _actionRequests.tryEmit(FeatureActionButton.ADD_TRAIL_REPORT) }
    fun actionAddWaypointClicked() { _actionRequests.tryEmit(FeatureActionButton.ADD_WAYPOINT) }
    fun actionNavToClicked() { _actionRequests.tryEmit(FeatureActionButton.NAVIGATE_TO) }
    fun actionReportErrorClicked() { _actionRequests.tryEmit(FeatureActionButton.REPORT_ERROR) }
    fun actionRouteToHereClicked() { _actionRequests.tryEmit(FeatureActionButton.ROUTE_TO) }
    fun actionSaveOfflineClicked() { _actionRequests.tryEmit(FeatureActionButton.SAVE_OFFLINE) }
    fun actionShareClicked() { _actionRequests.tryEmit(FeatureActionButton.SHARE) }

    private val _actionToolbarUiState = MutableStateFlow(ActionToolbarUiState())

    /** The action toolbar's sheet: whether it is expanded and whether all actions fit. */
    val actionToolbarUiState: StateFlow<ActionToolbarUiState> = _actionToolbarUiState.asStateFlow()

    fun handleActionToolbarUiEvent(event: ActionToolbarUiEvent) {
        _actionToolbarUiState.update { state ->
            when (event) {
                ActionToolbarUiEvent.EllipsisClicked -> state.copy(actionSheetExpanded = !state.actionSheetExpanded)
                is ActionToolbarUiEvent.ButtonListSet -> state.copy(allActionsVisible = event.allActionsVisible, ellipsisVisible = !event.allActionsVisible)
                ActionToolbarUiEvent.SheetActionClicked, ActionToolbarUiEvent.SheetCollapsed -> state.copy(actionSheetExpanded = false)
                ActionToolbarUiEvent.BackgroundCardLowered, ActionToolbarUiEvent.BackgroundCardExpanded -> state
            }
        }
    }
}
