/*
 * Converts between a waypoint icon name and a GeoJSON text that holds only properties.icon.
 */
package com.galrotra.galrotra.markups

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.raizlabs.android.dbflow.converter.TypeConverter

/** Reads a waypoint's icon name out of its stored GeoJSON (properties.icon); null when absent. */
class WaypointIconGeoJsonConverter : TypeConverter<String, ExistingWaypointIcon.IconName>() {
    /**
     * Writing icon "x" gives {"properties":{"icon":"x"}}; null gives null.
     */
    override fun getDBValue(model: ExistingWaypointIcon.IconName?): String? = model?.let { icon ->
        JsonObject().apply { add("properties", JsonObject().apply { addProperty("icon", icon.name) }) }.toString()
    }

    /**
     * Text that fails to parse or is not a JSON object gives null through runCatching, as do a
     * missing properties member and an icon that is not a primitive.
     */
    override fun getModelValue(data: String?): ExistingWaypointIcon.IconName? = data
        ?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        ?.getAsJsonObject("properties")?.get("icon")?.takeIf { it.isJsonPrimitive }
        ?.let { ExistingWaypointIcon.IconName(it.asString) }
}
