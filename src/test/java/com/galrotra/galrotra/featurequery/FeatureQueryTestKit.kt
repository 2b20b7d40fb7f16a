package com.galrotra.galrotra.featurequery

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.waitFor
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.robolectric.Robolectric

/** The main screen, once its map is ready, and the map. */
internal fun openMap(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): Pair<MainActivity, ONXMapboxView> {
    val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
    waitFor("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
    return main to map
}

/**
 * Signed in, taps a trail on the map and gives its query card the buttons a trail's card shows (the map's trail layers
 * are what the card is given them for); returns the main screen once the card shows them.
 */
internal fun openTrailCard(): MainActivity {
    val (main, map) = openMap(startSignedIn())
    map.tapAt(-111.75, 46.25)
    val card = waitFor {
        main.supportFragmentManager.findFragmentByTag(main.alternateContentTransactionName(MapQueryContainerFragment::class)) as? MapQueryContainerFragment
    }
    waitFor { findText(main, main.getString(R.string.action_share)) }
    card.mapQueryContainerViewModel.setActionButtons(MapQueryContainerViewModel.ActionButtonsState(getTrailActionButtons(isRichContent = false)))
    return main
}

/** A box from [west], [south] to [east], [north] with the [properties] given, drawn on the map as the fill layer of source [id]. */
internal fun ONXMapboxView.fillBox(id: String, west: Double, south: Double, east: Double, north: Double, vararg properties: Pair<String, String>) {
    val ring = listOf(Point.fromLngLat(west, south), Point.fromLngLat(east, south), Point.fromLngLat(east, north), Point.fromLngLat(west, north), Point.fromLngLat(west, south))
    val feature = Feature.fromGeometry(Polygon.fromLngLats(listOf(ring))).apply { properties.forEach { (k, v) -> addStringProperty(k, v) } }
    style!!.addSource(GeoJsonSource.Builder(id).data(feature.toJson()).build())
    style!!.addLayer(FillLayer("$id-fill", id))
}

/** Taps the map at [longitude], [latitude]. */
internal fun ONXMapboxView.tapAt(longitude: Double, latitude: Double) =
    mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(longitude, latitude)) }

private fun texts(view: View?): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The query card's texts, once [done] holds for them. */
internal fun MainActivity.cardTexts(what: String, done: (List<String>) -> Boolean): List<String> = waitFor(what) {
    texts(supportFragmentManager.findFragmentByTag(alternateContentTransactionName(MapQueryContainerFragment::class))?.view).takeIf(done)
}
