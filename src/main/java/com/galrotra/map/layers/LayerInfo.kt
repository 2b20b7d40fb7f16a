package com.galrotra.map.layers

import com.galrotra.geometry.ONXGeometry
import com.galrotra.map.components.featurequery.LayerAttribute

/**
 * A map layer's feature at a queried point: its name and attributes as shown on the query card,
 * with the queried geometry and, for trails, its encoded polyline.
 */
data class LayerInfo(
    val displayName: String?,
    val attributes: List<LayerAttribute> = emptyList(),
    val subtitle: String? = null,
    val thumbnailUrl: String? = null,
    val stylesheetLayerId: String? = null,
    val isLayerOn: Boolean = false,
    override val category: LayerCategory? = null,
    val geometry: ONXGeometry? = null,
    val polyline: String? = null,
    /** The id of the feature (a trail's id), matched against the trail a Discover query picked. */
    val layerId: String? = null,
) : QueryableLayerInfo
