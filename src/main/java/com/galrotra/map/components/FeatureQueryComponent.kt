/*
 * Declares feature querying on the map: finding features at a point and marking them selected,
 * targeted or with a given state.
 */
package com.galrotra.map.components

import com.mapbox.bindgen.Value
import com.mapbox.maps.ScreenBox
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.FeatureState
import com.galrotra.map.plugins.MapEntity

interface FeatureQueryComponent: MapEntity {
    fun setFeatureState(state: FeatureState)
    fun setFeatureSelected(feature: FeatureQuery, selected: Boolean)
    fun setFeatureTargeted(feature: RequestedFeature, targeted: Boolean)
    val isFeatureQueryVisible: Boolean
    fun addFeatureQueryLayer()
    fun clearFeatureQuery()

    /**
     * Suspends while querying; layerIds may be null, filter, bbox and tolerance are optional, and
     * a null result is a different outcome from an empty list.
     */
    suspend fun queryFeatures(
        onxPoint: ONXPoint,
        layerIds: List<String>?,
        filter: Value? = null,
        bbox: ScreenBox? = null,
        queryTolerance: Int? = null
    ): List<RequestedFeature>?

    fun highlightONXPoint(point: ONXPoint)
}
