package com.galrotra.markups.data.entity.creators

import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.UUID

/** Builds the GeoJSON Feature a waypoint stores its point, icon, wind tool and range ring in. */
object WaypointCreator {

    /** The icon a new waypoint gets when none is chosen (the catalogue's default, "Location"). */
    private const val DEFAULT_ICON = "Location"

    /**
     * A new, unsynced waypoint at [point] owned by [owner], with no wind tool or range ring.
     * [useIconVisibilityFromSettings] asks for the icon's visibility to follow the user's settings;
     * no such setting exists in the app yet, so the waypoint is shown ([isVisible]) either way.
     */
    fun create(
        owner: String,
        point: ONXPoint,
        name: String = "Waypoint",
        icon: String = DEFAULT_ICON,
        isVisible: Boolean = true,
        useIconVisibilityFromSettings: Boolean = false,
    ): Waypoint {
        val now = Date()
        return Waypoint(
            uuid = UUID.randomUUID().toString(),
            userUUID = owner,
            name = name,
            notes = "",
            geoJson = generateWaypointGeoJson(point, icon, Waypoint.WindSettings(), Waypoint.Radius()),
            topLatitude = point.latitude,
            bottomLatitude = point.latitude,
            rightLongitude = point.longitude,
            leftLongitude = point.longitude,
            created = now,
            updated = now,
            isSelected = isVisible,
            hasBeenShared = false,
            isOnServer = false,
            isDeleted = false,
            isAheadOfServer = true,
            icon = icon,
        )
    }

    /**
     * A Point Feature whose properties hold the icon, the wind tool (when a type is set) and the
     * range radius (when a distance is set), the keys the server's waypoint GeoJSON uses.
     */
    fun generateWaypointGeoJson(
        point: ONXPoint,
        icon: String,
        wind: Waypoint.WindSettings,
        radius: Waypoint.Radius,
    ): JsonObject = JsonObject().apply {
        addProperty("type", "Feature")
        add("geometry", JsonObject().apply {
            addProperty("type", "Point")
            add("coordinates", GeoJsonizer.to3DGeoJsonArray(point))
        })
        add("properties", JsonObject().apply {
            addProperty("icon", icon)
            wind.type?.let { type ->
                add("wind", JsonObject().apply {
                    addProperty("isVisible", wind.isVisible)
                    add("optimal", JsonArray().apply {
                        wind.optimal.forEach { range ->
                            add(JsonObject().apply {
                                addProperty("start", range.start)
                                addProperty("end", range.end)
                            })
                        }
                    })
                    addProperty("type", type.name)
                })
            }
            radius.displayDistance?.let { distance ->
                add("range_radius", JsonObject().apply { addProperty("distance", distance) })
            }
        })
    }
}
