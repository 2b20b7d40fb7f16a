/*
 * Turns a markup entity into a Mapbox GeoJSON Feature. Abstract point-loading methods supply the
 * geometry, and the properties carry uuid, type, share and photo flags plus style values for each
 * markup type. Subclasses provide the geometry lookups and a strategy value that is used only in
 * the failure log. The waypoint icon list and the default icon name are fetched once, at
 * construction. makeFeature turns any exception other than cancellation into a logged null for
 * that markup.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.map.mapbox.linePointPad
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.extensions.isFromShare
import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointColorResources
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointIconResources
import com.galrotra.galrotra.markups.fetchHasPhotoUngated
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

abstract class FeatureFromMarkup(
    private val waypointIconResources: WaypointIconResources,
    private val waypointColorResources: WaypointColorResources
){

    /**
     * This list is fetched once when the object is built, and every waypoint lookup in makeFeature
     * reuses it.
     */
    private var waypointIcons = waypointIconResources.fetchAllWaypointIcons()
    private var defaultWaypointIconName: String? = waypointIconResources.waypointDefaultIconName()

    abstract suspend fun polygonPoints(markupUUID: String): List<Point>
    abstract suspend fun linePoints(markupUUID: String): List<Point>
    abstract suspend fun pointPoint(markupUUID: String): Point?
    abstract fun geometryStrategy(): GeometryStrategy



    suspend fun makeFeature(userId:String?, markup: Markup): Feature?{
        val feature: Feature? = try {
            // Without a user id the markup is treated as not shared; otherwise isFromShare decides
            // from the markup and the user id.
            val isForeign = if(userId == null){
                false
            }else{
                isFromShare(markup, userId)
            }

            // These properties are common to all geometry types, and each branch below adds its
            // own keys to this same object through apply.
            val properties = JsonObject().apply {
                addProperty("uuid", markup.uuid)
                addProperty("markupType", markup.type.name)
                add("isFromShare", JsonPrimitive(isForeign))
                add("hasPhoto", JsonPrimitive(markup.fetchHasPhotoUngated()))
            }
            // Line points pass through linePointPad before the LineString is built, but Track
            // points are used as returned. An Area becomes a Polygon with a single ring made from
            // its points. Any other markup subtype yields null without logging.
            when (markup) {
                is Line -> Feature.fromGeometry(
                    LineString.fromLngLats(
                        linePoints(markupUUID = markup.uuid).linePointPad()
                    ),
                    properties.apply {
                        add("color", GeoJsonizer.toGeoJsonColorArray(markup.color))
                        addProperty("style", markup.style.geoJsonString)
                        addProperty("weight", markup.weight.geoJsonString)
                    }
                )

                is Track -> Feature.fromGeometry(
                    LineString.fromLngLats(
                        linePoints(markupUUID = markup.uuid)
                    ),
                    properties.apply {
                        add("color", GeoJsonizer.toGeoJsonColorArray(markup.color))
                        // Passing a JsonPrimitive to add stores the same string value that
                        // addProperty stores in the Line and Area branches.
                        add("style", JsonPrimitive(markup.style.geoJsonString))
                        add("weight", JsonPrimitive(markup.weight.geoJsonString))
                    }
                )

                is Area -> Feature.fromGeometry(
                    Polygon.fromLngLats(
                        listOf(polygonPoints(markupUUID = markup.uuid))
                    ),
                    properties.apply {
                        add("color", GeoJsonizer.toGeoJsonColorArray(markup.color))
                        add("fill_color", GeoJsonizer.toGeoJsonColorArray(markup.fillColor))
                        addProperty("style", markup.style.geoJsonString)
                        addProperty("weight", markup.weight.geoJsonString)
                    }
                )

                is Waypoint -> {
                    // If no point is found, the !! throws a NullPointerException, and the generic
                    // catch below logs it and returns null.
                    val point = pointPoint(markupUUID = markup.uuid)!!
                    // A markup matches the first icon entry whose names contain its icon. That
                    // entry's primaryName is used, and the default name is used when nothing
                    // matches.
                    val matchingIcon = waypointIcons.firstOrNull { markup.icon in it.names }
                    val icon = matchingIcon?.primaryName ?: defaultWaypointIconName
                    Feature.fromGeometry(
                        point,
                        properties.apply {
                            addProperty("icon", icon)
                            add(
                                "waypoint_background_color",
                                JsonPrimitive(waypointColorResources.backgroundColor(markup))
                            )
                            add(
                                "waypoint_foreground_color",
                                JsonPrimitive(waypointColorResources.foregroundColor(markup))
                            )
                            addProperty("waypoint_name_trimmed", markup.trimWaypointName())
                            addProperty("waypoint_is_default_name", markup.isWaypointDefaultName())
                        }
                    )
                }

                else -> null
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // logged and turned into null by the catch below.
            throw e
        } catch (e: Exception) {
            // Any other failure for one markup is logged with strategy, type and uuid and returned as
            // null instead of being thrown.
            Timber.e(
                e,
                "Make feature failed for strategy ${geometryStrategy()} ${markup.type} ${markup.uuid}"
            )
            null
        }
        return feature
    }

    // Feature with a placeholder point geometry at (0, 0)
    fun makeEmptyFeature(): Feature = Feature.fromGeometry(Point.fromLngLat(0.0, 0.0))


}
