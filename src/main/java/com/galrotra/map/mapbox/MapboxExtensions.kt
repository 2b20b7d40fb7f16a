/*
 * Bridges the app's own geometry, camera and screen types to Mapbox map types, and wraps
 * callback-based Mapbox calls as suspending functions. Most helpers are pure conversions that copy
 * fields across, changing numeric types and, for padding, scale. The feature query first waits for
 * map readiness, then switches to the main thread and resumes its coroutine from the query
 * callback. Other helpers pad one-point lines, read JSON array properties from features, and
 * report calls made off the main thread.
 */
package com.galrotra.map.mapbox

import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXRectF
import com.galrotra.geometry.ScreenPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.map.ONXCameraPadding
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The zoom is truncated by toInt before the level lookup, so a camera zoom of 12.9 becomes level
 * 12.
 */
internal fun CameraState.toONXCameraPosition() = ONXCameraPosition.Point(
    center.toONXPoint(),
    ONXZoomLevel.fromLevel(zoom.toInt()),
    pitch,
    bearing,
)

/**
 * The lower-left corner is passed as the first point and the upper-right corner as the second.
 */
internal fun ONXEnvelope.toMapboxCoordinateBounds() =
    CoordinateBounds(lowerLeft.toPoint(), upperRight.toPoint(), false)

/**
 * Padding values act as fractions of the measured view size, so top 0.1 on an 800-pixel-high view
 * gives 80 pixels; before the view is measured every inset is 0.
 */
internal fun ONXCameraPadding.toMapboxEdgeInsets(mapView: MapView) = EdgeInsets(
    top * mapView.measuredHeight,
    left * mapView.measuredWidth,
    bottom * mapView.measuredHeight,
    right * mapView.measuredWidth,
)

/**
 * The box covers the whole view, from the origin to the current width and height.
 */
internal fun ONXMapboxView.getCurrentScreenBox() = ScreenBox(
    ScreenCoordinate(0.0, 0.0),
    ScreenCoordinate(width.toDouble(), height.toDouble())
)

/**
 * Returns an empty list when the style is missing, invalid or not fully loaded, or when the query
 * throws, and returns null when the query result carries an error instead of a value.
 */
internal suspend fun ONXMapboxView.queryRenderedFeaturesAsync(
    box: ScreenBox,
    options: RenderedQueryOptions,
): List<QueriedFeature>? {
    mapLifecycle.mapReady()?.await()
    return withContext(Dispatchers.Main) {
        suspendCoroutine<List<QueriedFeature>?> {
            // Query features if the style isn't null, is valid, and has been loaded fully.
            if (style == null || style?.isValid == false || style?.isStyleLoaded == false) {
                it.resume(emptyList())
                return@suspendCoroutine
            }
            try {
                // The query answers through this callback, which resumes the suspended coroutine
                // with the result.
                this@queryRenderedFeaturesAsync.mapboxMap.queryRenderedFeatures(
                    RenderedQueryGeometry(box),
                    options
                ) { expected ->
                    it.resume(expected.value)
                }
            } catch (expected: Throwable) {
                // Cancellation propagates instead of being logged and turned into an empty result.
                CoroutineUtils.rethrowIfCancelled(expected)
                Log.e("Feature Query threw!", expected)
                it.resume(emptyList())
            }
        }
    }
}

/**
 * Suspends until the map's style is available and returns it.
 */
internal suspend fun MapboxMap.getStyleAsync() = suspendCoroutine { continuation ->
    getStyle {
        continuation.resume(it)
    }
}

/**
 * Creates a GeoJsonSource with an empty FeatureCollection and the given ID.
 */
internal fun GeoJsonSource.Companion.createEmpty(sourceId: String): GeoJsonSource.Builder =
    GeoJsonSource.Builder(sourceId)
        .featureCollection(FeatureCollection.fromFeatures(emptyList()))

/**
 * The rectangle's left-top edges become the first corner and its right-bottom edges the second.
 */
internal fun ONXRectF.toScreenBox() =
    ScreenBox(
        ScreenCoordinate(left.toDouble(), top.toDouble()),
        ScreenCoordinate(right.toDouble(), bottom.toDouble())
    )

// A single-point line is padded by repeating its point.
internal fun List<Point>.linePointPad(): List<Point> {
    // A one-point list becomes two copies of that point, so [p] gives [p, p]; lists of any other
    // size, including empty ones, are returned unchanged.
    if (size == 1) return arrayListOf<Point>().also {
        it.addAll(this)
        it.add(get(0))
    }
    return this
}

internal fun ScreenCoordinate.toScreenPoint() = ScreenPoint(x.toFloat(), y.toFloat())

// Logs and reports a violation when not called on the main thread.
internal fun mainThreadGuard() {
    if (Thread.currentThread() != Looper.getMainLooper().thread) {
        val threadViolation = IllegalThreadStateException("Main thread guard violated on ${Thread.currentThread().name}")
        Log.e(threadViolation.message ?: "", threadViolation)
        // The violation is only logged and reported, never thrown, so the caller keeps running on
        // the wrong thread.
        FirebaseCrashlytics.getInstance().recordException(threadViolation)
    }
}

/**
 * The property is read as a string and parsed; a missing property gives null, and text that is not
 * a JSON array, such as "{}", fails in asJsonArray and is logged and turned into null.
 */
internal fun Feature.getJsonArrayProperty(propertyName: String): JsonArray? = getStringProperty(propertyName)
    ?.let {
        try {
            JsonParser.parseString(it).asJsonArray
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("Failed to parse JSON array from string", e)
            null
        }
    }

internal fun MapView.getCameraCenterPoint(): ONXPoint = mapboxMap.cameraState.center.toONXPoint()
