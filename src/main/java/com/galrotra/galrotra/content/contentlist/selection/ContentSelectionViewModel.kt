/*
 * Keeps a content list's selection mode as one immutable ContentSelectionState in a StateFlow,
 * replaced through update on every change. selectableItems feeds in the list, and select,
 * selectOnly, selectAll and the viewport use case change the id-to-checked map.
 * enableContentSelection and resetInitialContentState record a baseline of checked ids.
 * requestBack compares that baseline with the current checks and either raises the cancel dialog
 * or sets backNavRequested.
 */
package com.galrotra.galrotra.content.contentlist.selection

import androidx.lifecycle.ViewModel
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEventSkipConfirmCancelDialog
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.system.DialogEvent
import com.galrotra.galrotra.content.contentlist.shared.system.DialogState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ContentSelectionViewModel(
    private val selectItemsInViewport: SelectContentItemsInViewportUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(ContentSelectionState())
    val state = _state.asStateFlow()

    fun selectableItems(items: List<ContentListItem>) {
        val newSelectableItems = items.filter { it.meta().selectable }
        // With selection disabled the selected map is left untouched, so entries for items no
        // longer selectable survive.
        if (!_state.value.contentSelectionEnabled) {
            _state.update {
                it.copy(
                    selectableItems = newSelectableItems,
                )
            }
        } else {
            // Ids still listed keep their flag, new ids start false, and missing ids are dropped;
            // e.g. {a=true, c=true} with items a, b gives {a=true, b=false}.
            val defaultSelectedState = newSelectableItems.associate {
                it.meta().id to (_state.value.selectedItems[it.meta().id] == true)
            }
            _state.update {
                it.copy(
                    selectableItems = newSelectableItems,
                    selectedItems = defaultSelectedState,
                )
            }
        }
    }

    fun select(id: String, isChecked: Boolean) {
        _state.update {
            val newSelectedItemsState = it.selectedItems
                .toMutableMap()
                .apply {
                    if (isChecked) {
                        put(id, true)
                    } else {
                        // Unchecking removes the key, while other paths store false, so readers
                        // treat only true values as checked.
                        remove(id)
                    }
                }
            it.copy(
                selectedItems = newSelectedItemsState,
            )
        }
    }

    fun selectOnly(ids: Set<String>) {
        _state.update {
            val newSelectedItemsState = it.selectedItems
                .toMutableMap()
                .apply {
                    // Keys are set false rather than removed, then each requested id is set true
                    // even if new; e.g. {a=true, b=true} with {b, c} gives {a=false, b=true,
                    // c=true}.
                    replaceAll { _, _ -> false }
                    ids.forEach { id ->
                        put(id, true)
                    }
                }

            it.copy(selectedItems = newSelectedItemsState)
        }
    }

    fun selectAll(isChecked: Boolean) {
        if (isChecked) {
            _state.update {
                val newSelectedItemsState = it.selectableItems.associate {
                    it.meta().id to true
                }
                it.copy(
                    selectedItems = newSelectedItemsState,
                )
            }
        } else {
            _state.update {
                it.copy(
                    selectedItems = emptyMap(),
                )
            }
        }
    }

    fun enableContentSelection(enable: Boolean, preselectedItems: List<ContentListItem>? = null) {
        // With null preselectedItems the map is kept and the baseline becomes empty; otherwise the
        // map is reset to the selectable preselected ids, which also become the baseline.
        _state.update { currentState ->
            val newSelectedItemsState = preselectedItems?.let { items ->
                currentState.selectedItems.toMutableMap().apply {
                    replaceAll { _, _ -> false }
                    items.filter { it.meta().selectable }.forEach { item ->
                        put(item.meta().id, true)
                    }
                }
            } ?: currentState.selectedItems

            val initialSelectedItemsState = if (preselectedItems != null) {
                newSelectedItemsState.filter { it.value }.keys
            } else {
                emptySet()
            }

            currentState.copy(
                contentSelectionEnabled = enable,
                selectedItems = newSelectedItemsState,
                initialSelectedItems = initialSelectedItemsState,
            )
        }
    }

    /**
     * Makes the currently checked ids the new baseline and stores the event that lets requestBack
     * skip the dialog.
     */
    fun resetInitialContentState(mostRecentEvent: ActionsWidgetEvent? = null) {
        _state.update { currentState ->

            val selectedIds = currentState.selectedItems
                .filter { it.value }
                .keys

            currentState.copy(
                initialSelectedItems = selectedIds,
                mostRecentActionEvent = mostRecentEvent,
            )
        }
    }

    fun dialogEvent(event: DialogEvent) {
        when (event) {
            is DialogEvent.Dismiss,
            is DialogEvent.DismissButton,
            -> _state.update {
                it.copy(
                    cancelDialog = null,
                )
            }

            is DialogEvent.ConfirmButton -> {
                // Confirming closes the dialog and requests back navigation without changing the
                // selection.
                _state.update {
                    it.copy(
                        cancelDialog = null,
                        backNavRequested = true,
                    )
                }
            }
        }
    }

    fun selectItemsInViewport() {
        // The result replaces the selection through selectOnly, so items outside the viewport stay
        // as false keys.
        val ids = selectItemsInViewport(_state.value.selectableItems).toSet()
        selectOnly(ids)
    }

    /**
     * Order matters: selectableItems runs while selection may still be enabled, emptying the map;
     * enableContentSelection(false) then keeps it and clears the baseline.
     */
    fun exitSelectionMode() {
        selectableItems(emptyList())
        enableContentSelection(false)
        _state.update {
            it.copy(
                mostRecentActionEvent = null,
                backNavRequested = false,
            )
        }
    }

    fun requestBack() {
        // Only checked ids are compared, so baseline {a} and map {a=true, b=false} match and
        // navigate back at once.
        val selectedItems = _state.value.selectedItems.filter { it.value }.keys
        val defaultSelectedItems = _state.value.initialSelectedItems.toSet()
        // A skip-type most recent event suppresses the dialog even when the selection changed.
        val showCancelDialog = defaultSelectedItems != selectedItems &&
            _state.value.mostRecentActionEvent !is ActionsWidgetEventSkipConfirmCancelDialog

        if (showCancelDialog) {
            _state.update {
                it.copy(
                    cancelDialog = cancelDialog(),
                )
            }
        } else {
            _state.update {
                it.copy(
                    mostRecentActionEvent = null,
                    backNavRequested = true,
                )
            }
        }
    }
}

/**
 * Builds the confirmation state that requestBack places in cancelDialog.
 */
fun cancelDialog(): DialogState = DialogState(
    title = R.string.bulk_action_cancelConfirmationDialog_title.asStringWrapper(),
    positiveButton = R.string.common_yes.asStringWrapper(),
    negativeButton = R.string.dialog_button_no_go_back.asStringWrapper(),
)
