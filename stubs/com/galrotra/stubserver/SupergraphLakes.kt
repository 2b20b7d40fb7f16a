// Stands in for the supergraph's fish fields (the waterbody knowledge graph behind them cannot be reached from here),
// for SupergraphServer: the lake finder's waterbodiesConnection (one or several aliased, as LakesByBoundingBox and
// WaterbodyDiscoverGroups send it) and waterbodyIDs (FilteredLakeIds). The lakes come from a JSON data file
// ({"lakes": [{"id", "name", "area" (m²), "location" (GeoJSON point), "maxDepth" (m), "attributes", "latestFishSurveyYear",
// "coverPhoto" (URL), "fishingAreas" (names), "fishTypes", "abundantFish", "trophyFish", "keeperFish",
// "highStockingEffortFish" (species slugs), "waterAccessSites" (each a list of amenity slugs)}]}). A connection's filter,
// sent as variables or written in the document, is applied as the supergraph does for the keys the app sends: location
// within bounds, attributes intersecting, area between/gt/lt, the species filters (slug eq/in), water access sites (a
// site having, for each part of `and`, one of its amenity slugs); then `after` (an edge's cursor) and `limit`.
// GetWaterbodyById's `waterbodies(filter: {id})` answers the lake's details (WaterbodyDetailsModel) from the same entry:
// also "description", "averageWaterClarity" (m) and "species" (names by slug: [{"slug", "name"}]); what the file
// does not hold is null or empty.
package com.galrotra.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class SupergraphLakes(private val dataFile: File) {

    private val connection = Regex("""(?:(\w+)\s*:\s*)?(waterbodiesConnection|waterbodyIDs)\s*\(\s*filter:\s*""")

    /** The data of a lake query, or null when the document asks for no lake field. */
    fun answer(document: String, variables: JsonObject): JsonObject? {
        if (Regex("""\bwaterbodies\s*\(\s*filter:""").containsMatchIn(document)) return details(variables["id"]?.asString)
        val found = connection.findAll(document).toList().takeIf { it.isNotEmpty() } ?: return null
        val lakes = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonArray("lakes")?.map { it.asJsonObject }.orEmpty()
        val withPageInfo = "pageInfo" in document
        return JsonObject().apply {
            found.forEach { match ->
                val (alias, field) = match.destructured
                val filterText = balanced(document, match.range.last + 1)
                val rest = document.substring(match.range.last + 1 + filterText.length)
                val filter = parseValue(filterText, variables).asJsonObject
                val limit = Regex("""^\s*,\s*limit:\s*(\d+)""").find(rest)?.groupValues?.get(1)?.toInt() ?: Int.MAX_VALUE
                val after = Regex("""^\s*,\s*limit:\s*\d+\s*,\s*after:\s*\$(\w+)""").find(rest)?.groupValues?.get(1)
                    ?.let { variables.get(it)?.takeIf(JsonElement::isJsonPrimitive)?.asString?.toInt() }
                val matching = lakes.withIndex().filter { (_, lake) -> matches(lake, filter) }
                    .filter { (index, _) -> after == null || index > after }
                val page = matching.take(limit)
                add(alias.ifEmpty { field }, if (field == "waterbodyIDs") ids(page.map { it.value }) else connectionOf(page, matching.size > limit, withPageInfo))
            }
        }
    }

    private fun details(id: String?): JsonObject {
        val lakes = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonArray("lakes")?.map { it.asJsonObject }.orEmpty()
        val lake = lakes.firstOrNull { it["id"]?.asString == id }
        return JsonObject().apply { add("waterbodies", JsonArray().apply { lake?.let { add(detailsOf(it)) } }) }
    }

    /** The lake as WaterbodyDetailsModel selects it. */
    private fun detailsOf(lake: JsonObject) = JsonObject().apply {
        addProperty("__typename", "Lake")
        listOf("id", "name", "description", "area", "location", "maxDepth", "averageWaterClarity", "attributes", "latestFishSurveyYear")
            .forEach { add(it, lake[it] ?: JsonNull.INSTANCE) }
        listOf("identifiers", "extent", "geometry", "category", "stockingSummary", "favorited").forEach { add(it, JsonNull.INSTANCE) }
        val names = lake.getAsJsonArray("species")?.associate { it.asJsonObject["slug"].asString to it.asJsonObject["name"] }.orEmpty()
        fun fish(slug: String) = JsonObject().apply {
            addProperty("__typename", "FishType"); addProperty("id", slug); add("name", names[slug] ?: JsonNull.INSTANCE)
            addProperty("slug", slug); add("image", JsonNull.INSTANCE)
        }
        listOf("abundantFish", "trophyFish", "highStockingEffortFish").forEach { key -> add(key, JsonArray().apply { strings(lake, key).forEach { add(fish(it)) } }) }
        add("fishSurveySummaries", JsonArray())
        val sites = lake.getAsJsonArray("waterAccessSites")?.map { site -> site.asJsonArray.map { it.asString } }.orEmpty()
        add("waterAccessSites", JsonArray().apply {
            sites.indices.forEach { i ->
                add(JsonObject().apply {
                    addProperty("__typename", "WaterAccessSite"); addProperty("id", "${lake["id"].asString}-site-$i")
                    add("name", JsonNull.INSTANCE); add("description", JsonNull.INSTANCE); add("location", JsonNull.INSTANCE)
                })
            }
        })
        add("amenities", JsonArray().apply {
            sites.flatten().distinct().forEach { add(JsonObject().apply { addProperty("__typename", "Amenity"); addProperty("id", it); add("name", JsonNull.INSTANCE); addProperty("slug", it) }) }
        })
        val areas = strings(lake, "fishingAreas")
        add("fishingAreasConnection", JsonObject().apply {
            addProperty("__typename", "FishingAreaConnection"); addProperty("count", areas.size)
            add("edges", JsonArray().apply {
                areas.forEachIndexed { i, name ->
                    add(JsonObject().apply {
                        addProperty("__typename", "FishingAreaEdge")
                        add("node", JsonObject().apply {
                            addProperty("__typename", "FishingArea"); addProperty("id", "${lake["id"].asString}-area-$i"); addProperty("name", name)
                            add("description", JsonNull.INSTANCE); addProperty("favorited", false)
                            add("fishSurveySummaries", JsonArray()); add("waterFeatures", JsonArray())
                        })
                    })
                }
            })
            add("pageInfo", JsonObject().apply { addProperty("__typename", "PageInfo"); addProperty("hasNextPage", false); add("endCursor", JsonNull.INSTANCE) })
        })
        listOf("fishingRegions", "fishingAuthorities", "additionalFishingRegulations").forEach { add(it, JsonArray()) }
        add("coverPhoto", lake["coverPhoto"]?.takeIf(JsonElement::isJsonPrimitive)?.let { url ->
            JsonObject().apply { addProperty("__typename", "Photo"); add("contentUrl", url); add("caption", JsonNull.INSTANCE) }
        } ?: JsonNull.INSTANCE)
    }

    private fun ids(lakes: List<JsonObject>) = JsonArray().apply {
        lakes.forEach { lake -> add(JsonObject().apply { addProperty("__typename", "Lake"); add("id", lake["id"]) }) }
    }

    private fun connectionOf(page: List<IndexedValue<JsonObject>>, hasNextPage: Boolean, withPageInfo: Boolean) = JsonObject().apply {
        addProperty("__typename", "WaterbodyConnection")
        if (withPageInfo) add("pageInfo", JsonObject().apply {
            addProperty("__typename", "PageInfo")
            addProperty("hasNextPage", hasNextPage)
            add("startCursor", page.firstOrNull()?.let { JsonParser.parseString("\"${it.index}\"") } ?: JsonNull.INSTANCE)
            add("endCursor", page.lastOrNull()?.let { JsonParser.parseString("\"${it.index}\"") } ?: JsonNull.INSTANCE)
        })
        add("edges", JsonArray().apply {
            page.forEach { (index, lake) ->
                add(JsonObject().apply {
                    addProperty("__typename", "WaterbodyEdge")
                    if (withPageInfo) addProperty("cursor", index.toString())
                    add("node", preview(lake))
                })
            }
        })
    }

    /** The lake as LakePreviewFragment selects it. */
    private fun preview(lake: JsonObject) = JsonObject().apply {
        addProperty("__typename", "Lake")
        listOf("id", "name", "area", "location", "maxDepth", "attributes", "latestFishSurveyYear").forEach { add(it, lake[it] ?: JsonNull.INSTANCE) }
        add("trophyFish", JsonArray().apply {
            strings(lake, "trophyFish").forEach { add(JsonObject().apply { addProperty("__typename", "FishType"); addProperty("slug", it) }) }
        })
        add("coverPhoto", lake["coverPhoto"]?.takeIf(JsonElement::isJsonPrimitive)?.let { url ->
            JsonObject().apply { addProperty("__typename", "Photo"); add("contentUrl", url) }
        } ?: JsonNull.INSTANCE)
        add("fishingAreas", JsonArray().apply {
            strings(lake, "fishingAreas").forEach { add(JsonObject().apply { addProperty("__typename", "FishingArea"); addProperty("name", it); addProperty("label", it) }) }
        })
    }

    private fun matches(lake: JsonObject, filter: JsonObject): Boolean = filter.entrySet().all { (key, value) ->
        if (value.isJsonNull) return@all true
        when (key) {
            "location" -> value.asJsonObject.getAsJsonObject("withinBounds")?.let { inside(lake, it) } ?: true
            "attributes" -> value.asJsonObject.getAsJsonArray("intersects")?.let { wanted -> wanted.any { it.asString in strings(lake, "attributes") } } ?: true
            "typenames" -> value.asJsonArray.any { it.asString == "Lake" }
            "area" -> inRange(lake["area"]?.takeIf { !it.isJsonNull }?.asDouble, value.asJsonObject)
            "fishTypes", "abundantFish", "trophyFish", "keeperFish", "highStockingEffortFish" -> slugMatches(strings(lake, key), value.asJsonObject)
            "waterAccessSites" -> lake.getAsJsonArray("waterAccessSites")?.any { site -> siteMatches(site.asJsonArray.map { it.asString }, value.asJsonObject) } ?: false
            else -> throw IllegalArgumentException("unsupported waterbody filter $key")
        }
    }

    private fun siteMatches(amenities: List<String>, filter: JsonObject): Boolean =
        (filter.getAsJsonArray("and")?.all { siteMatches(amenities, it.asJsonObject) } ?: true) &&
            (filter.getAsJsonObject("amenities")?.let { slugMatches(amenities, it) } ?: true)

    /** A `{slug: {eq | in}}` filter: one of [slugs] is the one, or among those, asked for. */
    private fun slugMatches(slugs: List<String>, filter: JsonObject): Boolean {
        val slug = filter.getAsJsonObject("slug") ?: return true
        val wanted = slug.getAsJsonArray("in")?.map { it.asString } ?: listOfNotNull(slug["eq"]?.takeIf(JsonElement::isJsonPrimitive)?.asString)
        return slugs.any { it in wanted }
    }

    private fun inRange(value: Double?, filter: JsonObject): Boolean {
        if (value == null) return false
        filter["gt"]?.takeIf { !it.isJsonNull }?.let { if (value <= it.asDouble) return false }
        filter["lt"]?.takeIf { !it.isJsonNull }?.let { if (value >= it.asDouble) return false }
        filter.getAsJsonObject("between")?.let { between ->
            between["min"]?.takeIf { !it.isJsonNull }?.let { if (value < it.asDouble) return false }
            between["max"]?.takeIf { !it.isJsonNull }?.let { if (value > it.asDouble) return false }
        }
        return true
    }

    private fun inside(lake: JsonObject, bounds: JsonObject): Boolean {
        val coordinates = lake.getAsJsonObject("location")?.getAsJsonArray("coordinates") ?: return false
        val (longitude, latitude) = coordinates[0].asDouble to coordinates[1].asDouble
        return longitude in bounds["left"].asDouble..bounds["right"].asDouble && latitude in bounds["bottom"].asDouble..bounds["top"].asDouble
    }

    private fun strings(lake: JsonObject, key: String) = lake.getAsJsonArray(key)?.map { it.asString }.orEmpty()

    /** The text of the `{ ... }` value starting at [start] (braces balanced). */
    private fun balanced(text: String, start: Int): String {
        var depth = 0
        for (i in start until text.length) {
            when (text[i]) {
                '{' -> depth++
                '}' -> if (--depth == 0) return text.substring(start, i + 1)
            }
        }
        throw IllegalArgumentException("unbalanced filter")
    }

    /** A GraphQL input value written in the document, its `$variables` taken from [variables]. */
    private fun parseValue(text: String, variables: JsonObject): JsonElement {
        val json = Regex("""\$(\w+)|(\w+)\s*:|"[^"]*"|\b[A-Z][A-Z_0-9]+\b""").replace(text) { match ->
            val (variable, key) = match.destructured
            when {
                variable.isNotEmpty() -> (variables[variable] ?: JsonNull.INSTANCE).toString()
                key.isNotEmpty() -> "\"$key\":"
                match.value.startsWith("\"") -> match.value
                else -> "\"${match.value}\""
            }
        }
        // Fields and list items are separated by spaces in the document; JSON wants commas.
        return JsonParser.parseString(Regex("""([}\]"\d]|true|false|null)\s+(?=["{\[\d-]|true|false|null)""").replace(json) { "${it.groupValues[1]}," })
    }
}
