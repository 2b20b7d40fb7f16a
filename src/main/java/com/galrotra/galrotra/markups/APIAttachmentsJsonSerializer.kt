/*
 * Serializes APIAttachments to request JSON through Gson in one of two shapes, chosen by
 * isForCreate. For create, the result is a flat array of photo uuids. For edit, each uuid is
 * resolved to a stored photo and expanded into its pending operations, which are then split into
 * "add" and "remove" lists. A null source, and any case with nothing to send, yields null instead
 * of an empty object.
 */
package com.galrotra.galrotra.markups

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import java.lang.reflect.Type

class APIAttachmentsJsonSerializer : JsonSerializer<APIAttachments> {

    override fun serialize(
        src: APIAttachments?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        // A null source produces no element at all.
        return if (src != null) {
            if (src.isForCreate) {
                serializeForCreate(src)
            } else {
                serializeForEdit(src)
            }
        } else {
            null
        }
    }

    /**
     * Serializes the object for Create calls:
     * ```
     * {
     *   "photos":[
     *       "uuid-string-of-photo",
     *       "uuid-string-of-another-photo"
     *     ]
     * }
     * ```
     */
    fun serializeForCreate(src: APIAttachments): JsonElement? {
        val photos = src.photos
        // Null and empty photo lists are treated alike and both give null.
        return if (!photos.isNullOrEmpty()) {
            JsonObject().apply {
                val photosElements = JsonArray()
                // Array order follows the order of the photos list.
                photos.forEach { photo ->
                    photosElements.add(JsonPrimitive(photo.uuid))
                }
                add("photos", photosElements)
            }
        } else {
            null
        }
    }

    /**
     * Serializes the object for Edit calls:
     * ```
     * {
     *   "photos": {
     *     "add": [
     *       { "uuid": "uuid-string-of-photo" },
     *       { "uuid": "uuid-string-of-another-photo" }
     *     ],
     *     "remove": [
     *       { "uuid": "uuid-string-of-photo" }
     *     ]
     *   }
     * }
     * ```
     */
    fun serializeForEdit(src: APIAttachments): JsonElement? {
        // Photos without a uuid, and uuids with no stored photo, are dropped. Each remaining photo
        // becomes one PhotoOperation per pending operation fetched by its id. Example: if photo A
        // has one pending ADD and photo B has none, the result is a single entry for A.
        val photoOperations =
            src.photos?.mapNotNull { it.uuid }?.mapNotNull { PhotoModel.getPhotoFromUUID(it) }
                ?.flatMap { photo ->
                    val operations = PhotoOperationJoin.fetchPendingOperationsForPhoto(photo.id)
                    operations.map { operation -> PhotoOperation(photo, operation!!) }
                }
        if (!photoOperations.isNullOrEmpty()) {
            // Operations of any other type match neither filter and are ignored. A photo with both
            // an ADD and a REMOVE pending appears in both lists, and one with two ADDs appears
            // twice in this list.
            val addedPhotoUUIDs = photoOperations.filter { photoOperation ->
                photoOperation.operation.type == OperationModel.Type.ADD
            }.mapNotNull { photoOperation ->
                photoOperation.photo.uuid
            }
            val removedPhotoUUIDs = photoOperations.filter { photoOperation ->
                photoOperation.operation.type == OperationModel.Type.REMOVE
            }.mapNotNull { photoOperation ->
                photoOperation.photo.uuid
            }
            return JsonObject().apply {
                val attachments = JsonObject()
                // Empty lists are omitted, so an edit with only removals gives
                // {"photos":{"remove":[...]}} with no "add" key.
                if (addedPhotoUUIDs.isNotEmpty()) {
                    val elements = JsonArray()
                    addedPhotoUUIDs.forEach { uuid ->
                        elements.add(JsonObject().apply {
                            addProperty("uuid", uuid)
                        })
                    }
                    attachments.add("add", elements)
                }
                if (removedPhotoUUIDs.isNotEmpty()) {
                    val elements = JsonArray()
                    removedPhotoUUIDs.forEach { uuid ->
                        elements.add(JsonObject().apply {
                            addProperty("uuid", uuid)
                        })
                    }
                    attachments.add("remove", elements)
                }
                add("photos", attachments)
            }
        } else {
            // Reached when no listed photo has any pending operation, including when photos is
            // null.
            return null
        }
    }
}
