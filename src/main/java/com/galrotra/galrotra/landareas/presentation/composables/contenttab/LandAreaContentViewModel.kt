/*
 * Drives a land area's content tab. Item taps and ellipsis or eyeball clicks come in through
 * onItemEvent, and context-menu choices come back through onMenuItemEvent. Two state flows carry
 * the results: state holds the collection id from setCollectionId and the current item menu, while
 * event holds one pending action for the UI. setCollectionId must run first, or removals are
 * skipped and detail events carry a null id. The UI should call clearEvent after handling each
 * event, so that the next one is seen as a change.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.EllipsisClicked
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.EyeballClicked
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.OnClickEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItemMenuSubject
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.EyeballVisibility
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.RemoveFromHuntArea
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.addPhotoMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.deleteMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.drivingDirectionsMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.editOrViewMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.goToWaypointMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.hideOrShowMenu
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.removeFromArea
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.showMarkupDetailEvent
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.landareas.presentation.composables.LandAreaRemoveContentUseCase
import com.galrotra.ui.compose.contextmenu.Menu
import com.galrotra.ui.compose.contextmenu.MenuItemEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LandAreaContentViewModel(
    private val markupRepository: WrapperMarkupRepository,
    private val userInfo: UserRepository,
    private val viewerRepository: ViewerRepository,
    private val removeFromLandArea: LandAreaRemoveContentUseCase
) : ViewModel() {
    /**
     * itemMenu is filled on an ellipsis click and reset to null after any menu choice.
     */
    private val _state = MutableStateFlow(LandAreaContentState())
    val state: StateFlow<LandAreaContentState> = _state.asStateFlow()

    /**
     * Holds at most one pending event. StateFlow skips a value equal to the current one, so an
     * identical event goes unseen until clearEvent resets the flow.
     */
    private val _event = MutableStateFlow(LandAreaEvent())
    val event: StateFlow<LandAreaEvent> = _event.asStateFlow()

    fun setCollectionId(landAreaCollectionId: String) {
        _state.update { it.copy(collectionId = landAreaCollectionId) }
    }

    fun onItemEvent(event: ContentEvent) {

        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {

            when (event) {
                is OnClickEvent -> {
                    // The lambda parameter shadows the incoming event and holds the detail event.
                    // When that is null, nothing is emitted. The current collection id is
                    // attached, and it is null if setCollectionId was never called.
                    showMarkupDetailEvent(event.contentItem)?.also { event ->

                        _event.update {
                            LandAreaEvent(
                                menuEvent = event,
                                state.value.collectionId
                            )
                        }
                    }
                }

                is EllipsisClicked -> {
                    // With no signed-in user id, no menu is built and itemMenu keeps its old
                    // value. No go-to is treated as in progress, and the click offset is passed on
                    // to the menu.
                    userInfo.getCurrentUser()?.userId?.also { userId ->
                        _state.update { capturedState ->
                            capturedState.copy(
                                itemMenu = makeContextMenu(
                                    event.contentItem,
                                    userId,
                                    isPayingUser = viewerRepository.isViewerAPayingOrTrialUser(),
                                    gotoInProgressId = null,
                                    offset = event.offset
                                )
                            )
                        }
                    }
                }

                is EyeballClicked -> _event.update {
                    // Unlike the item-click case, this event carries no collection id.
                    LandAreaEvent(
                        EyeballVisibility(
                            event.contentItem
                        )
                    )
                }
            }
        }
    }

    /**
     * Accepts null, which falls into the else branch and emits an event equal to the cleared one.
     */
    fun onMenuItemEvent(event: MenuItemEvent?) {
        viewModelScope.launch {

            when (event) {
                is RemoveFromHuntArea -> {
                    // Removal happens only after a collection id is set. A content type that is
                    // not a MarkupType is passed as null, and this choice emits no event.
                    _state.value.collectionId?.also { collectionId ->
                        removeFromLandArea.invoke(
                            collectionId,
                            viewerRepository.userId,
                            event.contentItem.meta().id,
                            event.contentItem.meta().type as? MarkupType,
                            AnalyticsEvent.ContentCollectionContentRemoved.ContentRemoveOrigin.LAND_AREA_MANAGE_CONTENT
                        )
                    }
                }

                else -> {
                    // Every other menu choice goes to the UI without a collection id.
                    _event.update { LandAreaEvent(event) }

                }
            }
        }

        // This line sits outside the coroutine, so the menu is closed on every call, whichever
        // branch runs and whether or not a removal takes place.
        _state.update { it.copy(itemMenu = null) }
    }

    /**
     * Resets to the all-null event, so a following event is seen as a change even if it equals the
     * last one.
     */
    fun clearEvent() {
        _event.update { LandAreaEvent() }
    }
}

/**
 * Builds the ellipsis menu for one item from the shared menu-item factories.
 */
private fun makeContextMenu(
    contentItem: ContentListItem,
    userId: String,
    gotoInProgressId: String?,
    isPayingUser: Boolean,
    offset: Offset?
): Menu {
    // Any factory that returns null is left out. The rest keep the listed order, so edit or view
    // comes first and delete comes last when present.
    val items = listOfNotNull(
        editOrViewMenuItem(contentItem, userId),
        removeFromArea(contentItem),
        addPhotoMenuItem(contentItem, userId),
        goToWaypointMenuItem(contentItem, gotoInProgressId),
        drivingDirectionsMenuItem(contentItem, isPayingUser),
        hideOrShowMenu(contentItem),
        deleteMenuItem(contentItem)
    )
    // The item becomes the menu's subject, and the offset passes through unchanged.
    return Menu(
        items = items,
        subject = ContentListItemMenuSubject(contentItem),
        offset = offset
    )
}
