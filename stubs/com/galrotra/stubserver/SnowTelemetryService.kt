// Stands in for the snow telemetry API (weather_v3_url, see SnotelAPI), which cannot be reached from here;
// AccountServer answers its paths (GET v3/snotel/stations/{id}, no sign-in needed) through it when one is set.
// The stations and their readings come from a JSON data file: {"stations": [{"id", "name", "url", "stationNumber",
// "location": {...}, "measurements": {"snowDepth": [{"value", "unit", "observedAt"}], ...}}]}.
package com.galrotra.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class SnowTelemetryService(stations: File) {
    private val byId: Map<String, JsonObject> = JsonParser.parseString(stations.readText()).asJsonObject
        .getAsJsonArray("stations").map { it.asJsonObject }.associateBy { it.get("id").asString }

    /** The station [id] and its readings ({"station": ..., "measurements": ...}), or null for an unknown station. */
    fun station(id: String): JsonObject? = byId[id]?.let { found ->
        JsonObject().apply {
            add("station", found.deepCopy().apply { remove("measurements") })
            add("measurements", found.getAsJsonObject("measurements") ?: JsonObject())
        }
    }
}
