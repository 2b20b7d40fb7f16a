/*
 * Draws land areas from two GeoJSON sources that redraw rebuilds from plugin state: the list,
 * hidden ids, highlighted ids and the layer-shown flag. The main source gets every shown area with
 * a geometry; the highlight source gets the highlighted ones among those. loadLandAreaLayers adds
 * both sources and three layers, then redraws, while every other mutator updates state and
 * redraws. The click listener receives the plugin itself and uses its projection and layer list.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.map.LandAreaPlugin
import com.galrotra.map.layers.QueryableLayerInfo
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.mapbox.components.MbInteractionComponent
import com.galrotra.map.mapbox.components.MbProjectionComponent
import com.galrotra.galrotra.map.mapbox.MbMarkupStyleProperties
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.galrotra.map.mapbox.plugins.toFeature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs

/**
 * Draws the stored land areas on the Mapbox map: their outline and a light fill, and a white
 * underline beneath the highlighted ones. Hidden land areas are left out of the source; a tap on
 * a shown one goes to the listener set by [setOnLandAreaSelectedListener].
 */
class MbLandAreaPlugin(
    val mapView: ONXMapboxView,
    val landAreasRepository: LandAreasRepository,
) : LandAreaPlugin {

    /**
     * Internal so the click listener can build its query box from it; the cast fails on first use
     * if the projection is of another type.
     */
    internal val projection by lazy { mapView.projection as MbProjectionComponent }

    /** The layers a tap is tested against. */
    val layerNameList = listOf(LINE_LAYER_ID, FILL_LAYER_ID, HIGHLIGHT_LAYER_ID)

    /**
     * Replaced whole by updateLandAreas.
     */
    private var landAreas: List<LandArea> = emptyList()
    /**
     * Kept even for hidden areas, so an area shown again comes back highlighted.
     */
    private val highlighted = mutableSetOf<String>()
    private val hidden = mutableSetOf<String>()
    /**
     * When false, redraw empties both sources rather than hiding layers.
     */
    private var layerShown = true
    /**
     * Only one is registered at a time; a new one replaces it.
     */
    private var clickListener: MbLandAreaLayerClickListener? = null

    override suspend fun loadLandAreaLayers() {
        mapView.style?.apply {
            // Both sources must exist before the layers that read them are added.
            if (!styleSourceExists(SOURCE_ID)) addSource(GeoJsonSource.createEmpty(SOURCE_ID).build())
            if (!styleSourceExists(HIGHLIGHT_SOURCE_ID)) addSource(GeoJsonSource.createEmpty(HIGHLIGHT_SOURCE_ID).build())
            if (!styleLayerExists(LINE_LAYER_ID)) {
                // The outline sits just above the land area fold.
                addLayerAbove(LineLayer(LINE_LAYER_ID, SOURCE_ID).also(MbMarkupStyleProperties::lineProperties), MapLayerFold.LAND_AREA.layerId)
            }
            if (!styleLayerExists(HIGHLIGHT_LAYER_ID)) {
                val highlight = LineLayer(HIGHLIGHT_LAYER_ID, HIGHLIGHT_SOURCE_ID).lineWidth(6.0).lineColor("rgba(255, 255, 255, 1)")
                addLayerBelow(highlight, LINE_LAYER_ID)
            }
            if (!styleLayerExists(FILL_LAYER_ID)) {
                // Inserted just below the outline, so when all three are new the order from the
                // bottom is highlight, fill, outline.
                addLayerBelow(FillLayer(FILL_LAYER_ID, SOURCE_ID).also(MbMarkupStyleProperties::areaProperties), LINE_LAYER_ID)
            }
        }
        // Fills the sources with areas and state set before the layers existed.
        redraw()
    }

    override suspend fun updateLandAreas(landAreas: List<LandArea>) {
        this.landAreas = landAreas
        redraw()
    }

    override fun setOnLandAreaSelectedListener(listener: (ONXPoint, LandArea, queriedLayerInfo: QueryableLayerInfo?) -> Unit) {
        val interactions = (mapView.interactionComponent as MbInteractionComponent).graphicsLayerClickListeners
        // Removes the earlier listener first, so repeated calls never leave two registered.
        clickListener?.let { interactions.remove(it) }
        clickListener = MbLandAreaLayerClickListener(this, listener).also { interactions.add(it) }
    }

    override fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) {
        hiddenMap.forEach { (id, isHidden) -> if (isHidden) hidden += id else hidden -= id }
        redraw()
    }

    override fun addHighlight(id: String) = addHighlights(listOf(id))

    override fun addHighlights(ids: List<String>) {
        highlighted += ids
        redraw()
    }

    /**
     * Removing an id that is not highlighted only redraws.
     */
    override fun removeHighlight(id: String) {
        highlighted -= id
        redraw()
    }

    override fun clearHighlights() {
        highlighted.clear()
        redraw()
    }

    override fun hideLandAreaLayer() {
        layerShown = false
        redraw()
    }

    override fun showLandAreaLayer() {
        layerShown = true
        redraw()
    }

    /**
     * Hides by the area's ulid, the same id the hidden set and unhideLandArea use.
     */
    override fun hideLandArea(area: LandArea) = updateIsHiddenList(mapOf(area.ulid to true))

    override fun unhideLandArea(id: String) = updateIsHiddenList(mapOf(id to false))

    /** Puts the shown land areas (and the highlighted ones among them) in the layers' sources. */
    private fun redraw() {
        // With no style nothing is drawn; the state is still stored for a later redraw.
        val style = mapView.style ?: return
        // Areas without geometry are left out of both sources.
        val shown = if (layerShown) landAreas.filter { it.ulid !in hidden && it.geometry != null } else emptyList()
        style.getSourceAs<GeoJsonSource>(SOURCE_ID)?.featureCollection(FeatureCollection.fromFeatures(shown.map { it.toFeature() }))
        // Built from shown only, so a hidden area loses its underline while it stays in the
        // highlighted set.
        style.getSourceAs<GeoJsonSource>(HIGHLIGHT_SOURCE_ID)
            ?.featureCollection(FeatureCollection.fromFeatures(shown.filter { it.ulid in highlighted }.map { it.toFeature() }))
    }

    private companion object {
        const val SOURCE_ID = "land_area"
        const val HIGHLIGHT_SOURCE_ID = "land_area_highlight"
        const val LINE_LAYER_ID = "land_area_line_layer"
        const val FILL_LAYER_ID = "land_area_fill_layer"
        /**
         * Tapping this layer also counts, through layerNameList.
         */
        const val HIGHLIGHT_LAYER_ID = "land_area_highlight_layer_id"
    }
}
