package galrotra.layermanagementservice.api.data

import org.json.JSONArray
import org.json.JSONObject

/**
 * A style layer of the layer service's stylesheet. It shows while one of [onUserLayerIds] is on;
 * [drawOrder] is its position in the full stylesheet.
 */
data class StylesheetLayer(
    val stylesheetLayerId: String,
    val type: String,
    val drawOrder: Int,
    val source: String?,
    val sourceLayer: String?,
    val minZoom: Double?,
    val maxZoom: Double?,
    val layout: JSONObject?,
    val paint: JSONObject?,
    val filter: JSONArray?,
    val userLayerFilterId: String?,
    val availableOffline: Boolean,
    val onUserLayerIds: List<String>?,
)
