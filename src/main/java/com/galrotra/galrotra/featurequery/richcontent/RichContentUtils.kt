package com.galrotra.galrotra.featurequery.richcontent

import android.util.Base64

import com.google.protobuf.InvalidProtocolBufferException
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.DeeplinkFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.DiscoverPickedFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import com.galrotra.galrotra.featurequery.richcontent.richcontent.MapTappedFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.MarkupOpenedFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.SearchResultFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.richContentId
import com.galrotra.galrotra.featurequery.richcontent.richcontent.routes.decodeToMapboxFeatureCollection
import com.galrotra.galrotra.proto.routes.Route

import timber.log.Timber

/**
 * Extracts geometry points from a Base64-encoded Geobuf route.
 *
 * Uses the geometry of the first feature: a LineString yields its points, a MultiLineString
 * yields a flattened list of the points of all its lines.
 *
 * @param geobuf Base64-encoded Geobuf string representing the geometry.
 * @return A flat list of [ONXPoint] representing coordinates in the geometry,
 *         or null if decoding fails or geometry is unsupported.
 */
fun getGeometryPoints(geobuf: String): List<ONXPoint>? {
    // Invalid Base64 is logged and mapped to null rather than thrown.
    val bytes = try {
        Base64.decode(geobuf, Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
        Timber.e(e, "Unable to decode geometry: $geobuf")
        null
    }

    // Null bytes skip parsing. Either failure ends the function with null.
    val route = try {
        bytes?.let { Route.Data.parseFrom(it) }
    } catch (e: InvalidProtocolBufferException) {
        Timber.e(e, "Unable to parse route from data: $bytes")
        null
    } ?: return null

    // Decoding uses the precision stored in the route itself.
    val featureCollection = route.featureCollection.decodeToMapboxFeatureCollection(
        route.precision,
        2
    )

    // Only the first feature's geometry is read, and any later features are ignored.
    val geometry = featureCollection.features()?.firstOrNull()?.geometry()

    // Mapbox coordinates are read by name and passed in latitude, longitude order. Any other
    // geometry type gives null.
    val points: List<ONXPoint>? = when (geometry) {
        is LineString -> geometry.coordinates().map { ONXPoint(it.latitude(), it.longitude()) }
        is MultiLineString -> geometry.coordinates().flatten().map { ONXPoint(it.latitude(), it.longitude()) }
        else -> null
    }

    return points
}

/**
 * Picks the feature that matches how the query was opened.
 */
fun FeatureQuerySource?.getFeature(
    features: List<FeatureQuery>?,
): FeatureQuery? {
    // This is an exhaustive when expression, so a new source type needs its own branch here.
    // Tapped or markup-opened queries take the first feature. The other types match on the
    // adventure id. Null or empty features give null.
    return when (this) {
        is MarkupOpenedFeatureQuery, is MapTappedFeatureQuery -> features?.firstOrNull()

        is DeeplinkFeatureQuery,
        is DiscoverPickedFeatureQuery,
        is SearchResultFeatureQuery,
        -> features?.find { feature ->
            feature.adventureId == this.richContentId()
        }

        null -> null
    }
}
