package com.galrotra.galrotra.layers.offroad.apiresponses

import com.galrotra.common.map.LayerType
import com.google.gson.annotations.SerializedName

/**
 * One layer of the layer API's JSON, as LayerModel.fromApiResponse copies it; Gson fills these fields and the
 * initializers are what is kept when a key is missing.
 */
class APILayerResponse {
    @SerializedName("id")
    val layerId = 0

    @SerializedName("type")
    val layerType = LayerType.DYNAMIC

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("default_transparency")
    val defaultTransparency = 0.0

    @SerializedName("min_transparency")
    val minTransparency = 0.0

    @SerializedName("max_transparency")
    val maxTransparency = 0.0

    @SerializedName("min_scale")
    val minScale = 0.0

    @SerializedName("max_scale")
    val maxScale = 0.0

    @SerializedName("show_by_default")
    val isShowByDefault = false

    @SerializedName("url")
    val url: String? = null

    @SerializedName("attributes_order")
    val attributesOrder: String? = null

    @SerializedName("attributes_filter")
    val attributesFilter: String? = null

    @SerializedName("allow_cache")
    val isAllowCache = true

    @SerializedName("has_access")
    val isHasAccess: Boolean? = false

    @SerializedName("preview_url")
    val previewUrl: String? = null

    @SerializedName("query_tolerance")
    val queryTolerance = 0

    @SerializedName("stylesheet_layer_id")
    val stylesheetLayerId: String? = null
}
