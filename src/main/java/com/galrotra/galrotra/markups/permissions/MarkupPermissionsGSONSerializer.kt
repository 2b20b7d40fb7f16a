/*
 * Gson adapter that writes MarkupPermissions as a JSON array of its permission list and reads such
 * an array back. Both directions use a fresh Gson instance rather than the supplied context.
 */
package com.galrotra.galrotra.markups.permissions

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.galrotra.common.migration.MarkupPermission
import com.galrotra.common.migration.MarkupPermissions
import timber.log.Timber
import java.lang.reflect.Type

class MarkupPermissionsGSONSerializer : JsonSerializer<MarkupPermissions?>,
    JsonDeserializer<MarkupPermissions?> {

    override fun serialize(
        src: MarkupPermissions?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        // A null value is written as an empty array, which deserialize in turn reads back as null.
        return if (src == null) {
            JsonArray()
        } else {
            Gson().toJsonTree(
                src.permissions,
                object : TypeToken<List<MarkupPermission>>() {}.type,
            )
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): MarkupPermissions? {
        return if (json == null) {
            null
        } else {
            try {
                val markupPermissionList: List<MarkupPermission?> = Gson().fromJson(
                    json,
                    object : TypeToken<List<MarkupPermission?>>() {}.type,
                )
                // An empty array yields null rather than an empty MarkupPermissions, while nulls
                // inside a non-empty array are dropped, so [null] gives an empty
                // MarkupPermissions.
                if (markupPermissionList.isEmpty()) {
                    null
                } else {
                    MarkupPermissions(
                        markupPermissionList.filterNotNull(),
                    )
                }
            } catch (e: JsonParseException) {
                // Malformed JSON is logged and returned as null instead of failing the enclosing
                // parse.
                Timber.e(e)
                null
            }
        }
    }
}
