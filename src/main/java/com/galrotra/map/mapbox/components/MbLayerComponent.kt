/*
 * Controls a Mapbox map's terrain, compass margin, layer filters and layer placement for the
 * shared layer interface. Terrain changes go through one ValueAnimator field, which every terrain
 * call cancels first, so only one exaggeration animation runs at a time. Layer placement relies on
 * fold marker layers. Layers asked for below a fold before onStyleLoaded wait in a queue and are
 * added once the folds exist; after that, foldsAdded sends later requests straight to the style.
 * The compass top margin is always recomputed as the vertical offset plus the set or
 * resource-default margin.
 */
package com.galrotra.map.mapbox.components

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.terrain.generated.getTerrain
import com.mapbox.maps.extension.style.terrain.generated.removeTerrain
import com.mapbox.maps.extension.style.terrain.generated.setTerrain
import com.mapbox.maps.extension.style.terrain.generated.terrain
import com.mapbox.maps.plugin.compass.compass
import com.galrotra.core.log.Log
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.components.LayerComponent
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.R
import com.galrotra.map.mapbox.StyleConcerned
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.mapbox.layers.MbLayerFilterProvider
import com.galrotra.map.mapbox.layers.filter
import com.mapbox.maps.extension.style.layers.getLayer
import com.galrotra.map.mapbox.mainThreadGuard
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.galrotra.map.plugins.ActiveLayerFilter
import com.galrotra.map.plugins.MapFilterConfig
import com.galrotra.map.plugins.MapLayerFold

public class MbLayerComponent(
    private val mapView: ONXMapboxView,
    private val filterExpressions: ActiveLayerFilter,
) : LayerComponent, StyleConcerned {

    val style: Style? get() = mapView.style

    fun remove3dTerrain() {
        val style = mapView.style
        if (style != null) {
            style.removeTerrain()
        } else {
            Log.e("remove3dTerrain failed: No style")
        }
    }

    /**
     * Adds terrain on the "elevation-dem" source at exaggeration 0, so the map stays flat until
     * set3dTerrain raises the value, and the animated path can start from flat.
     */
    fun add3dTerrain() {
        val style = mapView.style
        if (style != null) {
            style.setTerrain(
                terrain("elevation-dem") {
                    exaggeration(0.0)
                }
            )
        } else {
            Log.e("add3dTerrain failed: No style")
        }
    }

    /**
     * Running exaggeration animation, or null. It is cancelled at the start of set3dTerrain and
     * setTerrainExaggeration, and the update listener clears it on the final frame.
     */
    private var animator: ValueAnimator? = null
    /**
     * Null means the compass_margin_height dimension is used instead.
     */
    private var compassTopMarginPx: Float? = null
    private var compassVerticalOffsetPx: Float = 0f
    val compassTopMarginOrDefault: Float
        get() = compassTopMarginPx ?: mapView.resources.getDimension(R.dimen.compass_margin_height)

    override fun set3dTerrain(
        enabled: Boolean,
        animate: Boolean,
    ) {
        mainThreadGuard()
        val style = mapView.style
        if (style != null) {
            // Cancelling first keeps an earlier animation from writing exaggeration values over
            // the new change.
            animator?.cancel()
            if (animate) {
                if (enabled) {
                    // Terrain must exist before getTerrain below, so enabling adds it first at
                    // exaggeration 0.
                    add3dTerrain()
                }
                val terrain = style.getTerrain("elevation-dem")

                // The ramp ignores the current value: after setTerrainExaggeration(2.5), disabling
                // with animation jumps to 1 and falls to 0 over 1000 ms.
                val elevationAnimator = if (enabled) {
                    ValueAnimator.ofFloat(0f, 1f)
                } else {
                    ValueAnimator.ofFloat(1f, 0f)
                }
                elevationAnimator.apply {
                    duration = 1000L
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener { animator ->
                        terrain.exaggeration((animator.animatedValue as Float).toDouble())
                        // On the last frame a disable removes terrain entirely; the qualified this
                        // is needed because the lambda parameter shadows the field.
                        if (animator.animatedFraction == 1f) {
                            if (!enabled) {
                                remove3dTerrain()
                            }
                            this@MbLayerComponent.animator = null
                        }
                    }
                }.also {
                    this.animator = it
                    it.start()
                }
            } else {
                if (enabled) {
                    add3dTerrain()
                    val terrain = style.getTerrain("elevation-dem")
                    terrain.exaggeration(1.0)
                } else {
                    // Exaggeration is zeroed before removal, as the animated path does on its last
                    // frame.
                    val terrain = style.getTerrain("elevation-dem")
                    terrain.exaggeration(0.0)
                    remove3dTerrain()
                }
            }
        } else {
            Log.e("set3dTerrain failed: style was null")
        }
    }

    override fun setTerrainExaggeration(exaggerationValue: Float) {
        mainThreadGuard()
        val style = mapView.style
        if (style != null) {
            // Without this cancel, a running animation would overwrite the explicit value on its
            // next frame.
            animator?.cancel()
            val terrain = style.getTerrain("elevation-dem")
            terrain.exaggeration(exaggerationValue.toDouble())
        } else {
            Log.e("setTerrainExaggeration failed: style was null")
        }
    }

    /**
     * A missing style or terrain reads as 0, so this is false; terrain just added by add3dTerrain
     * also counts as not 3D until its exaggeration rises above 0.
     */
    override val isTerrain3d: Boolean get() {
        val terrain = mapView.style?.getTerrain("elevation-dem")
        return (terrain?.exaggeration ?: 0.0) > 0.0
    }

    override fun updateCompassOffset(offset: Int) {
        // Example: offset 24 with a stored top margin of 16f gives marginTop 40f.
        compassVerticalOffsetPx = offset.toFloat()
        mapView.compass.marginTop =
            compassVerticalOffsetPx + compassTopMarginOrDefault
    }

    override fun setCompassTopMargin(topMarginPx: Float?) {
        // Passing null falls back to the dimension resource; the offset from updateCompassOffset
        // is kept.
        compassTopMarginPx = topMarginPx
        mapView.compass.marginTop =
            compassVerticalOffsetPx + compassTopMarginOrDefault
    }

    /**
     * Filled from the style's layer ids on the first read while empty. It is not refreshed if the
     * style changes later. If the style is missing or has no layers, every read queries again;
     * assigning an empty list forces a re-read.
     */
    var stylesheetLayerIds: List<String> = emptyList()
        get() {
            if (field.isEmpty()) {
                field = style?.styleLayers?.map {
                    it.id
                } ?: emptyList()
            }
            return field
        }

    /**
     * Same lazy fill as stylesheetLayerIds, but only this class can reset it.
     */
    var sourceIds: List<String> = emptyList()
        get() {
            if (field.isEmpty()) {
                field = style?.styleSources?.map {
                    it.id
                } ?: emptyList()
            }
            return field
        }
        private set

    override fun configureLayerFilters(filterConfig: MapFilterConfig) {
        filterExpressions.configureLayerExpressions(filterConfig)
        // The new filters reach the style's layers at once.
        val provider = filterExpressions as? MbLayerFilterProvider ?: return
        val style = style ?: return
        // Each layer gets the provider's filter, computed from the layer's current filter; a null
        // result leaves the layer unchanged.
        style.styleLayers.forEach { info ->
            val layer = style.getLayer(info.id) ?: return@forEach
            provider.filterForLayer(info.id, layer.filter())?.let { layer.filter(it) }
        }
    }

    /**
     * Set only by onStyleLoaded and never reset here; once true, fold-relative adds go straight to
     * the style.
     */
    var foldsAdded: Boolean = false
    val layersToAddAfterFolds = mutableMapOf<MapLayerFold, MutableList<Layer>>()

    /**
     * Before the folds exist, the fold id has nothing to anchor to, so the layer is queued under
     * its fold instead of being added.
     */
    fun safeAddLayerBelowFold(layerToAdd: Layer, belowFold: MapLayerFold) {
        mainThreadGuard()
        if (foldsAdded) {
            // fast path
            mapView.style?.addLayerBelow(layerToAdd, belowFold.layerId)
        } else {
            // queue the layer until the folds are added
            synchronized(layersToAddAfterFolds) {
                layersToAddAfterFolds
                    .getOrPut(belowFold) { mutableListOf() }
                    .add(layerToAdd)
            }
        }
    }

    /**
     * Once the style is in, the folds are put on top of its layers (a hidden marker layer each,
     * unless the stylesheet has it already), in drawing order, and the layers queued below them
     * are added.
     */
    override fun onStyleLoaded(style: Style) {
        mainThreadGuard()
        // One empty GeoJSON source feeds every hidden marker layer; the existence checks avoid
        // duplicate-id adds when the same style reports loaded again.
        if (!style.styleSourceExists(FOLD_SOURCE_ID)) {
            style.addSource(GeoJsonSource.createEmpty(FOLD_SOURCE_ID).build())
        }
        MapLayerFold.entries.forEach { fold ->
            if (!style.styleLayerExists(fold.layerId)) {
                style.addLayer(SymbolLayer(fold.layerId, FOLD_SOURCE_ID).visibility(Visibility.NONE))
            }
        }
        foldsAdded = true
        // The queue is snapshotted and cleared under the lock, and the layers are added outside
        // it; foldsAdded is already true, so new requests skip the queue.
        val queued = synchronized(layersToAddAfterFolds) {
            layersToAddAfterFolds.toMap().also { layersToAddAfterFolds.clear() }
        }
        queued.forEach { (fold, layers) -> layers.forEach { style.addLayerBelow(it, fold.layerId) } }
    }

    /**
     * Placement precedence is belowFold, then aboveFold, aboveLayer, belowLayer, else the top. For
     * example, if both aboveLayer and belowLayer are given, only aboveLayer is used. Only
     * belowFold can wait for a style; the other branches do nothing when no style is loaded.
     */
    fun createAndAddLayer(
        definition: RuntimeLayerDefinition,
        filter: Expression?,
        properties: ((Layer) -> Unit)?,
        belowFold: MapLayerFold? = null,
        aboveFold: MapLayerFold? = null,
        belowLayer: String? = null,
        aboveLayer: String? = null,
    ) {
        mainThreadGuard()
        val layer = MbRuntimeLayerFactory.createRuntimeLayer(definition, filter, properties)

        if (belowFold != null) {
            safeAddLayerBelowFold(layer, belowFold)
        } else if (aboveFold != null) {
            style?.addLayerAbove(layer, aboveFold.layerId)
        } else if (aboveLayer != null) {
            style?.addLayerAbove(layer, aboveLayer)
        } else if (belowLayer != null) {
            style?.addLayerBelow(layer, belowLayer)
        } else {
            style?.addLayer(layer)
        }
    }

    companion object {
        private const val FOLD_SOURCE_ID = "fold-source"
    }
}
