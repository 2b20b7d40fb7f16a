// Stands in for the supergraph's backcountry place fields (campgrounds, campsites, peaks, waterfalls, trailheads, ski regions and routes,
// hike and bike routes, also as a route connection: routesConnection; a ski zone by id: snowZone) and its
// search (searchConnection: places found by name; see `search`) (the
// knowledge graph behind them cannot be reached from here), for SupergraphServer. The places come from a JSON data file
// holding, per root field, the list of its objects as the supergraph answers them ({"campgrounds": [{"__typename":
// "Campground", "id": ..., ...}], ...}). A query's filter is applied as the supergraph does for the two forms the app
// sends: `id` (the place's id) and `identifiers: {intersects: [...]}` (any of the place's identifiers); then its root
// `limit`, and the limits it sends for nested connections (their `edges`).
package com.galrotra.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class SupergraphPlaces(private val dataFile: File) {

    private val rootField = Regex("""^\s*query\b[^{]*\{\s*(campgrounds|campsites|peaks|waterfalls|trailheads|snowRegions|snowRoutes|hikeRoutes|bikeRoutes|routesConnection|snowZone)\s*\(((?:[^()]|\{[^}]*\})*)\)""")
    private val searchField = Regex("""^\s*query\b[^{]*\{\s*searchConnection\s*\(""")
    private val nestedLimit = Regex("""(?:(\w+)\s*:\s*)?(\w+Connection)\s*\([^)]*\blimit:\s*\$(\w+)""")

    /** The data of a place query by its root field, or null when the document asks for no place field. */
    fun answer(document: String, variables: JsonObject): JsonObject? {
        if (searchField.containsMatchIn(document)) return search(variables)
        val root = rootField.find(document) ?: return null
        val (field, args) = root.destructured
        val filter = filterOf(args, variables)
        val limit = Regex("""\blimit:\s*(\d+|\$\w+)""").find(args)?.groupValues?.get(1)?.let { value ->
            if (value.startsWith("$")) variables.get(value.drop(1))?.takeIf { it.isJsonPrimitive }?.asInt else value.toInt()
        } ?: Int.MAX_VALUE
        val data = JsonParser.parseString(dataFile.readText()).asJsonObject
        // snowZone(id: $id): the one zone of the data file's "snowZones" with that id, or null.
        if (field == "snowZone") {
            val id = Regex("""\bid:\s*\$(\w+)""").find(args)?.let { variables.get(it.groupValues[1])?.asString }
            val zone = data.getAsJsonArray("snowZones")?.map { it.asJsonObject }?.firstOrNull { it.get("id")?.asString == id }
            return JsonObject().apply { add(field, zone?.let { limitConnections(it.deepCopy(), document, variables) } ?: JsonNull.INSTANCE) }
        }
        // routesConnection: the hike and bike routes, as the edges of a route connection.
        val lists = if (field == "routesConnection") listOf("hikeRoutes", "bikeRoutes") else listOf(field)
        val found = JsonArray()
        lists.flatMap { data.getAsJsonArray(it)?.toList().orEmpty() }.map { it.asJsonObject }.filter { matches(it, filter) }.take(limit).forEach { place ->
            found.add(limitConnections(place.deepCopy(), document, variables))
        }
        if (field != "routesConnection") return JsonObject().apply { add(field, found) }
        val edges = JsonArray().apply { found.forEach { node -> add(JsonObject().apply { addProperty("__typename", "RouteEdge"); add("node", node) }) } }
        return JsonObject().apply { add(field, JsonObject().apply { addProperty("__typename", "RouteConnection"); add("edges", edges) }) }
    }

    /** The filter sent as a variable (`filter: $filter`) or written in the document (`filter: { id: $id }`). */
    private fun filterOf(args: String, variables: JsonObject): JsonObject {
        Regex("""\bfilter:\s*\$(\w+)""").find(args)?.let { return variables.get(it.groupValues[1])?.asJsonObject ?: JsonObject() }
        val inline = Regex("""\bfilter:\s*\{([^}]*)\}""").find(args)?.groupValues?.get(1) ?: return JsonObject()
        return JsonObject().apply {
            inline.split(',').filter { ':' in it }.forEach { pair ->
                val value = pair.substringAfter(':').trim()
                add(pair.substringBefore(':').trim(), if (value.startsWith("$")) variables.get(value.drop(1)) else JsonParser.parseString(value))
            }
        }
    }

    private fun matches(place: JsonObject, filter: JsonObject): Boolean {
        filter.get("id")?.takeIf { !it.isJsonNull }?.let { if (it.asString != place.get("id")?.asString) return false }
        filter.getAsJsonObject("identifiers")?.getAsJsonArray("intersects")?.let { wanted ->
            val identifiers = place.getAsJsonArray("identifiers")?.map(JsonElement::getAsString).orEmpty()
            if (wanted.none { it.asString in identifiers }) return false
        }
        return true
    }

    /** Cuts the place's connections (by their response names) to the limits the document sends for them. */
    private fun limitConnections(place: JsonObject, document: String, variables: JsonObject): JsonObject {
        nestedLimit.findAll(document).forEach { match ->
            val (alias, name, variable) = match.destructured
            val limit = variables.get(variable)?.takeIf { it.isJsonPrimitive }?.asInt ?: return@forEach
            val edges = place.getAsJsonObject(alias.ifEmpty { name })?.getAsJsonArray("edges") ?: return@forEach
            while (edges.size() > limit) edges.remove(edges.size() - 1)
        }
        return place
    }

    /**
     * The search (`searchConnection`): the data file's "search" list of result nodes, as the supergraph answers them
     * ({"__typename": "SearchResult", "item": {"__typename": "GenericSearchItem", "name": ..., "point": ...}, ...}), whose
     * item's name holds the text `q` (any case), inside the filter's bounds when it sends some, the first `first` of them.
     */
    private fun search(variables: JsonObject): JsonObject {
        val text = variables.get("q")?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.lowercase()
        val bounds = variables.get("filter")?.takeIf { it.isJsonObject }?.asJsonObject?.get("bounds")?.takeIf { it.isJsonObject }?.asJsonObject
        val first = variables.get("first")?.takeIf { it.isJsonPrimitive }?.asInt ?: Int.MAX_VALUE
        val nodes = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonArray("search") ?: JsonArray()
        val edges = JsonArray()
        nodes.map { it.asJsonObject }.filter { node ->
            val item = node.get("item")?.takeIf { it.isJsonObject }?.asJsonObject ?: return@filter false
            val name = item.get("name")?.takeIf { it.isJsonPrimitive }?.asString?.lowercase().orEmpty()
            (text == null || text in name) && (bounds == null || inside(item, bounds))
        }.take(first).forEachIndexed { index, node ->
            edges.add(JsonObject().apply {
                addProperty("__typename", "SearchEdge")
                addProperty("cursor", index.toString())
                add("node", node.deepCopy())
            })
        }
        return JsonObject().apply {
            add("searchConnection", JsonObject().apply { addProperty("__typename", "SearchConnection"); add("edges", edges) })
        }
    }

    /** Whether the item's point lies in [bounds] (left, right, top, bottom in degrees). */
    private fun inside(item: JsonObject, bounds: JsonObject): Boolean {
        val coordinates = item.getAsJsonObject("point")?.getAsJsonArray("coordinates") ?: return false
        val (longitude, latitude) = coordinates[0].asDouble to coordinates[1].asDouble
        return longitude in bounds["left"].asDouble..bounds["right"].asDouble && latitude in bounds["bottom"].asDouble..bounds["top"].asDouble
    }
}
