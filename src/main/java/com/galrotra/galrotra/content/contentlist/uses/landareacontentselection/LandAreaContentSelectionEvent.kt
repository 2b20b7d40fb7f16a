package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent

/** The land area's manage-content actions on the selected content ([entities], by id). */
sealed interface LandAreaContentSelectionEvent : ActionsWidgetEvent {
    val entities: Set<String>

    data class AddToLandArea(override val entities: Set<String>) : LandAreaContentSelectionEvent
    data class RemoveFromLandArea(override val entities: Set<String>) : LandAreaContentSelectionEvent
    data class Delete(override val entities: Set<String>) : LandAreaContentSelectionEvent
}
