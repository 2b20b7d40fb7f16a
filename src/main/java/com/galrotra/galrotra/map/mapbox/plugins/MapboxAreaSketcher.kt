/*
 * Builds a GeoJSON FeatureCollection for an area sketch from points held in a
 * MapboxSketcherPointHandler. start seeds the points and styling, onSingleTap appends a point and
 * rebuilds the collection, and stopSketching clears both points and styles. Each rebuild emits a
 * single point feature for one point, or a line or closed polygon with a distance-labelled segment
 * per edge. With three or more points it also emits an area label placed on the polygon. Every
 * rebuild also hands the current points to pointsChangedListener.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.data.dtos.distance.getSmartDistanceString
import com.galrotra.common.units.smartAreaString
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.calculateDistance
import com.galrotra.geometry.calculateSquareArea
import com.galrotra.geometry.toPointGeoJson
import com.galrotra.map.labeling.LabelEngineUtil

class MapboxAreaSketcher(
  val supportsYards: Boolean,
  val unitSystemGetter: () -> UnitSystem,
) {
  /**
   * Exposes the handler's live list rather than a copy, so it reflects later taps and removals.
   */
  val currentPoints get() = pointHandler.currentPoints
  private val pointHandler = MapboxSketcherPointHandler()
  /**
   * Set only through start; neither stopSketching nor resetLineStyles changes it, so it carries
   * over between sketches.
   */
  private var showOutline: Boolean = false
  var lineColor: RGBAColor? = null
  var fillColor: RGBAColor? = null
  var lineStyle: String? = null
  var lineWeight: String? = null
  var pointsChangedListener: ((List<ONXPoint>) -> Unit)? = null

  fun getCurrentGeoJson(): JsonObject {
    val geoJsonRoot = JsonObject().apply {
      val features = JsonArray()
      // notify any points changed listener of new points
      pointsChangedListener?.invoke(currentPoints)
      addProperty("type", "FeatureCollection")

      // Adds a labelled line feature between the point at index i and the next one
      fun appendDistanceLine(points: List<ONXPoint>, i: Int, features: JsonArray) {
        val pointPair = arrayOf(points[i], points[i + 1])
        val distance = calculateDistance(pointPair.toList(), unitSystemGetter.invoke())
        val distanceLineString = distance.getSmartDistanceString(supportsYards)
        features.add(JsonObject().apply {
          val lineStrCoords = JsonArray(2)
          addProperty("type", "Feature")
          add(
            "geometry", JsonObject().apply {
              pointPair.forEach { coord ->
                lineStrCoords.add(JsonArray(2).apply {
                  add(coord.longitude)
                  add(coord.latitude)
                })
              }
              addProperty("type", "LineString")
              add("coordinates", lineStrCoords)
            },
          )
          add(
            "properties", JsonObject().apply {
              add("label", JsonPrimitive(distanceLineString))
              add("showPoint", JsonPrimitive(true))
            },
          )
        })
      }

      // With no points the result is a FeatureCollection with an empty features array.
      when (currentPoints.isEmpty()) {
        true -> {}
        false -> when (currentPoints.size) {
          1 -> {
            features.add(currentPoints[0].toPointGeoJson(Pair("showPoint", JsonPrimitive(true))))
          }
          else -> {
            // With three or more points the first point is appended again to close the ring, so
            // A,B,C becomes A,B,C,A with segments AB, BC and CA; two points stay open as one
            // segment.
            val currentPointsInProgress: List<ONXPoint> = when (currentPoints.size > 2) {
              true -> currentPoints.toMutableList().apply {
                add(
                  ONXPoint(
                    currentPoints[0].latitude,
                    currentPoints[0].longitude,
                  ),
                )
              }
              false -> currentPoints.toList()
            }
            val currentPolygonCoordinates = JsonArray(currentPointsInProgress.size).apply {
              currentPointsInProgress.forEachIndexed { index, point ->
                add(
                  JsonArray()
                    .apply {
                      add(point.longitude)
                      add(point.latitude)
                    },
                )
                // Every point except the last starts a segment with the next one, so a ring of n
                // points gives n-1 distance lines, all added to features before the main shape.
                when (index < currentPointsInProgress.lastIndex) {
                  true -> appendDistanceLine(currentPointsInProgress, index, features)
                  false -> {}
                }
              }
            }
            JsonObject().apply {
              addProperty("type", "Feature")
              add(
                "geometry",
                JsonObject().apply {
                  // Tests the original count, not the ring: exactly two points make a LineString,
                  // otherwise the closed ring is wrapped in one more array as the Polygon's outer
                  // ring.
                  when (currentPoints.size == 2) {
                    true -> {
                      addProperty("type", "LineString")
                      add("coordinates", currentPolygonCoordinates)
                    }
                    false -> {
                      addProperty("type", "Polygon")
                      add("coordinates", JsonArray().apply { add(currentPolygonCoordinates) })
                    }
                  }
                },
              )
              add(
                "properties",
                JsonObject().apply {
                  add("drawLine", JsonPrimitive(true))
                  add("showOutline", JsonPrimitive(showOutline))
                  // Each style property is added only when set, so a null color, style, fill or
                  // weight leaves its key out.
                  getCurrentColor()?.let { add("color", it) }
                  getCurrentStyle()?.let { add("style", JsonPrimitive(it)) }
                  getCurrentFillColor()?.let { add("fill_color", it) }
                  getCurrentWeight()?.let { add("weight", JsonPrimitive(it)) }
                },
              )
              // This showPoint is set on the feature object itself, not inside its properties.
              add("showPoint", JsonPrimitive(false))
            }.also { features.add(it) }

            if (currentPointsInProgress.size > 2) {
              // The label point comes from LabelEngineUtil on the closed ring, and its text is the
              // area from calculateSquareArea in the current unit system.
              val centerPoint = LabelEngineUtil.getONXPointOnONXPolygon(ONXPolygon(currentPointsInProgress))
              centerPoint.toPointGeoJson(
                Pair("centerLabel", JsonPrimitive(currentPointsInProgress.calculateSquareArea(unitSystemGetter.invoke()).smartAreaString)),
                Pair("showPoint", JsonPrimitive(false)),
              ).also { features.add(it) }
            }
          }
        }
      }
      add("features", features)
    }
    return geoJsonRoot
  }

  /**
   * The conversion runs on each call, so a changed lineColor shows on the next rebuild.
   */
  fun getCurrentColor(): JsonArray? = lineColor?.let {
    GeoJsonizer.toGeoJsonColorArray(it)
  }

  fun getCurrentStyle(): String? = lineStyle

  fun getCurrentFillColor(): JsonArray? = fillColor?.let {
    GeoJsonizer.toGeoJsonColorArray(it)
  }

  fun getCurrentWeight(): String? = lineWeight

  fun start(
    markupCoords: List<ONXPoint>,
    showOutline: Boolean,
    lineColor: RGBAColor?,
    fillColor: RGBAColor?,
    lineStyle: String?,
    lineWeight: String?,
  ) {
    this.showOutline = showOutline
    this.lineColor = lineColor
    this.fillColor = fillColor
    this.lineStyle = lineStyle
    this.lineWeight = lineWeight
    // Replaces rather than merges, so the given coordinates become the whole sketch.
    pointHandler.start(markupCoords)
  }

  fun stopSketching() {
    pointHandler.stop()
    // Because styles are cleared here, a later start must supply them again.
    resetLineStyles()
  }

  fun resetLineStyles() {
    lineColor = null
    lineStyle = null
    fillColor = null
    lineWeight = null
  }

  /**
   * Remove the last point in the sketch and return true if a point was removed
   */
  fun removeLastPoint(): Boolean =
    pointHandler.removeLastPoint()

  /**
   * Duplicate points are appended as given; the returned collection already includes the new
   * point.
   */
  fun onSingleTap(point: ONXPoint): JsonObject {
    pointHandler.add(point)
    return getCurrentGeoJson()
  }
}
