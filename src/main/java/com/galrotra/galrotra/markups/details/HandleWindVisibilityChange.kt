/*
 * Turns a waypoint's wind display on or off. It reports the change as an analytics event, saves
 * the updated waypoint, and then refreshes the tools state with the new waypoint and merged wind
 * settings.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.markups.data.entity.Waypoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class HandleWindVisibilityChange(
    private val model: ViewMarkupDetailsViewModel,
    private val markup: Waypoint,
    private val isVisible: Boolean,
    private val newWindSettings: Waypoint.WindSettings,
    private val updated: Waypoint,
    private val windCondition: Waypoint.CombinedWind
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The waypoint id and type come from the markup before the change. The overlay type comes
        // from the new settings and is null when they have no type.
        model.send(
            AnalyticsEvent.WaypointWindModified(
                eventOrigin = AnalyticsEvent.WindEventOrigin.WAYPOINT_TOOLS.value,
                waypointId = markup.uuid,
                modifyType = if (isVisible) {
                    AnalyticsEvent.WaypointWindModified.WindCalendarModifyType.ENABLE
                } else {
                    AnalyticsEvent.WaypointWindModified.WindCalendarModifyType.DISABLE
                },
                waypointType = markup.icon,
                windOverlayType = newWindSettings.type?.value
            )
        )
        model.wrapperMarkupRepository.saveMarkup(updated)
        // If the tools state holds no wind data yet, waypointWindData stays null. Only existing
        // wind data gets the new settings merged in through updateWindSettings.
        model._markupToolsState.update { toolsState ->
            toolsState.copy(
                waypoint = updated,
                waypointWindData = toolsState.waypointWindData?.copy(
                    windSettings = windCondition.updateWindSettings(newWindSettings)
                )
            )
        }
    }
}
