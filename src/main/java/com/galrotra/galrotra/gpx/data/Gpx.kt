package com.galrotra.galrotra.gpx.data

/** A GPX 1.1 document: its waypoints (wpt), routes (rte) and tracks (trk), in file order. */
data class Gpx(
    val waypoints: List<GpxWaypoint> = emptyList(),
    val routes: List<GpxRoute> = emptyList(),
    val tracks: List<GpxTrack> = emptyList(),
)

/**
 * One GPX point (wpt, rtept or trkpt): degrees, [elevation] in meters, [time] as ISO-8601 UTC text,
 * [symbol] the waypoint icon name.
 */
data class GpxWaypoint(
    val lat: Double,
    val lon: Double,
    val elevation: Double? = null,
    val time: String? = null,
    val name: String? = null,
    val description: String? = null,
    val symbol: String? = null,
    val extensions: GpxExtensions? = null,
)

/** A rte element; [markupType] (its type element) tells a route from an exported line or area. */
data class GpxRoute(
    val name: String?,
    val notes: String?,
    val routePoints: List<GpxWaypoint>?,
    val extensions: GpxExtensions?,
    val markupType: GpxOnxType?,
)

/** A trk element with its segments of points. */
data class GpxTrack(
    val name: String?,
    val description: String?,
    val segments: List<List<GpxWaypoint>>,
    val extensions: GpxExtensions?,
)

/** What a rte is built from besides its points. */
data class GpxRouteMetadata(
    val type: GpxOnxType,
    val name: String?,
    val description: String? = null,
    val extensions: GpxExtensions? = null,
)

/** The app's styling kept in a GPX extensions element; values in the app's own string forms. */
data class GpxExtensions(
    val color: GpxColor? = null,
    val lineStyle: GpxLineStyle? = null,
    val lineWeight: GpxLineWeight? = null,
    val fillColor: GpxColor? = null,
)

/** A colour as the server writes it ("rgba(r,g,b,a)"). */
data class GpxColor(val value: String)

/** A LineStyle geoJsonString ("solid", "dash", "dot"). */
data class GpxLineStyle(val value: String)

/** A LineWeight width (2.0 thin ... 8.0 extra thick). */
data class GpxLineWeight(val value: Double)

/** The kind of content a GPX element came from, written as the rte/trk type element. */
enum class GpxOnxType(val value: String) {
    ONX_TYPE_WAYPOINT("onx_waypoint"),
    ONX_TYPE_TRACK("onx_track"),
    ONX_TYPE_LINE("onx_line"),
    ONX_TYPE_AREA("onx_area"),
    ONX_TYPE_ROUTE("onx_route");

    companion object {
        /** A type element the app did not write (or none) reads as a plain route. */
        fun fromValue(value: String?): GpxOnxType = entries.firstOrNull { it.value == value?.trim() } ?: ONX_TYPE_ROUTE
    }
}

/** A GPX file or element that can't be imported. */
class GpxImportException(message: String, cause: Throwable? = null) : Exception(message, cause)
