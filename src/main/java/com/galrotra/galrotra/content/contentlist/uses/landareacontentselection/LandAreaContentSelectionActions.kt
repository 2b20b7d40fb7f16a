/*
 * Turns the current content selection into the state of a three-button action widget for a land
 * area. onContentSelectionUpdate splits the selected ids into items that can be added (not yet in
 * the land area), removed (already in it) and deleted (all selected), then replaces the state
 * flow's value through actionsWidgetState. The state starts with every button disabled and is left
 * as it was while the entity set is null.
 */
package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetButtonState
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.actionbuttons.widget.data.ButtonType
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.selection.selectedContentItems
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class LandAreaContentSelectionActions {

    val state: MutableStateFlow<ActionsWidgetState> = MutableStateFlow(
        actionsWidgetState(
            addableItems = emptySet(),
            removableItems = emptySet(),
            deletableItems = emptySet(),
        )
    )

    fun onContentSelectionUpdate(
        contentSelectionState: ContentSelectionState,
        collectionEntities: Set<String>?,
    ) {
        // Add and remove can't be split without the entity set, so a null set keeps the previous
        // button state.
        if (collectionEntities == null) {
            return
        }

        // The selection is reduced to ids so it can be compared with the land area's entity id
        // set.
        val selectedContent = contentSelectionState.selectedContentItems()
            .map { it.meta().id }
            .toSet()

        val deletableItems = selectedContent
        // Example: selected {a, b, c} and entities {b, d} give removable {b}, addable {a, c} and
        // deletable {a, b, c}.
        val removableItems = collectionEntities.intersect(selectedContent)
        val addableItems = selectedContent.minus(collectionEntities)

        state.update {
            actionsWidgetState(
                addableItems = addableItems,
                removableItems = removableItems,
                deletableItems = deletableItems
            )
        }
    }
}

/**
 * Buttons are always in the order add, remove, delete. Each
 * button is enabled only when its set is non-empty, and its event carries that same set.
 */
fun actionsWidgetState(
    addableItems: Set<String>,
    removableItems: Set<String>,
    deletableItems: Set<String>,
) = ActionsWidgetState(
    buttonStates = listOf(
        ActionsWidgetButtonState(
            enabled = addableItems.any(),
            type = ButtonType.SECONDARY,
            icon = R.drawable.ic_land_area_list_item,
            buttonText = R.string.land_area_add_to_area,
            event = LandAreaContentSelectionEvent.AddToLandArea(addableItems)
        ),
        ActionsWidgetButtonState(
            enabled = removableItems.any(),
            type = ButtonType.SECONDARY,
            icon = R.drawable.ic_remove,
            buttonText = R.string.land_area_markup_ellipsis_remove,
            event = LandAreaContentSelectionEvent.RemoveFromLandArea(removableItems)
        ),
        ActionsWidgetButtonState(
            enabled = deletableItems.any(),
            type = ButtonType.PRIMARY,
            icon = com.galrotra.ui.R.drawable.ic_onx_edit,
            buttonText = R.string.land_area_delete_selected_content,
            event = LandAreaContentSelectionEvent.Delete(deletableItems)
        ),
    )
)
