/*
 * Draws areas from the markups component's area source with a fill and a line layer, both placed
 * below the feature-query fold. Which areas show is decided by layer filters, namely the
 * selection, the markups filter and an optional excluded uuid, not by the source's contents. Show
 * and hide only switch layer visibility. Taps go through an MbMarkupLayerClickListener over both
 * layers. onAddToMap registers the plugin with the markups component as owner of the area markup
 * type.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.map.mapbox.MbMarkupStyleProperties
import com.galrotra.galrotra.map.mapbox.expression
import com.galrotra.galrotra.map.plugins.AreaPlugin
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbInteractionComponent
import com.galrotra.map.mapbox.components.MbMarkupsComponent
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.markups.data.entity.extensions.getSourceKey
import com.galrotra.markups.data.entity.extensions.toMapMarkupType
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource

/**
 * Draws the saved areas on the Mapbox map from the markups' area source (which [MbMarkupsComponent] fills): each one's
 * fill and outline in its colours; a tap on one goes to the listener set by [setOnAreaSelectedListener] with its uuid.
 */
class MbAreaPlugin(private val mapView: ONXMapboxView) : AreaPlugin {
    /**
     * Its key is used both as the source id and as the source the two layers read.
     */
    private val sourceKey = MarkupType.AREA.getSourceKey()
    private val markups by lazy { mapView.markups as MbMarkupsComponent }
    private var clickListener: MbMarkupLayerClickListener? = null

    override fun addAreaLayer() {
        mapView.style?.apply {
            // Each step is guarded, so calling again adds only what is missing.
            if (!styleSourceExists(sourceKey.key)) addSource(markups.getMarkupGeoJsonSource(sourceKey))
            // The fill goes just below the fold first; the line, inserted just below the same fold
            // afterwards, lands between them, above the fill.
            if (!styleLayerExists(FILL_LAYER_ID)) addLayerBelow(FillLayer(FILL_LAYER_ID, sourceKey.key).also(MbMarkupStyleProperties::areaProperties), MapLayerFold.FEATURE_QUERY.layerId)
            if (!styleLayerExists(LINE_LAYER_ID)) addLayerBelow(LineLayer(LINE_LAYER_ID, sourceKey.key).also(MbMarkupStyleProperties::lineProperties), MapLayerFold.FEATURE_QUERY.layerId)
        }
        // Sets the layers' filter right away, as they would otherwise draw every feature in the
        // source.
        resetMarkupLayerFilter()
    }

    override fun setOnAreaSelectedListener(listener: (point: ONXPoint, id: String) -> Unit) {
        removeOnAreaSelectedListener()
        // The listener tests taps against the line and fill layers.
        clickListener = MbMarkupLayerClickListener(mapView, LAYER_IDS, listener)
            .also { (mapView.interactionComponent as MbInteractionComponent).graphicsLayerClickListeners.add(it) }
    }

    override fun removeOnAreaSelectedListener() {
        clickListener?.let { (mapView.interactionComponent as MbInteractionComponent).graphicsLayerClickListeners.remove(it) }
        clickListener = null
    }

    override fun showAreaLayer() = setVisibility(Visibility.VISIBLE)

    override fun hideAreaLayer() = setVisibility(Visibility.NONE)

    private fun setVisibility(visibility: Visibility) {
        // Layers not on the style are skipped, so before addAreaLayer this does nothing.
        LAYER_IDS.forEach { mapView.style?.getLayer(it)?.visibility(visibility) }
    }

    /** Shows the areas that are shown on the map and pass the markups' filter, all but [uuid] (the one being edited). */
    override fun resetMarkupLayerFilter(uuid: String?) {
        // Excludes exactly one area by uuid; with no uuid this part is dropped.
        val hidden = uuid?.let { Expression.neq(Expression.get("uuid"), Expression.literal(it)) }
        // Null parts are left out, and a feature must match each part that remains.
        val filter = Expression.all(*listOfNotNull(markups.markupSelection.selectedMatchExpression, markups.markupFilter.expression, hidden).toTypedArray())
        (mapView.style?.getLayer(FILL_LAYER_ID) as? FillLayer)?.filter(filter)
        (mapView.style?.getLayer(LINE_LAYER_ID) as? LineLayer)?.filter(filter)
    }

    override fun onAddToMap() {
        mapView.markups.addMarkupLayerOwner(MarkupType.AREA.toMapMarkupType(), this)
    }

    private companion object {
        const val FILL_LAYER_ID = "markup_area_fill_layer"
        const val LINE_LAYER_ID = "markup_area_line_layer"
        /**
         * Both click tests and visibility changes use this list.
         */
        val LAYER_IDS = listOf(LINE_LAYER_ID, FILL_LAYER_ID)
    }
}
