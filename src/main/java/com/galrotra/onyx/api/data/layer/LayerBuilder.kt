/*
 * Holds the settings shared by every layer kind and turns them into an immutable LayerNode.
 * Subclasses fix the layer type and fill the layout and paint maps from their nested blocks, while
 * callers set the source, minimum zoom and filter directly. Anything never set stays null or
 * empty.
 */
package com.galrotra.onyx.api.data.layer

import com.galrotra.onyx.api.data.expression.Expression
import com.galrotra.onyx.api.data.filter.FilterNode

abstract class LayerBuilder(private val id: String, private val layerType: LayerType) {
    private var source: String? = null
    private var sourceLayer: String? = null
    private var minZoom: Int? = null
    private var maxZoom: Int? = null
    private var filter: FilterNode? = null

    /**
     * Public so that subclass blocks can merge into them; if a key is merged twice, the last value
     * wins.
     */
    val layoutProps: MutableMap<String, Expression> = mutableMapOf()
    val paintProps: MutableMap<String, Expression> = mutableMapOf()
    private val effectProps: MutableMap<String, Expression> = mutableMapOf()

    fun source(source: String) {
        this.source = source
    }

    fun minZoom(zoom: Int) {
        this.minZoom = zoom
    }

    fun filter(node: FilterNode) {
        this.filter = node
    }

    /**
     * Each map is copied with toMap, so changes made to the builder after this call do not alter a
     * node that has already been built.
     */
    internal fun build(): LayerNode = LayerNode(
        id = id,
        type = layerType,
        source = source,
        sourceLayer = sourceLayer,
        minZoom = minZoom,
        maxZoom = maxZoom,
        filter = filter,
        layout = layoutProps.toMap(),
        paint = paintProps.toMap(),
        effect = effectProps.toMap(),
    )
}
