/*
 * Builds a GPX document from three export sources: saved markups (waypoints, tracks, areas and
 * lines), user-created routes, and basic export routes that carry raw geometry. Each markup and
 * each user-created route is loaded in its own async child on the injected dispatcher. Basic
 * routes are converted on the parent coroutine while those children run. The results are then
 * awaited, sorted into waypoint, route and track lists, and passed to the GPX repository for final
 * generation. Entries that fail to load, have no points or have an unsupported type are skipped,
 * some with an error log, so they do not fail the whole export.
 */
package com.galrotra.galrotra.gpx.domain

import android.content.Context
import com.goebl.simplify.PointExtractor
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.gpx.GpxRepository
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.gpx.data.Gpx
import com.galrotra.galrotra.gpx.data.GpxColor
import com.galrotra.galrotra.gpx.data.GpxExtensions
import com.galrotra.galrotra.gpx.data.GpxLineStyle
import com.galrotra.galrotra.gpx.data.GpxLineWeight
import com.galrotra.galrotra.gpx.data.GpxOnxType
import com.galrotra.galrotra.gpx.data.GpxRoute
import com.galrotra.galrotra.gpx.data.GpxRouteMetadata
import com.galrotra.galrotra.gpx.data.GpxTrack
import com.galrotra.galrotra.gpx.data.GpxWaypoint
import com.usercreatedcontent.domain.repository.RouteRepository
import com.usercreatedcontent.ui.route.onXGeometry
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import com.galrotra.geometry.ONXAdjustedEnvelope
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXMultiLineString
import com.galrotra.geometry.ONXMultiPolygon
import com.galrotra.geometry.ONXPolygon
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.MultiPointMarkup
import com.galrotra.galrotra.gpx.data.BasicExportRoute

class CreateGpxUseCase(
    val context: Context,
    val markupRepository: WrapperMarkupRepository,
    val uccRouteRepository: RouteRepository,
    val gpxRepository: GpxRepository,
    val defaultDispatcher: CoroutineDispatcher
) {
    // Extract the lat long coordinates for simplification
    private val extractor = object : PointExtractor<ONXPoint> {
        // Scale to avoid rounding
        override fun getX(point: ONXPoint): Double = point.latitude * 1000000

        // X is latitude and Y is longitude, each multiplied by one million. The epsilon of 50 used
        // below is in these scaled units, so it equals 0.00005 degrees.
        override fun getY(point: ONXPoint): Double = point.longitude * 1000000
    }

    /**
     * The async children are started inside withContext, so this call returns only after every
     * child has finished. If any child throws, the whole scope fails with it.
     */
    suspend operator fun invoke(
        exportContent: ExportContent
    ): Gpx = withContext(defaultDispatcher) {
        // Destructuring follows the component order of ExportContent: markup ids, then
        // user-created route ids, then basic export routes.
        val (markupList, userCreatedRouteIds, basicExportRoutes) = exportContent
        val markupDeferred = markupList.map { markupId ->
            async {
                // A failed fetch becomes null here. Null matches no typed branch, so it falls into
                // the else branch and is logged with type "null".
                val markup = markupRepository.fetchMarkupForUUID(markupId).getOrNull()
                when (markup) {
                    is Waypoint -> {
                        // The waypoint point may be null. It is passed to the repository
                        // unchanged.
                        val waypoint = markupRepository.fetchWaypointPoint(markupId).getOrNull()
                        gpxRepository.createGpxWaypoint(waypoint, markup)
                    }

                    is Track -> {
                        val trackPoints =
                            markupRepository.fetchTrackTrackPoints(markupId).getOrNull()
                        gpxRepository.createGpxTrack(trackPoints, markup)

                    }

                    is Area -> {
                        // orEmpty treats a failed fetch the same as an empty result. Either way
                        // the area is dropped without a log entry.
                        var points = markupRepository.fetchAreaPoints(markupId).getOrNull().orEmpty()
                        if (points.isEmpty()) return@async null
                        // Close the area by repeating its first point
                        points = points + points.first()
                        // Closing the ring turns points A,B,C into A,B,C,A, so the exported route
                        // ends where it started.
                        gpxRepository.createGpxRoute(
                            points,
                            markup.toGpxRouteMetadata(GpxOnxType.ONX_TYPE_AREA)
                        )
                    }

                    is Line -> {
                        val points = markupRepository.fetchLinePoints(markupId).getOrNull()

                        // Only a failed fetch drops the line. An empty point list is still passed
                        // to the repository.
                        points?.let {
                            gpxRepository.createGpxRoute(
                                points,
                                markup.toGpxRouteMetadata(GpxOnxType.ONX_TYPE_LINE)
                            )
                        }
                    }

                    else -> {
                        // The tag argument is empty. The LOGGER_TAG prefix appears only inside the
                        // exception message.
                        Log.e(
                            "",
                            RuntimeException("$LOGGER_TAG: markup type unknown/unsupported: ${markup?.type}")
                        )
                        null
                    }
                }
            }
        }

        val userCreatedRouteDeferred =
            userCreatedRouteIds.map { userCreatedRouteId ->
                async {
                    val userCreatedRoute = uccRouteRepository.getRouteById(userCreatedRouteId)

                    // A missing route yields a null result, which is filtered out when the results
                    // are collected below.
                    if (userCreatedRoute == null) {
                        Log.e(
                            "",
                            RuntimeException(
                                "$LOGGER_TAG: failed to fetch UCC route for id $userCreatedRouteId"
                            )
                        )

                        return@async null
                    }

                    val onxGeometry = userCreatedRoute.onXGeometry
                    val points = onxGeometry.points
                    if (points.isEmpty()) {
                        Log.e(
                            "",
                            RuntimeException("$LOGGER_TAG: UCC route has no points: id=$userCreatedRouteId")
                        )
                        return@async null
                    }

                    // With the scaled coordinates, points within 50 units (0.00005 degrees) of the
                    // simplified path may be removed.
                    val epsilon = 50.0
                    val highestQualityAvailable = true

                    // The empty array only supplies the element type for the library's result.
                    // With highest quality set to true, the radial-distance pre-pass is skipped
                    // and only Douglas-Peucker simplification runs.
                    val simplified = com.goebl.simplify.Simplify(
                        emptyArray<ONXPoint>(),
                        extractor
                    ).simplify(points.toTypedArray(), epsilon, highestQualityAvailable).toList()

                    // Style fields from the user-created route become GPX extensions, much as
                    // toGpxRouteMetadata does for markups, except that no fill colour is set.
                    gpxRepository.createGpxRoute(
                        simplified,
                        userCreatedRoute.let { route ->
                            GpxRouteMetadata(
                                type = GpxOnxType.ONX_TYPE_ROUTE,
                                name = route.name,
                                description = route.notes,
                                extensions = GpxExtensions(
                                    color = GpxColor(route.routeColor.toServerString()),
                                    lineStyle = GpxLineStyle(route.style.geoJsonString),
                                    lineWeight = GpxLineWeight(route.weight.value)
                                )
                            )
                        }
                    )
                }
            }

        // This loop runs on the parent coroutine while the async children above work concurrently.
        val routes: MutableList<GpxRoute> = mutableListOf()
        basicExportRoutes.forEach { exportRoute ->
            val points = exportRoute.pointsFromLine()
            points?.let {
                val route = gpxRepository.createGpxRoute(
                    points,
                    GpxRouteMetadata(
                        type = GpxOnxType.ONX_TYPE_ROUTE,
                        name = exportRoute.name,
                    )
                )

                // createGpxRoute can return null, and such routes are skipped.
                route?.let { routes.add(it) }
            }
        }
        val gpxWaypoints = mutableListOf<GpxWaypoint>()
        val gpxRoutes = mutableListOf<GpxRoute>()
        val gpxTracks = mutableListOf<GpxTrack>()

        // awaitAll keeps the order of the input ids. Null results and any other type match no
        // branch and are dropped.
        markupDeferred.awaitAll().forEach { markup ->
            when (markup) {
                is GpxWaypoint -> {
                    gpxWaypoints.add(markup)
                }

                is GpxRoute -> {
                    gpxRoutes.add(markup)
                }

                is GpxTrack -> {
                    gpxTracks.add(markup)
                }
            }
        }

        userCreatedRouteDeferred.awaitAll().forEach { route ->
            route?.let { gpxRoutes.add(route) }
        }

        // Route order in the output is markup areas and lines first, then user-created routes,
        // then basic export routes.
        gpxRoutes.addAll(routes)

        return@withContext gpxRepository.generateGpx(gpxWaypoints, gpxRoutes, gpxTracks)
    }

    companion object {
        const val LOGGER_TAG = "GPX_EXPORT"
    }
}

/**
 * Converts a markup's name and notes into route metadata. Style extensions are added only for
 * MultiPointMarkup, so any other markup gets null extensions.
 */
fun Markup.toGpxRouteMetadata(gpxType: GpxOnxType): GpxRouteMetadata =
    GpxRouteMetadata(
        type = gpxType,
        name = name,
        description = notes,
        extensions = (this as? MultiPointMarkup)?.let {
            // Fill colour is set only when the markup is an Area. For lines it stays null.
            GpxExtensions(
                color = GpxColor(value = it.color.toServerString()),
                lineStyle = GpxLineStyle(value = it.style.geoJsonString),
                lineWeight = GpxLineWeight(value = it.weight.value),
                fillColor = (it as? Area)?.let { area -> GpxColor(value = area.fillColor.toServerString()) },
            )
        },
    )

/**
 * Returns the points to export for a basic route. A single line string returns its points
 * directly, and a multi-line string is turned into one list by points(). Every other listed
 * geometry is logged and yields null, which makes the caller skip the route.
 */
fun BasicExportRoute.pointsFromLine(): List<ONXPoint>? =
    when (val geometry = geometry) {
        is ONXLineString -> geometry.points
        is ONXMultiLineString -> geometry.points()

        is ONXAdjustedEnvelope,
        is ONXBoundingBox,
        is ONXEnvelope,
        is ONXMultiPolygon,
        is ONXPoint,
        is ONXPolygon,
            -> {
            // The log names the route and the simple class name of its geometry, so the
            // unsupported shape can be identified.
            Log.e("Route \"$name\" has unsupported geometry type: ${this.geometry::class.java.simpleName}")
            null
        }
    }
