package com.galrotra.galrotra.landareas

/** Events the land-area screens send to [LandAreasViewModel.handleUIEvent]. */
sealed interface LandAreasUIEvent {
    /** The screen asks to leave, going [action] (back one step or out of the flow). */
    data class NavigationRequested(val action: NavigationAction) : LandAreasUIEvent
}
