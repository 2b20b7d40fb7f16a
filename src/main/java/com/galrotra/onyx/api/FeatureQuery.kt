package com.galrotra.onyx.api

import com.galrotra.geometry.ScreenPoint
import com.galrotra.onyx.Feature
import com.galrotra.onyx.OnyxApi
import com.galrotra.onyx.api.data.FeatureQueryResult
import java.util.UUID
import kotlinx.serialization.json.Json

/**
 * Serves feature queries and feature state for the map identified by mapId.
 */
class FeatureQuery(val mapId: Int) : IFeatureQuery {
    override fun queryRenderedFeatures(
        screenPosition: ScreenPoint,
        radiusPx: Float,
        layerIds: String?
    ): List<FeatureQueryResult> {
        val json = OnyxApi.queryRenderedFeatures(
            screenPosition = screenPosition,
            radiusPx = radiusPx,
            layerIds = layerIds
        )

        // Default Json throws SerializationException on malformed JSON or keys FeatureQueryResult
        // lacks; an empty JSON array yields an empty list.
        return Json.decodeFromString<List<FeatureQueryResult>>(json)
    }

    /**
     * Sets feature state for a feature in the map.
     *
     * @param sourceId ID of the source containing the feature
     * @param sourceLayerId Optional ID of the source layer (defaults to empty string if null)
     * @param featureId ID of the feature to update
     * @param state Dictionary of state properties to set. Values must be simple types (Boolean, Float, Double, Long, Int, String).
     * @throws IllegalArgumentException if a state value type is not supported
     */
    override fun setFeatureState(
        sourceId: String,
        sourceLayerId: String?,
        featureId: String,
        state: Map<String, Any>
    ) {
        // Parse feature ID: if UUID string, parse as UUID; if numeric, convert to UUID(0, id)
        val parsedFeatureId = parseFeatureId(featureId)

        // Create Feature with sourceLayerId defaulting to empty string if null
        val feature = Feature(
            source = sourceId,
            sourceLayer = sourceLayerId ?: "",
            id = parsedFeatureId
        )

        // Call OnyxApi for each state property based on its type
        state.forEach { (key, value) ->
            when (value) {
                is Boolean -> OnyxApi.setFeatureState(feature, key, value, mapId)
                is Float -> OnyxApi.setFeatureState(feature, key, value, mapId)
                is Double -> OnyxApi.setFeatureState(feature, key, value, mapId)
                is Long -> OnyxApi.setFeatureState(feature, key, value, mapId)
                is Int -> OnyxApi.setFeatureState(feature, key, value.toLong(), mapId)
                is String -> OnyxApi.setFeatureState(feature, key, value, mapId)
                else -> throw IllegalArgumentException(
                    "Unsupported feature state type for field '$key': ${value::class.simpleName}"
                )
            }
        }
    }

    /**
     * Parses a feature ID string into a UUID.
     * Handles both UUID string format and numeric IDs (converted to UUID(0, id)).
     *
     * @param featureId The feature ID as a string (UUID format or numeric)
     * @return UUID parsed from the string, or UUID(0, id) if numeric
     * @throws IllegalArgumentException if the string is not a valid UUID or numeric ID
     */
    fun parseFeatureId(featureId: String): UUID {
        // Try parsing as UUID string first
        try {
            // UUID form is tried first, so a string that parses as a UUID is never read as a
            // number.
            return UUID.fromString(featureId)
        } catch (e: IllegalArgumentException) {
            // If not a UUID, try parsing as Long and convert to UUID(0, id)
            try {
                // toLong rejects whitespace, decimals and values outside the Long range; those
                // fall through to the error below.
                val numericId = featureId.toLong()
                // The number fills the low 64 bits with zero high bits, e.g. "42" becomes
                // 00000000-0000-0000-0000-00000000002a and "-1" becomes
                // 00000000-0000-0000-ffff-ffffffffffff.
                return UUID(0, numericId)
            } catch (e: NumberFormatException) {
                // Replaces both parse exceptions with a single message naming the rejected ID.
                throw IllegalArgumentException(
                    "Feature ID '$featureId' is neither a valid UUID nor a numeric ID"
                )
            }
        }
    }
}
