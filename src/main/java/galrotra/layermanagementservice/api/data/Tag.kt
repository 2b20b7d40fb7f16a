package galrotra.layermanagementservice.api.data

import org.json.JSONObject

/**
 * A label grouping user layers (collection, layer group, basemap...). [metadata] is the tag's free-form
 * JSON as served; [isActive] tells whether the layers it groups may show on the map.
 */
data class Tag(
    val tagId: String,
    val type: String,
    val metadata: JSONObject?,
    val isActive: Boolean,
)
