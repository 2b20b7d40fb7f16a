@file:JvmName("LandAreaContentSelectionActionsKt")

package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetButtonState
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.actionbuttons.widget.data.ButtonType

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
