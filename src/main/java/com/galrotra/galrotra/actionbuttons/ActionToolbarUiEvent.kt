/*
 * Closed set of action toolbar events; being sealed lets a when over them cover every case without
 * an else.
 */
package com.galrotra.galrotra.actionbuttons

sealed class ActionToolbarUiEvent {
    object EllipsisClicked : ActionToolbarUiEvent()

    data class ButtonListSet(val allActionsVisible: Boolean) : ActionToolbarUiEvent()

    object SheetActionClicked : ActionToolbarUiEvent()

    object SheetCollapsed : ActionToolbarUiEvent()

    object BackgroundCardLowered : ActionToolbarUiEvent()

    object BackgroundCardExpanded : ActionToolbarUiEvent()
}
