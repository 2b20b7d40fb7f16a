/*
 * Converts session metadata to and from the JSON stored in the cache; malformed input is logged
 * and returned as null rather than thrown.
 */
package com.galrotra.locationsharing.impl.db

import com.galrotra.core.log.Log
import com.galrotra.locationsharing.api.SessionMetadata
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object SessionMetadataSerializer {

    private val json =
        Json {
            // Extra keys in stored JSON are skipped rather than failing the decode.
            ignoreUnknownKeys = true
            // Properties still at their defaults are written out too.
            encodeDefaults = true
        }

    fun toJson(metadata: SessionMetadata): String = json.encodeToString(metadata)

    fun fromJson(jsonString: String): SessionMetadata? =
        try {
            // Decoding as a nullable type means a stored literal null also yields null.
            json.decodeFromString<SessionMetadata?>(jsonString)
        } catch (e: SerializationException) {
            Log.e("SerializationException when deserializing SessionMetadata", e, tag = "OnXLocationSharing")
            null
        } catch (e: IllegalArgumentException) {
            Log.e("IllegalArgumentException when deserializing SessionMetadata", e, tag = "OnXLocationSharing")
            null
        }
}
