/*
 * Contract for finding rendered features near a screen point within a pixel radius, and for
 * setting state values on one feature.
 */
package com.galrotra.onyx.api

import com.galrotra.geometry.ScreenPoint
import com.galrotra.onyx.api.data.FeatureQueryResult

interface IFeatureQuery {
    fun queryRenderedFeatures(
        screenPosition: ScreenPoint,
        radiusPx: Float,
        layerIds: String?
    ): List<FeatureQueryResult>

    fun setFeatureState(
        sourceId: String,
        sourceLayerId: String?,
        featureId: String,
        state: Map<String, Any>
    )
}
