package com.galrotra.galrotra.landareas

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent

/** The actions of a land area's details: its action buttons send these. */
sealed interface LandAreaActionsUIEvent : ActionsWidgetEvent {
    data object Share : LandAreaActionsUIEvent
    data object Edit : LandAreaActionsUIEvent
    data object AddWaypoint : LandAreaActionsUIEvent
    data object ManageContent : LandAreaActionsUIEvent
    data object Delete : LandAreaActionsUIEvent
    data object Leave : LandAreaActionsUIEvent
    data object Export : LandAreaActionsUIEvent
}
