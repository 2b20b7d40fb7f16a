/*
 * Converts the user's waypoints, tracks and point lists into the GPX model and writes that model
 * as GPX 1.1 text, with the app's styling in namespaced extension elements. It also reads GPX text
 * back into the same model with a DOM parser, and saves each read rte as a new line or area
 * markup. Two state flows collect what imports produce: updateImportedRoutes adds routes one at a
 * time, importLinesAndAreas adds markups in batches, and only clearImported empties both. Results
 * build up across imports until clearImported is called.
 */
package com.galrotra.galrotra.gpx

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.gpx.data.Gpx
import com.galrotra.galrotra.gpx.data.GpxColor
import com.galrotra.galrotra.gpx.data.GpxExtensions
import com.galrotra.galrotra.gpx.data.GpxImportException
import com.galrotra.galrotra.gpx.data.GpxLineStyle
import com.galrotra.galrotra.gpx.data.GpxLineWeight
import com.galrotra.galrotra.gpx.data.GpxOnxType
import com.galrotra.galrotra.gpx.data.GpxRoute
import com.galrotra.galrotra.gpx.data.GpxRouteMetadata
import com.galrotra.galrotra.gpx.data.GpxTrack
import com.galrotra.galrotra.gpx.data.GpxWaypoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.creators.AreaCreator
import com.galrotra.markups.data.entity.creators.LineCreator
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.AreaRepository
import com.usercreatedcontent.domain.repository.LineRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.w3c.dom.Element
import java.io.InputStream
import java.time.ZoneId
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Builds GPX documents from the user's content, writes and reads GPX 1.1 text, and stores what an
 * import brings in: lines and areas as markups (here), routes through ImportRouteUseCase, which
 * reports each one to [updateImportedRoutes]. [importedRoutes] and [importedMarkups] hold the last
 * import's results for the import-complete screen until [clearImported].
 */
@Singleton
class GpxRepository @Inject constructor(
    private val userRepository: UserRepository,
    private val lineRepository: LineRepository,
    private val areaRepository: AreaRepository,
) {
    /**
     * Grows by one route per updateImportedRoutes call and is never trimmed, except by
     * clearImported.
     */
    private val _importedRoutes = MutableStateFlow<List<Route>>(emptyList())
    val importedRoutes: StateFlow<List<Route>> = _importedRoutes
    private val _importedMarkups = MutableStateFlow<List<Markup>>(emptyList())
    val importedMarkups: StateFlow<List<Markup>> = _importedMarkups

    /** Null when the waypoint has no stored point. */
    fun createGpxWaypoint(point: ONXPoint?, waypoint: Waypoint): GpxWaypoint? = point?.let {
        // The time is the waypoint's creation instant in ISO-8601 UTC form, and empty notes become
        // null so writeGpx leaves out desc. The colour extension is added only when the waypoint
        // has a colour.
        GpxWaypoint(
            lat = it.latitude,
            lon = it.longitude,
            elevation = it.altitude?.toDouble(),
            time = waypoint.created.toInstant().toString(),
            name = waypoint.name,
            description = waypoint.notes.ifEmpty { null },
            symbol = waypoint.icon,
            extensions = waypoint.waypointColor?.let { color -> GpxExtensions(color = GpxColor(color.toServerString())) },
        )
    }

    /** One segment of the recorded points with their times; null when there are none. */
    fun createGpxTrack(trackPoints: List<TrackpointDto>?, track: Track): GpxTrack? =
        trackPoints?.takeIf { it.isNotEmpty() }?.let { points ->
            GpxTrack(
                name = track.name,
                description = track.notes.ifEmpty { null },
                segments = listOf(points.map { p ->
                    GpxWaypoint(
                        lat = p.latitude,
                        lon = p.longitude,
                        elevation = p.altitude.toDouble(),
                        time = p.created.atZone(ZoneId.systemDefault()).toInstant().toString(),
                    )
                }),
                extensions = GpxExtensions(
                    color = GpxColor(track.color.toServerString()),
                    lineStyle = GpxLineStyle(track.style.geoJsonString),
                    lineWeight = GpxLineWeight(track.weight.value),
                ),
            )
        }

    /** Null when there are no points. */
    fun createGpxRoute(points: List<ONXPoint>, metadata: GpxRouteMetadata): GpxRoute? =
        points.takeIf { it.isNotEmpty() }?.let {
            // The point list is never empty here, and each point carries only coordinates and
            // elevation (altitude widened from Long).
            GpxRoute(
                name = metadata.name,
                notes = metadata.description,
                routePoints = it.map { p -> GpxWaypoint(p.latitude, p.longitude, p.altitude?.toDouble()) },
                extensions = metadata.extensions,
                markupType = metadata.type,
            )
        }

    /**
     * The lists keep their given order, and writeGpx writes every wpt, then every rte, then every
     * trk.
     */
    fun generateGpx(waypoints: List<GpxWaypoint>, routes: List<GpxRoute>, tracks: List<GpxTrack>): Gpx =
        Gpx(waypoints = waypoints, routes = routes, tracks = tracks)

    fun updateImportedRoutes(route: Route) {
        // update retries its compare-and-set, so concurrent calls can't drop a route.
        _importedRoutes.update { it + route }
    }

    fun clearImported() {
        _importedRoutes.value = emptyList()
        _importedMarkups.value = emptyList()
    }

    /**
     * Saves each exported line or area (by its type) as a new markup of the current user, styled
     * from its extensions; elements with too few points (2 for a line, 3 for an area) are skipped.
     */
    suspend fun importLinesAndAreas(gpxRoutes: List<GpxRoute>) {
        // Every markup in this batch belongs to this user id.
        val userId = userRepository.currentUserIdOrEmpty
        // One timestamp serves as both created and updated time for the whole batch.
        val now = Date()
        val lines = mutableListOf<Line>()
        val areas = mutableListOf<Area>()
        gpxRoutes.forEach { gpxRoute ->
            val points = gpxRoute.routePoints.orEmpty().map { ONXPoint(it.lat, it.lon, it.elevation?.toLong()) }
            // With no colour extension the route gets Line.DEFAULT_COLOR, and an area uses this
            // colour as its outline.
            val color = gpxRoute.extensions?.color?.value?.let { RGBAColor.fromServerString(it) } ?: Line.DEFAULT_COLOR
            val style = LineStyle.fromString(gpxRoute.extensions?.lineStyle?.value)
            // Only an exact width match picks an entry; for example 8.0 matches an entry whose
            // value is 8.0, while a value with no entry, or no value, gives NORMAL.
            val weight = gpxRoute.extensions?.lineWeight?.value
                ?.let { w -> LineWeight.entries.firstOrNull { it.value == w } } ?: LineWeight.NORMAL
            // Only ONX_TYPE_AREA becomes an area. Every other type, including the ONX_TYPE_ROUTE
            // that fromValue gives for a missing or unknown type, becomes a line.
            if (gpxRoute.markupType == GpxOnxType.ONX_TYPE_AREA) {
                // An exported area repeats its first point to close the ring; the creator closes it again.
                val ring = if (points.size > 1 && points.first() == points.last()) points.dropLast(1) else points
                // return@forEach skips only this route, and the loop goes on with the next one.
                if (ring.size < 3) return@forEach
                // With no fill_color extension the area gets MultiPointMarkup.DEFAULT_FILL_COLOR.
                val fill = gpxRoute.extensions?.fillColor?.value?.let { RGBAColor.fromServerString(it) }
                    ?: com.galrotra.markups.data.entity.MultiPointMarkup.DEFAULT_FILL_COLOR
                // The box is built from the ring, and its top, bottom, right and left are passed
                // in that order.
                val box = ONXBoundingBox.fromPoints(ring)
                // The flags mark the new area as not on the server and ahead of it.
                areas += Area(
                    UUID.randomUUID().toString(), userId, gpxRoute.name.orEmpty(), gpxRoute.notes.orEmpty(),
                    AreaCreator.generateGeoJson(ring, "Polygon", true, weight, style, fill, color),
                    box.top, box.bottom, box.right, box.left, now, now,
                    isSelected = false, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true,
                    weight = weight, style = style, fillColor = fill, lineColor = color,
                )
            } else {
                // A line needs at least two points, so a route with one point or none is skipped.
                if (points.size < 2) return@forEach
                val box = ONXBoundingBox.fromPoints(points)
                // A line has no fill, so LineCreator gets null where AreaCreator gets the fill
                // colour.
                lines += Line(
                    UUID.randomUUID().toString(), userId, gpxRoute.name.orEmpty(), gpxRoute.notes.orEmpty(),
                    LineCreator.generateGeoJson(points, "LineString", true, weight, style, null, color),
                    box.top, box.bottom, box.right, box.left, now, now,
                    isSelected = false, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true,
                    weight = weight, style = style, lineColor = color,
                )
            }
        }
        // Empty batches are not saved, and lines are saved before areas.
        if (lines.isNotEmpty()) lineRepository.saveLegacyLines(lines)
        if (areas.isNotEmpty()) areaRepository.saveLegacyAreas(areas)
        // This runs only after both saves return, so a save that throws leaves importedMarkups as
        // it was.
        _importedMarkups.update { it + lines + areas }
    }

    /** Reads a GPX document; throws [GpxImportException] when it is not GPX. */
    fun parseGpx(input: InputStream): Gpx {
        // Without namespace awareness the DOM's localName is null, and then the root check and
        // every children() match would fail.
        val factory = DocumentBuilderFactory.newInstance().apply {
            isNamespaceAware = true
            // Where the parser supports this feature, documents with a DOCTYPE fail to parse.
            // Where it does not, runCatching swallows the error and the parse goes on without the
            // setting.
            runCatching { setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
        }
        // Any parse or read failure is rethrown as GpxImportException, with the original exception
        // as its cause.
        val root = try {
            factory.newDocumentBuilder().parse(input).documentElement
        } catch (e: Exception) {
            throw GpxImportException("Not a readable GPX file", e)
        }
        // Only the local name is checked, so a gpx root in any namespace, or in none, is accepted.
        if (root.localName != "gpx") throw GpxImportException("Root element is ${root.localName}, not gpx")
        // Only direct children of the root are read. A point without a usable lat or lon throws
        // from toGpxWaypoint, which aborts the whole parse.
        return Gpx(
            waypoints = root.children("wpt").map { it.toGpxWaypoint() },
            routes = root.children("rte").map { rte ->
                GpxRoute(
                    name = rte.childText("name"),
                    notes = rte.childText("desc"),
                    routePoints = rte.children("rtept").map { it.toGpxWaypoint() },
                    extensions = rte.toGpxExtensions(),
                    markupType = GpxOnxType.fromValue(rte.childText("type")),
                )
            },
            tracks = root.children("trk").map { trk ->
                GpxTrack(
                    name = trk.childText("name"),
                    description = trk.childText("desc"),
                    segments = trk.children("trkseg").map { seg -> seg.children("trkpt").map { it.toGpxWaypoint() } },
                    extensions = trk.toGpxExtensions(),
                )
            },
        )
    }

    /** The document as GPX 1.1 text; the app's styling goes in namespaced extensions. */
    fun writeGpx(gpx: Gpx): String = buildString {
        append("""<?xml version="1.0" encoding="UTF-8"?>""").append('\n')
        // GPX 1.1 is the default namespace, and EXT_PREFIX is bound here for the extension
        // elements.
        append("""<gpx version="1.1" creator="$CREATOR" xmlns="http://www.topografix.com/GPX/1/1" xmlns:$EXT_PREFIX="$EXT_NAMESPACE">""").append('\n')
        gpx.waypoints.forEach { appendPoint("wpt", it) }
        gpx.routes.forEach { route ->
            append("<rte>")
            // element writes nothing for null, so a route with no markupType gets no type element
            // and is read back as ONX_TYPE_ROUTE.
            element("name", route.name); element("desc", route.notes); element("type", route.markupType?.value)
            // Extensions are written before the points, the order the GPX 1.1 rte sequence uses.
            appendExtensions(route.extensions)
            // Null routePoints gives a rte with no rtept children.
            route.routePoints.orEmpty().forEach { appendPoint("rtept", it) }
            append("</rte>\n")
        }
        gpx.tracks.forEach { track ->
            append("<trk>")
            // Every trk is typed onx_track, whatever it came from.
            element("name", track.name); element("desc", track.description); element("type", GpxOnxType.ONX_TYPE_TRACK.value)
            appendExtensions(track.extensions)
            // Each inner list becomes one trkseg, and an empty list still writes an empty trkseg.
            track.segments.forEach { segment ->
                append("<trkseg>")
                segment.forEach { appendPoint("trkpt", it) }
                append("</trkseg>")
            }
            append("</trk>\n")
        }
        append("</gpx>\n")
    }

    private fun StringBuilder.appendPoint(tag: String, p: GpxWaypoint) {
        // Coordinates are written with Double.toString and are not escaped.
        append("<$tag lat=\"${p.lat}\" lon=\"${p.lon}\">")
        // Children follow the wpt order of ele, time, name, desc, sym, then extensions.
        element("ele", p.elevation?.toString()); element("time", p.time); element("name", p.name)
        element("desc", p.description); element("sym", p.symbol)
        appendExtensions(p.extensions)
        append("</$tag>")
    }

    private fun StringBuilder.appendExtensions(ext: GpxExtensions?) {
        // A null value writes nothing, while extensions whose fields are all null write an empty
        // extensions element.
        if (ext == null) return
        append("<extensions>")
        // The prefixed names only matter when writing, because parsing matches children by local
        // name.
        element("$EXT_PREFIX:color", ext.color?.value); element("$EXT_PREFIX:line_style", ext.lineStyle?.value)
        element("$EXT_PREFIX:line_weight", ext.lineWeight?.value?.toString()); element("$EXT_PREFIX:fill_color", ext.fillColor?.value)
        append("</extensions>")
    }

    private fun StringBuilder.element(tag: String, text: String?) {
        // Null writes no element at all, while an empty string writes an empty one.
        if (text != null) append("<$tag>").append(text.escapeXml()).append("</$tag>")
    }

    /**
     * The ampersand is replaced first, so the entities added after it are not escaped twice: "<"
     * becomes "&lt;", not "&amp;lt;".
     */
    private fun String.escapeXml(): String =
        replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /**
     * Only direct children are matched, by local name in any namespace; for example,
     * trk.children("trkpt") finds nothing because each trkpt sits inside a trkseg.
     */
    private fun Element.children(name: String): List<Element> =
        (0 until childNodes.length).mapNotNull { childNodes.item(it) as? Element }.filter { it.localName == name }

    /**
     * The first matching child's text, trimmed, is returned; it is null when there is no such
     * child and "" when the child is empty.
     */
    private fun Element.childText(name: String): String? = children(name).firstOrNull()?.textContent?.trim()

    private fun Element.toGpxWaypoint(): GpxWaypoint {
        val lat = getAttribute("lat").toDoubleOrNull() ?: throw GpxImportException("$localName without lat")
        val lon = getAttribute("lon").toDoubleOrNull() ?: throw GpxImportException("$localName without lon")
        // An elevation that isn't a number becomes null and does not throw.
        return GpxWaypoint(
            lat = lat, lon = lon,
            elevation = childText("ele")?.toDoubleOrNull(),
            time = childText("time"), name = childText("name"), description = childText("desc"),
            symbol = childText("sym"), extensions = toGpxExtensions(),
        )
    }

    private fun Element.toGpxExtensions(): GpxExtensions? {
        // Only the first extensions child is read, and with none there is no GpxExtensions at all.
        val ext = children("extensions").firstOrNull() ?: return null
        // A line_weight that isn't a number is dropped, while the other fields keep their trimmed
        // text.
        return GpxExtensions(
            color = ext.childText("color")?.let(::GpxColor),
            lineStyle = ext.childText("line_style")?.let(::GpxLineStyle),
            lineWeight = ext.childText("line_weight")?.toDoubleOrNull()?.let(::GpxLineWeight),
            fillColor = ext.childText("fill_color")?.let(::GpxColor),
        )
    }

    companion object {
        /**
         * Written as the creator attribute of the gpx root.
         */
        private const val CREATOR = "galrotra"
        private const val EXT_PREFIX = "onx"
        /**
         * Bound to EXT_PREFIX in the gpx root. parseGpx never checks it, since it matches
         * extension children by local name only.
         */
        private const val EXT_NAMESPACE = "https://www.galrotra.com/xmlschemas/GpxExtensions/v1"
    }
}
