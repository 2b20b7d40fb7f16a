/*
 * Turns the current content-selection state into the state of an action-button widget and
 * publishes it through a StateFlow. Each call to update records the selection, reads a land-area
 * feature flag once and caches it, then picks one of three widget states. If selection is off, it
 * shows a default widget. If selection is on but nothing is picked, it shows an instruction panel
 * with only a Cancel button. If at least one item is picked, it shows the action buttons with the
 * selected count.
 */
package com.galrotra.galrotra.actionbuttons.widget.stratagy

import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionInstructionsState
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetButtonState
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEventSkipConfirmCancelDialog
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.actionbuttons.widget.data.ButtonType
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.selection.selectedContentItems
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

class SelectionWidgetStrategy @Inject constructor(
    private val splitSDKProvider: SplitSDKProvider,
) {

    /**
     * Starts as the instruction-and-Cancel layout, so collectors see that layout before the first
     * update call.
     */
    val state = MutableStateFlow(initialWidgetState)

    /**
     * Assigned first in update, before any suspension, so readers get the newest selection even
     * while the flag fetch is still suspended.
     */
    var lastContentSelectionState: ContentSelectionState = ContentSelectionState()
        private set
    private var landAreaSplitOn: Boolean? = null

    suspend fun update(contentSelectionState: ContentSelectionState) {
        lastContentSelectionState = contentSelectionState
        // The flag is fetched only while the cached value is null. After a non-null result, later
        // updates reuse it. A null result leads to another fetch on the next update.
        landAreaSplitOn ?: run {
            landAreaSplitOn = splitSDKProvider.fetchAreLandAreasFourEnabled()
        }
        if (contentSelectionState.contentSelectionEnabled) {
            // Any map entry whose value is true counts as a picked item. For example, entries with
            // false, true and false values take this branch. The count shown comes from
            // selectedContentItems() rather than from this check.
            if (contentSelectionState.selectedItems.any { it.value }) {
                state.update {
                    actionsWidgetState(landAreaSplitOn)
                        .copy(
                            buttonsEnabled = true,
                            selectedCount = contentSelectionState.selectedContentItems().size,
                        )
                }
            } else {
                // Also sets buttonsEnabled, which the shared initialWidgetState does not set
                // itself.
                state.update { initialWidgetState.copy(buttonsEnabled = true) }
            }
        } else {
            // Selection mode is off, so every field takes the ActionsWidgetState constructor
            // defaults and none of the layouts below is used.
            state.update { ActionsWidgetState() }
        }
    }

    fun onEvent(actionEvent: ActionsWidgetEvent) {
        // Nothing to do here
    }

    companion object {
        /**
         * Groups the events the buttons send. Only Delete also implements
         * ActionsWidgetEventSkipConfirmCancelDialog.
         */
        sealed interface SelectionWidgetStrategyEvent {
            data object Cancel : ActionsWidgetEvent
            data object Export : ActionsWidgetEvent
            data object Delete : ActionsWidgetEvent,
                ActionsWidgetEventSkipConfirmCancelDialog
            data object AddToFolder : ActionsWidgetEvent
            data object Share : ActionsWidgetEvent
            data object Hide : ActionsWidgetEvent
            data object Show : ActionsWidgetEvent
            data object AddToLandArea : ActionsWidgetEvent
        }
    }
}

/**
 * Layout used when nothing is picked: the instruction footer is visible and there is a single
 * secondary Cancel button.
 */
internal val initialWidgetState = ActionsWidgetState(
    instructionsState = ActionInstructionsState(
        visible = true,
        null,
        instructions = R.string.content_bulk_actions_footer_instructions.asStringWrapper(),
        icon = R.drawable.ic_select_markup,
    ),
    buttonStates = listOf(
        ActionsWidgetButtonState(
            true,
            type = ButtonType.SECONDARY,
            icon = null,
            buttonText = R.string.cancel,
            event = SelectionWidgetStrategyEvent.Cancel,
        ),
    ),
)

/**
 * Layout used when items are picked: the instruction footer is hidden and the buttons appear in
 * list order, with Share as primary and Delete as danger. Any null entry is dropped by
 * listOfNotNull.
 */
internal fun actionsWidgetState(landAreaSplitOn: Boolean?) = ActionsWidgetState(
    instructionsState = ActionInstructionsState(
        visible = false,
        null,
        instructions = R.string.content_bulk_actions_footer_instructions.asStringWrapper(),
        icon = R.drawable.ic_select_markup,
    ),
    buttonStates = listOfNotNull(
        ActionsWidgetButtonState(
            true,
            type = ButtonType.PRIMARY,
            icon = com.galrotra.ui.R.drawable.ic_onx_share,
            buttonText = R.string.share_chip,
            event = SelectionWidgetStrategyEvent.Share,
        ),
        handleVerticalSpecificBehavior(
            {
                // The first of the four lambdas passed to handleVerticalSpecificBehavior gives the
                // add-to-land-area button only when the cached flag is true. Both false and a
                // still-null flag give null here, and the other three lambdas always give null.
                when (landAreaSplitOn) {
                    true -> {
                        ActionsWidgetButtonState(
                            true,
                            type = ButtonType.SECONDARY,
                            icon = R.drawable.ic_land_area_list_item,
                            buttonText = R.string.land_area_add_to_area,
                            event = SelectionWidgetStrategyEvent.AddToLandArea,
                        )
                    }

                    else -> {
                        null
                    }
                }
            },
            { null },
            { null },
            { null },
        ),
        ActionsWidgetButtonState(
            true,
            type = ButtonType.SECONDARY,
            icon = R.drawable.ic_add,
            buttonText = R.string.manage_markup_add_to_collection,
            event = SelectionWidgetStrategyEvent.AddToFolder,
        ),
        ActionsWidgetButtonState(
            true,
            type = ButtonType.SECONDARY,
            icon = R.drawable.ic_eye_off,
            buttonText = R.string.chip_hide,
            event = SelectionWidgetStrategyEvent.Hide,
        ),
        ActionsWidgetButtonState(
            true,
            type = ButtonType.SECONDARY,
            icon = R.drawable.ic_eye_on,
            buttonText = R.string.chip_show,
            event = SelectionWidgetStrategyEvent.Show,
        ),
        ActionsWidgetButtonState(
            true,
            type = ButtonType.SECONDARY,
            icon = com.galrotra.ui.R.drawable.ic_export,
            buttonText = R.string.export,
            event = SelectionWidgetStrategyEvent.Export,
        ),
        ActionsWidgetButtonState(
            true,
            type = ButtonType.DANGER,
            icon = com.galrotra.ui.R.drawable.ic_onx_delete,
            buttonText = R.string.delete,
            event = SelectionWidgetStrategyEvent.Delete,
        ),
    ),
)
