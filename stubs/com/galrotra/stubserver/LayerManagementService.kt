// Stands in for the layer management service (the app's LmsRemoteDataSource: `user-layers`, `stylesheet`,
// `user-layers/state` under v1/layer-management/), which cannot be reached from here; AccountServer answers those paths
// through it when one is set. The layers, their tags, filters and the stylesheet come from a JSON data file:
// {"members": {account: level}, "tags": [...], "user_layers": [{..., "level", "show_by_default", "tag_ids"}],
// "filters": [...], "stylesheet": {"sources": [...], "layers": [...]}}. A member has access to a layer whose level
// ("basic", "premium" or "elite") their own level (basic unless the file names one) reaches; each layer is on as the
// member last chose (kept per account from what the app sends to user-layers/state), else as shown by default; a tag
// is active as last chosen, else it carries no "active" (the app's rule decides).
package com.galrotra.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class LayerManagementService(private val dataFile: File) {
    private val layerOn = ConcurrentHashMap<String, MutableMap<String, Boolean>>()
    private val tagActive = ConcurrentHashMap<String, MutableMap<String, Boolean>>()

    /** The answer (status, body) to a request; [path] is what follows v1/layer-management. */
    fun answer(method: String, path: List<String>, account: String, body: () -> JsonElement): Pair<Int, JsonElement?> {
        val data = JsonParser.parseString(dataFile.readText()).asJsonObject
        return when {
            path == listOf("user-layers") && method == "GET" -> 200 to userLayers(data, account)
            path == listOf("stylesheet") && method == "GET" -> 200 to (data["stylesheet"] ?: JsonObject())
            path == listOf("user-layers", "state") && method == "PUT" -> {
                val sent = body().asJsonObject
                val layers = layerOn.getOrPut(account) { ConcurrentHashMap() }
                val tags = tagActive.getOrPut(account) { ConcurrentHashMap() }
                sent.getAsJsonArray("layers")?.forEach { layers[it.asJsonObject["user_layer_id"].asString] = it.asJsonObject["layer_on"].asBoolean }
                sent.getAsJsonArray("tags")?.forEach { tags[it.asJsonObject["tag_id"].asString] = it.asJsonObject["active"].asBoolean }
                204 to null
            }
            else -> 404 to JsonObject().apply { addProperty("message", "Not found") }
        }
    }

    /** The layers [account] last turned on or off (true: on), as the app sent them. */
    fun layerChoices(account: String): Map<String, Boolean> = layerOn[account].orEmpty().toMap()

    private fun userLayers(data: JsonObject, account: String): JsonObject {
        val level = data.getAsJsonObject("members")?.get(account)?.asString ?: "basic"
        val chosen = layerOn[account].orEmpty()
        val active = tagActive[account].orEmpty()
        return JsonObject().apply {
            add("tags", JsonArray().apply {
                data.getAsJsonArray("tags")?.forEach { tag ->
                    add(tag.deepCopy().asJsonObject.apply { active[get("tag_id").asString]?.let { addProperty("active", it) } })
                }
            })
            add("user_layers", JsonArray().apply {
                data.getAsJsonArray("user_layers")?.forEach { layer ->
                    add(layer.deepCopy().asJsonObject.apply {
                        val id = get("user_layer_id").asString
                        addProperty("has_access", LEVELS.indexOf(level) >= LEVELS.indexOf(remove("level")?.asString ?: "basic"))
                        addProperty("layer_on", chosen[id] ?: (get("show_by_default")?.asBoolean ?: false))
                    })
                }
            })
            add("subscription", JsonObject().apply { addProperty("level", level) })
            add("filters", data.getAsJsonArray("filters") ?: JsonArray())
        }
    }

    private companion object {
        val LEVELS = listOf("basic", "premium", "elite")
    }
}
