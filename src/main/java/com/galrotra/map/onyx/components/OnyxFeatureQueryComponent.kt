/*
 * Maps the app's feature-state and query calls onto the Onyx map's feature-query API. A state
 * change becomes a single key/value pair set on one feature. The selection and targeting helpers
 * build that state from a feature's source, source layer and id, and skip features without an id.
 * Queries return null while the map is unavailable; otherwise each Onyx result is rebuilt as a
 * GeoJSON feature from its JSON text. The highlight is only a remembered point, and it decides
 * isFeatureQueryVisible.
 */
package com.galrotra.map.onyx.components

import android.util.TypedValue
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.maps.ScreenBox
import com.galrotra.map.components.FeatureQueryComponent
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.plugins.FeatureState
import com.galrotra.map.plugins.FilteredState
import com.galrotra.map.plugins.PinSelectedState
import com.galrotra.map.plugins.SelectedState
import com.galrotra.map.plugins.TargetedState
import com.galrotra.onyx.api.data.FeatureQueryResult
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.math.hypot
import org.maplibre.spatialk.geojson.Geometry

/**
 * Feature queries and feature state on the Onyx view. Onyx queries a disk around a screen point, so
 * a ScreenBox is turned into the disk around its centre and a Value filter is not supported.
 */
internal class OnyxFeatureQueryComponent(
    private val onyxView: OnxOnyxView,
) : FeatureQueryComponent {
    private var highlightedPoint: ONXPoint? = null

    override fun setFeatureState(state: FeatureState) {
        // Each state type maps to one key; a pin selection uses its own key, so it stays apart
        // from ordinary selection.
        val entry = when (state) {
            is SelectedState -> "selected" to state.selected
            is TargetedState -> "targeted" to state.targeted
            is PinSelectedState -> "selected_search" to state.selected
            is FilteredState -> "filtered" to state.filtered
        }
        onyxView.map.featureQuery.setFeatureState(state.sourceId, state.sourceLayerId, state.featureId, mapOf(entry))
    }

    override fun setFeatureSelected(feature: FeatureQuery, selected: Boolean) {
        val requested = feature.requestedFeature
        // A feature without an id gets no state.
        requested.feature.id()?.let { setFeatureState(SelectedState(requested.source, requested.sourceLayer, it, selected)) }
    }

    override fun setFeatureTargeted(feature: RequestedFeature, targeted: Boolean) {
        feature.feature.id()?.let { setFeatureState(TargetedState(feature.source, feature.sourceLayer, it, targeted)) }
    }

    /**
     * True from highlightONXPoint until clearFeatureQuery.
     */
    override val isFeatureQueryVisible: Boolean get() = highlightedPoint != null

    /** Onyx keeps no separate highlight layer; the highlighted point is only remembered. */
    override fun addFeatureQueryLayer() = Unit

    override fun clearFeatureQuery() {
        highlightedPoint = null
    }

    override suspend fun queryFeatures(
        onxPoint: ONXPoint,
        layerIds: List<String>?,
        filter: Value?,
        bbox: ScreenBox?,
        queryTolerance: Int?,
    ): List<RequestedFeature>? {
        // Null, not an empty list, tells the caller there was no map to query.
        val map = onyxView.mapOrNull ?: return null
        // A caller's box wins, as the disk around its centre that covers it; queryTolerance then goes unused.
        val center = bbox?.let { ScreenPoint(((it.min.x + it.max.x) / 2).toFloat(), ((it.min.y + it.max.y) / 2).toFloat()) }
            ?: map.projection.lonLatToMap(onxPoint)
        // Without a box, the tolerance in dp is converted to pixels, and a null tolerance gives a
        // radius of 0.
        val radiusPx = bbox?.let { (hypot(it.max.x - it.min.x, it.max.y - it.min.y) / 2).toFloat() }
            ?: TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                queryTolerance?.toFloat() ?: 0f,
                onyxView.resources.displayMetrics,
            )
        // An empty list is treated like null; otherwise the ids are joined with commas, so [a, b]
        // becomes "a,b".
        val layers = layerIds?.takeIf { it.isNotEmpty() }?.joinToString(",")
        return map.featureQuery.queryRenderedFeatures(center, radiusPx, layers).map { it.toRequestedFeature() }
    }

    override fun highlightONXPoint(point: ONXPoint) {
        highlightedPoint = point
    }

    private fun FeatureQueryResult.toRequestedFeature(): RequestedFeature {
        // Missing properties become {}, and a missing id becomes JSON null, so the text always
        // parses as a Feature.
        val geometryJson = Geometry.toJson(geometry)
        val propertiesJson = JsonObject(properties.orEmpty()).toString()
        val idJson = id?.let { JsonPrimitive(it).toString() } ?: "null"
        val feature = Feature.fromJson(
            """{"type":"Feature","id":$idJson,"geometry":$geometryJson,"properties":$propertiesJson}"""
        )
        // A missing source becomes an empty string.
        return RequestedFeature(feature, source.orEmpty(), sourceLayer, Unit, layer)
    }
}
