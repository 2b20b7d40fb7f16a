package com.galrotra.galrotra.markups.details

/**
 * The markup details pager's tabs. Only the waypoint tabs are written here, as [MarkupAdapterTabsWaypoint]
 * lists them (the weather, the waypoint's wind calendar, land info, hunt unit); no pager in the build shows them.
 */
class MarkupDetailsPagerAdapter private constructor() {

    sealed interface WaypointTab {
        data object Weather : WaypointTab
        data class WindCalendar(val markupUuid: String) : WaypointTab
        data object LandInfo : WaypointTab
        data object HuntUnit : WaypointTab
    }
}
