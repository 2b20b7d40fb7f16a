/*
 * Maps each waypoint icon to a selectable type-list row, marking rows whose names include the
 * active type name and giving only those rows the provider colour.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.common.color.RGBAColor
import com.galrotra.galrotra.waypoints.WaypointIcon

internal fun waypointTypeItems(
    allPoiTypes: List<WaypointIcon>?,
    providerColor: RGBAColor?,
    activeTypeName: String?,
): List<TypeListItem.Type> {
    // If any input is missing, the result is an empty list rather than a list of unselected rows.
    if (allPoiTypes == null || providerColor == null || activeTypeName == null) return emptyList()
    return allPoiTypes.map { poiType ->
        val isActive = poiType.names.contains(activeTypeName)
        TypeListItem.Type(
            primaryName = poiType.primaryName,
            names = poiType.names,
            labelResource = poiType.labelResource,
            iconResource = poiType.drawableId,
            selected = isActive,
            selectedColor = if (isActive) providerColor else null,
        )
    }
}
