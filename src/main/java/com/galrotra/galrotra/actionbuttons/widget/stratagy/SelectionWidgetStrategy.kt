package com.galrotra.galrotra.actionbuttons.widget.stratagy

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEventSkipConfirmCancelDialog
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.selection.selectedContentItems
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

class SelectionWidgetStrategy @Inject constructor(
    private val splitSDKProvider: SplitSDKProvider,
) {

    val state = MutableStateFlow(initialWidgetState)

    var lastContentSelectionState: ContentSelectionState = ContentSelectionState()
        private set
    private var landAreaSplitOn: Boolean? = null

    suspend fun update(contentSelectionState: ContentSelectionState) {
        // Recorded before the suspending fetch below, so callers reading it always see the newest
        // selection, even while the fetch is pending.
        lastContentSelectionState = contentSelectionState
        // The split flag is fetched only while it is null, so a non-null result is cached for the
        // life of this strategy.
        landAreaSplitOn ?: run {
            landAreaSplitOn = splitSDKProvider.fetchAreLandAreasFourEnabled()
        }
        if (contentSelectionState.contentSelectionEnabled) {
            // Only entries with a true value count as chosen; a map of all-false entries falls to
            // the no-selection branch.
            if (contentSelectionState.selectedItems.any { it.value }) {
                state.update {
                    actionsWidgetState(landAreaSplitOn)
                        .copy(
                            buttonsEnabled = true,
                            selectedCount = contentSelectionState.selectedContentItems().size,
                        )
                }
            } else {
                // Selection mode is on with nothing chosen, so only the instructions and Cancel
                // are shown.
                state.update { initialWidgetState.copy(buttonsEnabled = true) }
            }
        } else {
            // Selection mode is off, so the widget falls back to a default ActionsWidgetState.
            state.update { ActionsWidgetState() }
        }
    }

    fun onEvent(actionEvent: ActionsWidgetEvent) {
        // Nothing to do here
    }

    companion object {
        sealed interface SelectionWidgetStrategyEvent {
            data object Cancel : ActionsWidgetEvent
            data object Export : ActionsWidgetEvent
            /**
             * Delete is the only event that also carries the skip-confirm-cancel-dialog marker.
             */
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
