/*
 * Keeps one temporary query marker on the Mapbox style: a GeoJSON source and a symbol layer, both
 * with id "featureQueryPoint". addFeatureQueryLayer creates them hidden, highlightONXPoint shows
 * the marker and writes the point into the source, and clearFeatureQuery hides it again. Those
 * later calls look the source and layer up with null-safe calls, so they do nothing until
 * addFeatureQueryLayer has run on a loaded style. Feature-state setters turn typed state objects
 * into shared single-key maps from the companion object. queryFeatures builds a screen box and
 * runs rendered-feature queries on the view's default dispatcher.
 */
package com.galrotra.map.mapbox.components

import android.graphics.Color
import android.util.TypedValue
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.bindgen.Value
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.components.FeatureQueryComponent
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.createEmpty
import com.galrotra.map.mapbox.mainThreadGuard
import com.galrotra.map.mapbox.queryRenderedFeaturesAsync
import com.galrotra.map.mapbox.toRequestedFeatures
import com.galrotra.map.plugins.FeatureState
import com.galrotra.map.plugins.FilteredState
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.map.plugins.PinSelectedState
import com.galrotra.map.plugins.SelectedState
import com.galrotra.map.plugins.TargetedState
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

open class MbFeatureQueryComponent (val mapView: ONXMapboxView) : FeatureQueryComponent {
    /**
     * The lazy cast runs on first access and throws ClassCastException if the view's projection is
     * not an MbProjectionComponent.
     */
    val projection: MbProjectionComponent by lazy { mapView.projection as MbProjectionComponent }

    /*
     * Here the feature query is a temporary point that is displayed via a Symbol Layer.
     */

    /**
     * The source which contains the data
     */
    fun getPointSource(): GeoJsonSource? = mapView.style?.getSourceAs<GeoJsonSource>("featureQueryPoint")

    /**
     * The Layer which tells mapbox how to render the data
     */
    fun getPointLayer(): SymbolLayer? = mapView.style?.getLayerAs<SymbolLayer>("featureQueryPoint")

    /**
     * When creating source (i.e. please Mapbox there is something here)
     */
    fun getPointGeoJsonSource(): GeoJsonSource = GeoJsonSource.createEmpty("featureQueryPoint")
        .buffer(0L)
        .maxzoom(12L)
        .build()

    /**
     *  When adding style (i.e. Mapbox here is how you actually draw this data)
     */
    fun pointSymbolStyleProperties(symbolLayer: SymbolLayer): SymbolLayer = symbolLayer.apply {
        // Draws a green "+" glyph on the point; ignoring placement and allowing overlap keep it
        // drawn even where other symbols collide.
        textColor(Color.GREEN)
        textSize(16.0)
        textFont(listOf("Open Sans SemiBold"))
        textField("+")
        textJustify(TextJustify.CENTER)
        textIgnorePlacement(true)
        textAllowOverlap(true)
        // Starts hidden, so adding the layer shows nothing until highlightONXPoint makes it
        // visible.
        visibility(Visibility.NONE)
    }

    /**
     * The source and the layer are each added only when absent, so a repeated call does not add a
     * second entry with the same id.
     */
    override fun addFeatureQueryLayer() {
        mainThreadGuard()
        if (getPointSource() == null) {
            // If the style is null nothing is added, and the later lookups return null.
            mapView.style?.addSource(getPointGeoJsonSource())
        }

        if (getPointLayer() == null) {
            // Setting the style properties when we pass the id and source directly
            SymbolLayer("featureQueryPoint", "featureQueryPoint").apply {
                pointSymbolStyleProperties(this)
                // Inserted below the FEATURE_QUERY fold layer, so the marker renders beneath
                // whatever is stacked from that fold upward.
                mapView.style?.addLayerBelow(this, MapLayerFold.FEATURE_QUERY.layerId)
            }
        }
    }

    override fun clearFeatureQuery() {
        mainThreadGuard()
        // Only hides the layer; the last point written to the source stays there.
        getPointLayer()?.visibility(Visibility.NONE)
    }

    /**
     * Also false when the style or layer is missing.
     */
    override val isFeatureQueryVisible: Boolean get() = getPointLayer()?.visibility == Visibility.VISIBLE

    /**
     * This function sets the point to be visible and sets the location of the point
     */
    override fun highlightONXPoint(point: ONXPoint) {
        mainThreadGuard()
        // Visibility is set before the data; if the layer or source is missing, either step is
        // skipped without error.
        getPointLayer()?.visibility(Visibility.VISIBLE)
        // Builds a GeoJSON Feature by hand, with coordinates in longitude, latitude order; for
        // example, latitude 45.5 and longitude -122.6 become [-122.6, 45.5].
        JsonObject().apply {
            addProperty("type", "Feature")
            add("geometry", JsonObject().apply {
                addProperty("type", "Point")
                add("coordinates", JsonArray().apply {
                    add(point.longitude)
                    add(point.latitude)
                })
            })
            // Adds an empty properties object, since a GeoJSON Feature carries a properties
            // member.
            add("properties", JsonObject())
        }.also { feature ->
            getPointSource()?.data(feature.toString())
        }
    }

    /**
     * When invoked, returns a ScreenBox representing the Mapbox tile created from the given location and tolerance.
     */
    suspend fun toScreenBox(point: ONXPoint, tolerance: Double): ScreenBox = this@MbFeatureQueryComponent.projection.featureQueryBoxFromLocation(point, tolerance)


    /**
     * Thin wrapper around the async rendered query. Unlike queryFeatures, neither this nor
     * toScreenBox converts units; the tolerance reaches the projection exactly as given.
     */
    suspend fun toQueriedFeatureList(screenBox: ScreenBox, options: RenderedQueryOptions): List<QueriedFeature>? = mapView.queryRenderedFeaturesAsync(screenBox,options)

    override fun setFeatureSelected(feature: FeatureQuery, selected: Boolean) {
        mainThreadGuard()
        // Feature state is keyed by id, so a query result without a featureId is skipped silently.
        feature.featureId?.let { setFeatureState(SelectedState(feature.source, feature.sourceLayer, it, selected)) }
    }

    override fun setFeatureTargeted(feature: RequestedFeature, targeted: Boolean) {
        mainThreadGuard()
        // The id here comes from the wrapped Mapbox feature; a null id skips the update.
        feature.feature.id()?.let { setFeatureState(TargetedState(feature.source, feature.sourceLayer, it, targeted )) }
    }

    override fun setFeatureState(state: FeatureState){
        mainThreadGuard()
        // The when has no else branch, so FeatureState must be sealed and every subtype is listed.
        // Each branch passes one shared companion map; for example, TargetedState with targeted
        // false sends {"targeted": false}.
        mapView.mapboxMap.setFeatureState(state.sourceId, state.sourceLayerId, state.featureId, Value.valueOf(when(state) {
            is SelectedState -> if (state.selected) featureIsSelectedState else featureUnSelectedState
            is TargetedState -> if (state.targeted) featureIsTargetedState else featureUnTargetedState
            is PinSelectedState -> if (state.selected) pinIsSelectedState else pinUnSelectedState
            is FilteredState -> if (state.filtered) filteredIsSelectedState else filteredUnSelectedState
        }))
    }

    /**
     * Runs on the view's default dispatcher with no main-thread guard. The result is null only on
     * the all-layers path when the query returns null; the per-layer path turns null into an empty
     * list.
     */
    override suspend fun queryFeatures(
        onxPoint: ONXPoint,
        layerIds: List<String>?,
        filter: Value?,
        bbox: ScreenBox?,
        queryTolerance: Int?
    ): List<RequestedFeature>? = withContext(mapView.defaultDispatcher) {
        // A box supplied by the caller is used as is. Otherwise the dp tolerance becomes pixels at
        // the screen density: 10 dp at density 2.0 gives 20 px, and a null tolerance gives 0.
        val queryBox =
            // Caller can override if they want and want to provide their own box, do that
            bbox?.let { bbox  } ?: run {

                // Convert the tolerance from dp to pixels
                val pixelTolerance = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    queryTolerance?.toFloat() ?: 0f,
                    mapView.context.resources.displayMetrics
                ).toDouble()
                projection.featureQueryBoxFromLocation(onxPoint, pixelTolerance)
            }

        // Null or empty layerIds queries every rendered layer by passing null layer ids.
        if (layerIds.isNullOrEmpty()) {
            mapView.queryRenderedFeaturesAsync(queryBox, RenderedQueryOptions(null, filter))?.toRequestedFeatures()
        } else {
            // Query each layer simultaneously.
            layerIds.map {
                // Starts one child coroutine per layer inside the withContext scope. awaitAll
                // keeps the order of layerIds, and if one query throws, the whole call fails and
                // the other queries are cancelled. A layer id listed twice is queried twice.
                async {
                    // The layer id is passed to toRequestedFeatures along with the results.
                    mapView.queryRenderedFeaturesAsync(queryBox, RenderedQueryOptions(listOf(it), filter))
                        ?.toRequestedFeatures(it) ?: emptyList()
                }
            }.awaitAll().flatten()
        }
    }

    companion object {
        @JvmField
        val featureIsSelectedState: HashMap<String, Value> = hashMapOf(Pair("selected", Value.valueOf(true)))
        @JvmField
        val featureUnSelectedState: HashMap<String, Value> = hashMapOf(Pair("selected", Value.valueOf(false)))
        @JvmField
        val featureIsTargetedState: HashMap<String, Value> = hashMapOf(Pair("targeted", Value.valueOf(true)))
        @JvmField
        val featureUnTargetedState: HashMap<String, Value> = hashMapOf(Pair("targeted", Value.valueOf(false)))
        @JvmField
        val pinIsSelectedState: HashMap<String, Value> = hashMapOf(Pair("selected_search", Value.valueOf(true)))
        @JvmField
        val pinUnSelectedState: HashMap<String, Value> = hashMapOf(Pair("selected_search", Value.valueOf(false)))
        @JvmField
        val filteredIsSelectedState: HashMap<String, Value> = hashMapOf(Pair("filtered", Value.valueOf(true)))
        @JvmField
        val filteredUnSelectedState: HashMap<String, Value> = hashMapOf(Pair("filtered", Value.valueOf(false)))
    }
}
