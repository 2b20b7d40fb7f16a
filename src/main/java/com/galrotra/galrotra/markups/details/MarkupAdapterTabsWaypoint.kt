/*
 * Appends the four waypoint detail tabs, in display order, to a list the caller supplies.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup

internal class MarkupAdapterTabsWaypoint(
    private val markup: Markup,
    private val tabsList: MutableList<MarkupDetailsPagerAdapter.WaypointTab>
) :
    () -> Unit {
    override fun invoke() {
        // Other markup types add nothing. Tabs are appended, so calling this twice adds
        // duplicates.
        if (markup.type == MarkupType.WAYPOINT) {
            tabsList.add(MarkupDetailsPagerAdapter.WaypointTab.Weather)
            tabsList.add(MarkupDetailsPagerAdapter.WaypointTab.WindCalendar(markup.uuid))
            tabsList.add(MarkupDetailsPagerAdapter.WaypointTab.LandInfo)
            tabsList.add(MarkupDetailsPagerAdapter.WaypointTab.HuntUnit)
        }
    }
}
