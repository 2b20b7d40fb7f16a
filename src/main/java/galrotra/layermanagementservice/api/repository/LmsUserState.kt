/*
 * Holds one parsed snapshot of the user-layers document and overlays unconfirmed choices on it.
 * parse turns the JSON into tags, layers, subscription and filters, resolving each layer's tag_ids
 * against the parsed tags. withChoices returns a copy with pending layer-on and tag-active values
 * applied. The JSON helpers at the end turn missing arrays into empty lists.
 */
package galrotra.layermanagementservice.api.repository

import galrotra.layermanagementservice.api.data.Filter
import galrotra.layermanagementservice.api.data.LMSLocation
import galrotra.layermanagementservice.api.data.LMSSubscription
import galrotra.layermanagementservice.api.data.SubscriptionLevel
import galrotra.layermanagementservice.api.data.Tag
import galrotra.layermanagementservice.api.data.UserLayer
import org.json.JSONArray
import org.json.JSONObject

/**
 * The user's side of the layer service: layers, tags, the subscription the service applied and the
 * filters of the layers. [layerOn] and [tagActive] are the user's choices not yet confirmed by the
 * service; they win over the served values.
 */
data class LmsUserState(
    val userLayers: List<UserLayer>,
    val tags: List<Tag>,
    val subscription: LMSSubscription,
    val filters: List<Filter>,
) {
    /**
     * An id missing from the maps keeps its served value. Tags are updated first and looked up by
     * id, so the Tag copies inside each layer carry the same flag as the top-level list. For
     * example, tagActive = {t1: false} makes t1 inactive in tags and in every layer that carries
     * t1.
     */
    fun withChoices(layerOn: Map<String, Boolean>, tagActive: Map<String, Boolean>): LmsUserState {
        val newTags = tags.map { tag -> tagActive[tag.tagId]?.let { tag.copy(isActive = it) } ?: tag }
        val tagsById = newTags.associateBy { it.tagId }
        return copy(
            tags = newTags,
            userLayers = userLayers.map { layer ->
                layer.copy(
                    layerOn = layerOn[layer.userLayerId] ?: layer.layerOn,
                    tags = layer.tags.map { tagsById[it.tagId] ?: it },
                )
            },
        )
    }

    companion object {
        /**
         * Reads the `user-layers` document. A tag without a served "active" flag gets the one
         * [shouldTagBeActive] gives for its type and metadata.
         */
        fun parse(json: JSONObject, shouldTagBeActive: (String, JSONObject) -> Boolean): LmsUserState {
            // A missing "tags" array gives no tags; tag_id and type are required, so a tag lacking
            // either makes parse throw. Missing metadata reaches the rule as an empty JSONObject.
            val tags = json.optJSONArray("tags").objects().map { tag ->
                val type = tag.getString("type")
                val metadata = tag.optJSONObject("metadata")
                Tag(
                    tagId = tag.getString("tag_id"),
                    type = type,
                    metadata = metadata,
                    isActive = if (tag.has("active")) tag.getBoolean("active") else shouldTagBeActive(type, metadata ?: JSONObject()),
                )
            }
            // Tags are parsed before layers so layers can reference them by id; a tag id not found
            // here is dropped from the layer.
            val tagsById = tags.associateBy { it.tagId }
            // Only user_layer_id is required; enabled defaults to true, the other flags default to
            // false, and missing text fields become empty strings.
            val layers = json.optJSONArray("user_layers").objects().map { layer ->
                UserLayer(
                    userLayerId = layer.getString("user_layer_id"),
                    name = layer.optString("name"),
                    description = layer.optString("description"),
                    thumbnailUrl = layer.optString("thumbnail_url"),
                    previewUrl = layer.optNullableString("preview_url"),
                    hasAccess = layer.optBoolean("has_access"),
                    enabled = layer.optBoolean("enabled", true),
                    layerOn = layer.optBoolean("layer_on"),
                    showByDefault = layer.optBoolean("show_by_default"),
                    availableOffline = layer.optBoolean("available_offline"),
                    tags = layer.optJSONArray("tag_ids").strings().mapNotNull { tagsById[it] },
                )
            }
            // A missing subscription object or an unrecognised level falls back to BASIC. The
            // level is uppercased, so "premium" matches PREMIUM. Locations stay null when the
            // array is absent, unlike the other lists, which become empty.
            val subscription = json.optJSONObject("subscription")?.let { sub ->
                LMSSubscription(
                    subscriptionLevel = runCatching { SubscriptionLevel.valueOf(sub.getString("level").uppercase()) }
                        .getOrDefault(SubscriptionLevel.BASIC),
                    locations = sub.optJSONArray("locations")?.objects()?.map {
                        LMSLocation(it.optNullableString("country_code"), it.optNullableString("subdivision"))
                    },
                )
            } ?: LMSSubscription(SubscriptionLevel.BASIC)
            val filters = json.optJSONArray("filters").objects().map {
                // filter_id and user_layer_id are required; type defaults to empty text and value
                // is null when it is not an array.
                Filter(it.getString("filter_id"), it.getString("user_layer_id"), it.optString("type"), it.optJSONArray("value"))
            }
            return LmsUserState(layers, tags, subscription, filters)
        }
    }
}

/**
 * A null array gives an empty list; entries that are not objects are skipped.
 */
internal fun JSONArray?.objects(): List<JSONObject> =
    if (this == null) emptyList() else (0 until length()).mapNotNull { optJSONObject(it) }

/**
 * A null array gives an empty list; non-string entries are returned as their text form.
 */
internal fun JSONArray?.strings(): List<String> =
    if (this == null) emptyList() else (0 until length()).mapNotNull { optString(it, null) }

/**
 * Absent keys and JSON null both give null, unlike optString, which never returns null.
 */
internal fun JSONObject.optNullableString(key: String): String? =
    if (has(key) && !isNull(key)) getString(key) else null
