/*
 * Backs a content list in selection mode. It holds filter rules and context-menu state in state
 * flows and forwards item and action-bar events to their handlers. It also turns the current
 * selection into bulk add-to-collection, share and delete flows. Each bulk action reads the
 * selection last recorded by selectionWidgetStrategy and splits it into items whose owner id
 * matches the current user and the rest. When unowned items are present, a warning dialog comes
 * first, and its confirm callback acts only on the owned items. All results reach the screen as
 * ContentDispatchEvent values emitted on contentDispatchEvent.
 */
package com.galrotra.galrotra.content.contentlist.uses.markuplist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent.ContentCollectionAddInitiated
import com.galrotra.analyticsevents.external.AnalyticsEvent.DeleteUnownedContentDisplayed
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.ShareUnownedContentDisplayed
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.calculateDistance
import com.galrotra.geometry.calculateSquareArea
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.creators.RouteCreator
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.RulesRepository
import com.galrotra.galrotra.content.contentlist.filters.rules.UserContentRules
import com.galrotra.galrotra.content.contentlist.filters.rules.toRuleList
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.selection.selectedMarkups
import com.galrotra.galrotra.content.contentlist.selection.selectedRoutes
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.uses.UgcViewModel
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.presentation.addToFolder.PresentBulkAddToCollectionDialog
import com.galrotra.galrotra.marketing.MarketingEvent.DeletedMarkup.DeletedArea
import com.galrotra.galrotra.marketing.MarketingEvent.DeletedMarkup.DeletedLine
import com.galrotra.galrotra.marketing.MarketingEvent.DeletedMarkup.DeletedTrack
import com.galrotra.galrotra.marketing.MarketingEvent.DeletedMarkup.DeletedWaypoint
import com.galrotra.galrotra.marketing.MarketingEvent.DeletedMarkupDeprecated
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.ui.compose.contextmenu.ContextMenuState
import com.galrotra.ui.compose.contextmenu.MenuItemEvent
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.RouteRepository
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The screen reads rules, contextMenu and actionsWidgetState, listens on contentDispatchEvent for
 * dialogs, share payloads and exit requests, and calls the suspend bulk actions from a coroutine
 * of its own.
 */
@HiltViewModel
class SelectContentViewModelV2 @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    internal val wrapperMarkupRepository: WrapperMarkupRepository,
    internal val routeRepository: RouteRepository,
    @UserContentRules internal val rulesRepository: RulesRepository,
    private val send: SendAnalyticsEventUseCase,
    private val synchronizer: Synchronizer,
    private val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    internal val selectionWidgetStrategy: SelectionWidgetStrategy,
    private val viewerRepository: ViewerRepository,
    private val userRepository: UserRepository
) : ViewModel(), UgcViewModel {

    /**
     * Internal so other code in the module can update the rules; setContentTypeFilter replaces its
     * mutable part and rebuilds the applied list.
     */
    internal val _rules = MutableStateFlow(MarkupUgcRulesState())
    val rules = _rules.asStateFlow()

    private val _contextMenu = MutableStateFlow(ContextMenuState())
    val contextMenu: StateFlow<ContextMenuState> = _contextMenu.asStateFlow()
    /**
     * This is the strategy's own flow object, not a copy, so whatever the strategy writes appears
     * here at once.
     */
    val actionsWidgetState: MutableStateFlow<ActionsWidgetState> = selectionWidgetStrategy.state
    /**
     * Created with no replay and no buffer, so emit suspends until every current collector takes
     * the event, and an event emitted with no collector is lost.
     */
    override val contentDispatchEvent = MutableSharedFlow<ContentDispatchEvent>()

    init {
        // observeRules runs in a child coroutine of viewModelScope, so it lasts until the view
        // model is cleared and is cancelled with it.
        viewModelScope.launch {
            launch { observeRules() }
        }
    }

    /**
     * Applies the given content types as the initial type filter.
     */
    fun setContentTypeFilter(initialTypeFilter: List<Any>) {
        // Example: if mutableRules holds [A], appliedRules becomes toRuleList([A,
        // ContentType(filter)]) and mutableRules becomes just [ContentType(filter)], so the
        // previous mutable rules survive only in appliedRules.
        val typeFilterRule = Rule.ContentType(initialTypeFilter)
        val draftKey = listOf(typeFilterRule)

        _rules.update {
            it.copy(
                appliedRules = (it.mutableRules + draftKey).toRuleList(),
                mutableRules = draftKey
            )
        }
    }


    /**
     * Each event gets its own coroutine so the handler can suspend, which means handlers for
     * events sent close together may interleave.
     */
    override fun onItemEvent(event: ContentEvent, isSelectionModeEnabled: Boolean) {
        viewModelScope.launch {
            handleItemEvent(
                event = event,
                isSelectionModeEnabled = isSelectionModeEnabled
            )
        }
    }

    override fun onActionBarEvent(actionEvent: ActionsWidgetEvent) {
        viewModelScope.launch {
            handleActionBarEvent(
                event = actionEvent
            )
        }

        // The strategy receives the event directly and does not wait for the launched handler to
        // finish.
        selectionWidgetStrategy.onEvent(actionEvent)
    }

    fun clearMenuItemEvent() {
        // Resets the whole menu state, not only the pending event.
        _contextMenu.update { ContextMenuState() }
    }

    override fun onMenuItemEvent(menuEvent: MenuItemEvent?) {
        // Keeps the rest of the menu state; passing null clears only the pending event.
        _contextMenu.update {
            it.copy(menuItemEvent = menuEvent)
        }
    }

    /**
     * Example: 3 markups and 1 route selected, with 2 markups and the route owned, gives
     * numItemsToAdd = 3 and one unowned item, so a warning dialog is shown. Confirming it then
     * requests the bulk add for the 3 owned items.
     */
    suspend fun addSelectedItemsToFolder() {
        val markups = selectedMarkups(selectionWidgetStrategy.lastContentSelectionState)
        val routeMarkups = selectedRoutes(selectionWidgetStrategy.lastContentSelectionState)
        // An empty user id becomes null, so the method returns without emitting anything.
        val currentUserId = userRepository.currentUser.userId.ifEmpty { null } ?: return

        val markupsToAdd = markups.filter { it.userUUID == currentUserId }
        val filtered = routeMarkups.filter { it.userId == currentUserId }
        // Owned routes are wrapped as markups through RouteCreator using their contentItemId, so
        // the dialog gets a single list in which routes come before markups.
        val routesToAdd = filtered.map {
            RouteCreator.create(userId = currentUserId, routeId = it.contentItemId)
        } + markupsToAdd

        // Built before the branch, so both the direct path and the warning path offer the same
        // owned items.
        val dialog = PresentBulkAddToCollectionDialog(
            routesToAdd,
            MarketingOrigin.MARKUP_EDIT_CARD,
            true
        )

        val numItemsToAdd = markupsToAdd.size + filtered.size
        // Counts selected items whose owner id differs from the current user.
        val numberOfUnownedItems = markups.size + routeMarkups.size - numItemsToAdd
        if (numberOfUnownedItems > 0) {
            contentDispatchEvent.emit(showAlertDialog(
                bulkAddDialog(
                    noteItemCount = numberOfUnownedItems,
                    primaryActionCallback = {
                        if (numItemsToAdd > 0) {
                            send(ContentCollectionAddInitiated())
                            // The dialog callback is not a suspend function, so the emission is
                            // launched in viewModelScope.
                            viewModelScope.launch {
                                contentDispatchEvent.emit(requestBulkAddToCollection(dialog))
                            }
                        }
                    }
                )
            ))
        } else {
            // With nothing unowned, no warning appears, and the analytics event is sent before the
            // add request.
            send(ContentCollectionAddInitiated())
            contentDispatchEvent.emit(requestBulkAddToCollection(dialog))
        }
    }

    /**
     * Example: 2 markups and 1 route, all unowned, gives 3 >= 3, so confirming reports the unowned
     * share. If only 1 of them is unowned, confirming shares the 2 owned items.
     */
    suspend fun shareSelectedItems() {
        val markups = selectedMarkups(selectionWidgetStrategy.lastContentSelectionState)
        val routes = selectedRoutes(selectionWidgetStrategy.lastContentSelectionState)
        val currentUserId = userRepository.currentUser.userId.ifEmpty { null } ?: return
        val ownMarkups = markups.filter { it.userUUID == currentUserId }
        val ownRoutes = routes.filter { it.userId == currentUserId }
        val selectedItemsCount = markups.size + routes.size
        val ownedItemsCount = ownMarkups.size + ownRoutes.size
        val numberOfUnownedItems = selectedItemsCount - ownedItemsCount
        if (numberOfUnownedItems > 0) {
            contentDispatchEvent.emit(showAlertDialog(
                shareDialog(
                    noteItemCount = numberOfUnownedItems,
                    primaryActionCallback = {
                        if (numberOfUnownedItems >= selectedItemsCount) {
                            viewModelScope.launch {
                                reportUnownedShare()
                            }
                        } else {
                            shareClicked(ownMarkups, ownRoutes)
                        }
                    }
                )
            ))

            // Sent after the warning emit returns, that is, once collectors have received the
            // dialog event.
            send(
                ShareUnownedContentDisplayed(shareType = ShareUnownedContentDisplayed.ShareType.MARKUP)
            )
        } else {
            // An empty selection also takes this path and builds a share payload from two empty
            // lists.
            shareClicked(ownMarkups, ownRoutes)
        }
    }

    /**
     * Example: 4 selected, 1 unowned gives a warning noting 1, and confirming deletes the other 3.
     * With none unowned, a confirmation dialog showing allMarkups.size is used instead.
     */
    suspend fun deleteSelectedItems() {
        val markups = selectedMarkups(selectionWidgetStrategy.lastContentSelectionState)
        val routes = selectedRoutes(selectionWidgetStrategy.lastContentSelectionState)
        val currentUserId = userRepository.currentUser.userId.ifEmpty { null } ?: return

        val ownMarkups = markups.filter { it.userUUID == currentUserId }
        val filtered = routes.filter { it.userId == currentUserId }
        // Routes are wrapped as markups so the repository, sync and analytics code can handle
        // routes and markups in one list.
        val ownRoutes = filtered.map {
            RouteCreator.create(userId = currentUserId, routeId = it.contentItemId)
        }

        val allMarkups = ownRoutes + ownMarkups
        val numItemsToDelete = ownMarkups.size + filtered.size
        // Counts selected items that do not belong to the current user.
        val numUnownedItems = markups.size + routes.size - numItemsToDelete

        if (numUnownedItems > 0) {
            contentDispatchEvent.emit(showAlertDialog(
                deleteShareDialog(
                    noteItemCount = numUnownedItems,
                    primaryActionCallback = {
                        if (numUnownedItems >= markups.size + routes.size) {
                            viewModelScope.launch {
                                emitDeleteError()
                            }
                        } else {
                            deleteAllSelected(allMarkups)
                        }
                    }
                )
            ))

            send(DeleteUnownedContentDisplayed(shareType = DeleteUnownedContentDisplayed.ShareType.MARKUP))
        } else {
            contentDispatchEvent.emit(showAlertDialog(
                deleteDialog(
                    count = allMarkups.size,
                    primaryActionCallback = {
                        deleteAllSelected(allMarkups)
                    }
                )
            ))
        }
    }

    // Marks the markups deleted, syncs them and reports one analytics event per markup type
    private fun deleteAllSelected(selectedMarkups: List<Markup>) {
        viewModelScope.launch {
            // If marking fails, the coroutine returns here, so no sync, no analytics and no exit
            // request follow.
            wrapperMarkupRepository.setMarkupsDeleted(selectedMarkups).getOrNull() ?: return@launch
            // Syncing runs only after the markups are marked deleted, so the deleted state is what
            // gets synced.
            synchronizer.syncMarkups(selectedMarkups)
            // Each cast relies on the markup type matching its class; DISTANCE markups are cast to
            // Line.
            selectedMarkups.forEach { markup ->
                when (markup.type) {
                    MarkupType.WAYPOINT -> {
                        send(
                            DeletedWaypoint(
                                waypoint = markup as Waypoint,
                                origin = MarkupCrudOrigin.BULK_DELETE,
                            )
                        )
                    }
                    MarkupType.DISTANCE -> {
                        send(
                            DeletedLine(
                                line = markup as Line,
                                origin = MarkupCrudOrigin.BULK_DELETE,
                            )
                        )
                    }
                    MarkupType.AREA -> {
                        // If fetching the area points fails, points is null and the event reports
                        // 0 points, 0 area and 0 perimeter.
                        wrapperMarkupRepository.fetchAreaPoints(markup.uuid).getOrNull()
                            .let { points ->
                                val pointsCount = points?.size ?: 0
                                // Metric values are converted with toInt, so any fraction is
                                // dropped.
                                val areaSize =
                                    points?.calculateSquareArea(UnitSystem.METRIC)?.value?.toInt()
                                        ?: 0
                                val perimeter =
                                    points?.calculateDistance(UnitSystem.METRIC)?.value?.toInt() ?: 0
                                send(
                                    DeletedArea(
                                        area = markup as Area,
                                        origin = MarkupCrudOrigin.BULK_DELETE,
                                        totalArea = areaSize,
                                        totalPerimeter = perimeter,
                                        numberOfPoints = pointsCount,
                                    )
                                )
                            }
                    }
                    MarkupType.TRACK -> {
                        // If fetching the track points fails, the track is reported with a
                        // distance of 0.
                        wrapperMarkupRepository.fetchTrackPoints(markup.uuid).getOrNull()
                            .let {
                                val length = it?.calculateDistance(UnitSystem.METRIC)?.value?.toInt()
                                    ?: 0
                                send(
                                    DeletedTrack(
                                        track = markup as Track,
                                        origin = MarkupCrudOrigin.BULK_DELETE,
                                        totalDistance = length
                                    )
                                )
                            }
                    }
                    else -> {
                        // Any other markup type, including wrapped routes, gets the deprecated
                        // delete event.
                        send(
                            DeletedMarkupDeprecated(markup = markup)
                        )
                    }
                }
            }

            // Runs only after every analytics event has been sent, and only when marking the
            // markups deleted succeeded.
            exitSelection()
        }
    }

    private fun shareClicked(
        selectedMarkups: List<Markup>,
        selectedRoutes: List<Route>
    ) {
        viewModelScope.launch {
            // The origin is read from saved state under "markup_crud_origin" and is null when that
            // key is absent.
            buildSharePayloadUseCase.invoke(
                markups = selectedMarkups,
                uccRoutes = selectedRoutes,
                origin = savedStateHandle.get<MarkupCrudOrigin>("markup_crud_origin")
            ).firstOrNull()?.let {
                contentDispatchEvent.emit(shareItems(sharePayload = it))
            }
        }
    }

    override fun updateActionBar(contentSelectionState: ContentSelectionState) {
        viewModelScope.launch {
            // The update call is launched so the strategy can suspend while it recomputes
            // actionsWidgetState.
            selectionWidgetStrategy.update(contentSelectionState)
        }
    }

    fun exitSelection() {
        // The exit request is launched in a coroutine, so non-suspending callers such as
        // deleteAllSelected can use it.
        viewModelScope.launch {
            contentDispatchEvent.emit(exit())
        }
    }
}
