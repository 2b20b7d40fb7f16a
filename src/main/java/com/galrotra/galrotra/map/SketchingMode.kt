package com.galrotra.galrotra.map

import com.mapbox.geojson.Feature
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.compass.CompassDirection

/**
 * Modes for the map sketching system (drawing lines, areas, waypoints, etc.). These state modes drive the sketching (edit map) state machine. This state machine is designed to
 * provide a simple way to switch between different "tools" in the sketching selection bar.
 *
 */
sealed class SketchingMode {
    /**
     * Sketching has been turned on. User is in the pinch and zoom map state like the default map state.
     *
     */
    class SketchingModeOff : SketchingMode()

    /**
     * User is in the "draw new waypoint" state. You cannot pinch or zoom. You "grab" the waypoint marker and drag the waypoint around. The waypoint position can be tweaked by a
     * series of increasing levels of slightly moving the waypoint around
     *
     * @property waypointFeature The feature for the current marker we are dragging around
     * @property icon Map marker icon to show
     * @property bgColor Display the waypoint with this primary color
     * @property fgColor Display the waypoint with this secondary color
     */
    class WaypointSketchingMode(
        val waypointFeature: Feature,
        val icon: String,
        val bgColor: RGBAColor,
        val fgColor: RGBAColor,
    ) : SketchingMode()

    /**
     * User is placing a trail camera pin, optionally facing a compass direction.
     */
    class TrailCameraSketchingMode(
        val location: ONXPoint,
        val direction: CompassDirection?,
        val bgColor: RGBAColor,
        val fgColor: RGBAColor,
        val highlightPin: Boolean,
        val isArchived: Boolean
    ) : SketchingMode()

    /**
     * We are in the "create a new collection" state.
     *
     */
    class CreateAreaSketchingMode : SketchingMode()

    /**
     * We are editing an existing collection.
     *
     */
    class EditAreaSketchingMode(val initialPoints: List<ONXPoint>, val initialColor: RGBAColor, val initialFillColor: RGBAColor, val initialLineStyle: LineStyle, val initialLineWeight: LineWeight) : SketchingMode()

    /**
     * Readonly mode to render content on the map
     */
    class ViewAreaSketchingMode(val points: List<ONXPoint>, val color: RGBAColor, val fillColor: RGBAColor, val lineStyle: LineStyle, val lineWeight: LineWeight) : SketchingMode()

    /**
     * We are in the "create a new line" state.
     *
     */
    class CreateLineSketchingMode : SketchingMode()

    /**
     * We are editing an existing line.
     *
     */
    class EditLineSketchingMode(val initialPoints: List<ONXPoint>, val initialColor: RGBAColor, val initialLineStyle: LineStyle, val initialLineWeight: LineWeight) : SketchingMode()

    /**
     * Readonly mode to render lines on the map
     */
    class ViewLineSketchingMode(val points: List<ONXPoint>, val color: RGBAColor, val lineStyle: LineStyle, val lineWeight: LineWeight) : SketchingMode()

    /**
     * Readonly mode to render tracks (lines) on the map
     */
    class ViewTrackSketchingMode(val points: List<ONXPoint>, val color: RGBAColor, val lineStyle: LineStyle, val lineWeight: LineWeight) : SketchingMode()

    /**
     * In the "edit a track state", the user is viewing existing track
     * data like distance, elevation, duration, and avg pace.
     */
    class EditTrackSketchingMode(val initialPoints: List<ONXPoint>, val initialColor: RGBAColor, val initialLineStyle: LineStyle, val initialLineWeight: LineWeight) : SketchingMode()

    /**
     * Create a new route
     *
     */
    class CreateRouteSketchingMode : SketchingMode()

    /**
     * Trim track points
     */
    class TrimTrackSketchingMode(val initialPoints: List<ONXPoint>, val initialColor: RGBAColor, val initialLineStyle: LineStyle, val initialLineWeight: LineWeight) : SketchingMode()

}
