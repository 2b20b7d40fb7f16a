/*
 * Builds one Mapbox style layer from a RuntimeLayerDefinition, choosing the layer class by its
 * type and wiring it to the definition's layer id and source id. The caller may pass an optional
 * filter expression and an optional callback that sets further properties on the new layer.
 */
package com.galrotra.map.mapbox.components

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.RuntimeLayerType

/**
 * MapBox implementation of a layer factory that creates a layer based on the type of layer
 */
object MbRuntimeLayerFactory {
    /**
     * The when is the return value and has no else branch, so every RuntimeLayerType must be
     * handled. Adding a new type therefore needs a new branch here.
     */
    fun createRuntimeLayer(definition: RuntimeLayerDefinition, filter: Expression?, properties: ((Layer) -> Unit)?) : Layer {
        return when (definition.type) {
            RuntimeLayerType.LINE -> LineLayer(definition.layerId, definition.sourceId).apply {
                // The filter is set before the properties callback runs, so the callback can still
                // replace it.
                if (filter != null) {
                    filter(filter)
                }
                properties?.invoke(this)
            }
            RuntimeLayerType.FILL -> FillLayer(definition.layerId, definition.sourceId).apply {
                if (filter != null) {
                    filter(filter)
                }
                properties?.invoke(this)
            }
            RuntimeLayerType.SYMBOL -> SymbolLayer(definition.layerId, definition.sourceId).apply {
                if (filter != null) {
                    filter(filter)
                }
                properties?.invoke(this)
                // Edge avoidance is set after the callback, so it overrides any value the callback
                // gave.
                symbolAvoidEdges(true)
            }
            RuntimeLayerType.CIRCLE ->  CircleLayer(definition.layerId, definition.sourceId).apply {
                if (filter != null) {
                    filter(filter)
                }
                properties?.invoke(this)
            }
            // Callers must not pass BACKGROUND, because this branch always throws
            // IllegalArgumentException.
            RuntimeLayerType.BACKGROUND -> {
                throw IllegalArgumentException("Not supported here. Deprecated already.")
            }
            RuntimeLayerType.RASTER -> {
                // Raster layers receive no filter, so any filter the caller passes is ignored for
                // this type.
                RasterLayer(definition.layerId, definition.sourceId).apply {
                    properties?.invoke(this)
                }
            }
        }
    }
}
