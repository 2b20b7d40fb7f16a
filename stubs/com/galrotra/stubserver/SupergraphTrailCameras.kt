// Stands in for the supergraph's trail camera fields (for SupergraphServer): the member's trail cameras
// (me.trailcamsConnection, query getTrailCameras) and their photos (trailCameraPhotosConnection, query
// getAllTrailCameraPhotos, narrowed to some cameras by filter.trailCameraIds; trailCamera(id).photos, query
// getTrailCameraPhotos), newest capture first (then newest upload), paged by first/after (the cursor is the index of
// the next item). They are read from a data file holding, by member id, the member's {"cameras": [...], "photos": [...]}
// in the fields' own shape; the calling member sees only their own.
package com.galrotra.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class SupergraphTrailCameras(private val file: File) {

    /** The data of a trail camera operation for [member], or null when [document] is none of them. */
    fun answer(document: String, variables: JsonObject, member: String): JsonObject? {
        val operation = Regex("""^\s*query\s+(\w+)""").find(document)?.groupValues?.get(1) ?: return null
        if (operation !in setOf("getTrailCameras", "getAllTrailCameraPhotos", "getTrailCameraPhotos")) return null
        val data = (if (file.exists()) JsonParser.parseString(file.readText()).asJsonObject else JsonObject()).getAsJsonObject(member) ?: JsonObject()
        val cameras = data.getAsJsonArray("cameras")?.map { typed(it, "Trailcam") } ?: emptyList()
        val photos = (data.getAsJsonArray("photos")?.map { typed(it, "TrailCameraPhoto") } ?: emptyList())
            .sortedWith(compareByDescending<JsonObject> { it.str("capturedAtLocal") ?: "" }.thenByDescending { it.str("uploadedAt") ?: "" })
        return JsonObject().apply {
            when (operation) {
                "getTrailCameras" -> add("me", JsonObject().apply {
                    addProperty("__typename", "User")
                    add("trailcamsConnection", page(cameras, variables, "TrailcamConnection", "TrailcamEdge"))
                })
                "getAllTrailCameraPhotos" -> {
                    val ids = variables.getAsJsonObject("filter")?.getAsJsonArray("trailCameraIds")?.map { it.asString }
                    val chosen = if (ids == null) photos else photos.filter { it.getAsJsonObject("trailCamera")?.str("id") in ids }
                    add("trailCameraPhotosConnection", page(chosen, variables, "TrailCameraPhotoConnection", "TrailCameraPhotoEdge"))
                }
                else -> {
                    val id = variables.str("trailCameraId")
                    val camera = cameras.firstOrNull { it.str("id") == id }
                    add("trailCamera", camera?.let {
                        JsonObject().apply {
                            addProperty("__typename", "Trailcam")
                            addProperty("id", id)
                            val own = photos.filter { p -> p.getAsJsonObject("trailCamera")?.str("id") == id }
                            add("photos", page(own, variables, "TrailCameraPhotoConnection", "TrailCameraPhotoEdge"))
                        }
                    })
                }
            }
        }
    }

    private fun page(items: List<JsonObject>, variables: JsonObject, connection: String, edge: String): JsonObject {
        val from = variables.str("after")?.toIntOrNull() ?: 0
        val first = variables.get("first")?.takeIf { it.isJsonPrimitive }?.asInt ?: 10
        val shown = items.drop(from).take(first)
        val next = from + shown.size
        return JsonObject().apply {
            addProperty("__typename", connection)
            add("edges", JsonArray().apply {
                shown.forEach { node -> add(JsonObject().apply { addProperty("__typename", edge); add("node", node) }) }
            })
            add("pageInfo", JsonObject().apply {
                addProperty("__typename", "PageInfo")
                addProperty("hasNextPage", next < items.size)
                addProperty("endCursor", next.toString())
            })
        }
    }

    /** The item with the __typename of it and its nested objects (by field name), as the app's selections ask. */
    private fun typed(item: JsonElement, type: String): JsonObject = item.asJsonObject.deepCopy().also { addTypes(it, type) }

    private fun addTypes(obj: JsonObject, type: String) {
        obj.addProperty("__typename", type)
        obj.entrySet().toList().forEach { (name, value) ->
            val nested = NESTED[name] ?: return@forEach
            when {
                value.isJsonObject -> addTypes(value.asJsonObject, nested)
                value.isJsonArray -> value.asJsonArray.filter { it.isJsonObject }.forEach { addTypes(it.asJsonObject, nested) }
            }
        }
    }

    private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private companion object {
        val NESTED = mapOf(
            "deviceInformation" to "TrailcamDeviceInformation", "batteryInformation" to "TrailcamBatteryInformation",
            "make" to "TrailcamMake", "integrationInformation" to "TrailcamIntegrationInformation", "sdCard" to "TrailcamSdCard",
            "presentation" to "TrailcamPresentation", "currentPlacement" to "TrailcamPlacement",
            "historicalPlacements" to "TrailcamPlacement", "location" to "Coordinates", "orientation" to "TrailcamOrientation",
            "notes" to "TrailcamNote", "trailCamera" to "Trailcam", "tags" to "TrailCameraPhotoTag",
        )
    }
}
