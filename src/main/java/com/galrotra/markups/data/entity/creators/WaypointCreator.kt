package com.galrotra.markups.data.entity.creators

import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Builds the GeoJSON Feature a waypoint stores its point, icon, wind tool and range ring in. */
object WaypointCreator {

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
