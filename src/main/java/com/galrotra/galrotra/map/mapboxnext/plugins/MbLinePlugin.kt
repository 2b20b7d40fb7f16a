/*
 * Adds a line layer that reads the distance markups' GeoJSON source, keeps that layer's filter in
 * step with the markups' selection and filter, and routes taps through the map's interaction
 * component. addLineLayer needs a loaded style. Every later call reaches the layer through
 * null-safe lookups, so it does nothing while the style or layer is missing. The registered click
 * listener is kept in clickListener, so that replacing or removing it takes the same instance out
 * of the shared list.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.map.mapbox.MbMarkupStyleProperties
import com.galrotra.galrotra.map.mapbox.expression
import com.galrotra.galrotra.map.plugins.LinePlugin
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbInteractionComponent
import com.galrotra.map.mapbox.components.MbMarkupsComponent
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.markups.data.entity.extensions.getSourceKey
import com.galrotra.markups.data.entity.extensions.toMapMarkupType
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 * Draws the saved lines on the Mapbox map from the markups' line source (which [MbMarkupsComponent] fills), each in
 * its colour and weight; a tap on one goes to the listener set by [setOnLineSelectedListener] with the line's uuid.
 */
class MbLinePlugin(private val mapView: ONXMapboxView) : LinePlugin {
    private val sourceKey = MarkupType.DISTANCE.getSourceKey()
    /**
     * The cast runs on first use, so a markups component of another kind throws a
     * ClassCastException at that point, not at construction.
     */
    private val markups by lazy { mapView.markups as MbMarkupsComponent }
    private var clickListener: MbMarkupLayerClickListener? = null

    override fun addLineLayer() {
        mapView.style?.apply {
            // The source and the layer are added only when absent, so a repeated addLineLayer adds
            // no second copy.
            if (!styleSourceExists(sourceKey.key)) addSource(markups.getMarkupGeoJsonSource(sourceKey))
            // The line style properties are applied before the layer is added, and the layer is
            // placed below the feature-query fold's layer.
            if (!styleLayerExists(LAYER_ID)) addLayerBelow(LineLayer(LAYER_ID, sourceKey.key).also(MbMarkupStyleProperties::lineProperties), MapLayerFold.FEATURE_QUERY.layerId)
        }
        // Gives the new layer its filter at once, excluding no uuid, so it never shows lines
        // without the selection and markup filter applied.
        resetMarkupLayerFilter()
    }

    override fun setOnLineSelectedListener(listener: (point: ONXPoint, id: String) -> Unit) {
        // Clearing the old listener first keeps at most one listener from this plugin in the
        // interaction component's list.
        removeOnLineSelectedListener()
        clickListener = MbMarkupLayerClickListener(mapView, listOf(LAYER_ID), listener)
            .also { (mapView.interactionComponent as MbInteractionComponent).graphicsLayerClickListeners.add(it) }
    }

    override fun removeOnLineSelectedListener() {
        // Removes the very instance that setOnLineSelectedListener added.
        clickListener?.let { (mapView.interactionComponent as MbInteractionComponent).graphicsLayerClickListeners.remove(it) }
        clickListener = null
    }

    override fun showLineLayer() {
        mapView.style?.getLayerAs<LineLayer>(LAYER_ID)?.visibility(Visibility.VISIBLE)
    }

    override fun hideLineLayer() {
        mapView.style?.getLayerAs<LineLayer>(LAYER_ID)?.visibility(Visibility.NONE)
    }

    /** Shows the lines that are shown on the map and pass the markups' filter, all but [uuid] (the one being edited). */
    override fun resetMarkupLayerFilter(uuid: String?) {
        // For uuid "abc" this gives uuid != "abc", which hides the line being edited. A null uuid
        // adds no clause.
        val hidden = uuid?.let { Expression.neq(Expression.get("uuid"), Expression.literal(it)) }
        // listOfNotNull drops the absent parts, and all requires a line to pass each clause that
        // remains.
        mapView.style?.getLayerAs<LineLayer>(LAYER_ID)?.filter(
            Expression.all(*listOfNotNull(markups.markupSelection.selectedMatchExpression, markups.markupFilter.expression, hidden).toTypedArray()),
        )
    }

    override fun onAddToMap() {
        // Registers this plugin with the markups component as the owner of the distance markup
        // layer.
        mapView.markups.addMarkupLayerOwner(MarkupType.DISTANCE.toMapMarkupType(), this)
    }

    private companion object {
        const val LAYER_ID = "markup_line_layer"
    }
}
