/*
 * Implements the feature query contract when no map exists. Queries find nothing and the query
 * overlay always reports as hidden. State, selection, targeting, highlight and layer calls all
 * return without effect, and nothing is kept between calls.
 */
package com.galrotra.map.nomap.components

import com.mapbox.bindgen.Value
import com.mapbox.maps.ScreenBox
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.components.FeatureQueryComponent
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.FeatureState

/**
 * A no-op feature query component.
 * Feature queries require a map to function.
 */
internal class NoMapFeatureQueryComponent : FeatureQueryComponent {
    override fun setFeatureState(state: FeatureState) = Unit

    override fun clearFeatureQuery() = Unit

    override val isFeatureQueryVisible: Boolean get() = false

    /**
     * Returns null without suspending, whatever point, layers, filter, box or tolerance is given,
     * so callers must handle null rather than an empty list.
     */
    override suspend fun queryFeatures(
        onxPoint: ONXPoint,
        layerIds: List<String>?,
        filter: Value?,
        bbox: ScreenBox?,
        queryTolerance: Int?,
    ): List<RequestedFeature>? = null

    override fun setFeatureSelected(feature: FeatureQuery, selected: Boolean) = Unit

    override fun setFeatureTargeted(feature: RequestedFeature, targeted: Boolean) = Unit

    override fun highlightONXPoint(point: ONXPoint) = Unit

    override fun addFeatureQueryLayer() = Unit
}
