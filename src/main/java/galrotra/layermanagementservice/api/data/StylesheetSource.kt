package galrotra.layermanagementservice.api.data

import org.json.JSONObject

/**
 * A style source as the layer service serves it (Mapbox style-spec fields).
 */
data class StylesheetSource(
    val name: String,
    val type: String,
    val minZoom: Double?,
    val maxZoom: Double?,
    val tiles: List<String>?,
    val url: String?,
    val tileSize: Int?,
    val promoteId: String?,
    val data: JSONObject?,
    val encoding: String?,
)
