package com.galrotra.hunt.trailcameras

import android.content.Context
import android.graphics.Color as AndroidColor
import com.galrotra.common.color.RGBAColor
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.compass.CompassDirection
import com.galrotra.supergraph.fragment.TrailCameraModel
import java.time.ZonedDateTime

/** A trail camera of the user, as the supergraph's trailCameraModel gives it. */
data class TrailCamera(
    val id: String,
    val name: String?,
    val currentlyInField: Boolean,
    val removedFromInventoryAt: ZonedDateTime?,
    val sdCardCapacity: SDCardCapacity?,
    val currentPlacement: Placement?,
    val historicalPlacements: List<Placement>,
    val notes: List<Note>,
    /** The camera's pin colour (its presentation's), else the default pin colour. */
    val color: RGBAColor = AppWaypoints.defaultColor.backgroundColor,
) {
    /** Removed from the user's inventory. */
    val isArchived: Boolean get() = removedFromInventoryAt != null
    val firstNote: Note? get() = notes.firstOrNull()

    /** Where the camera stands (a placement without a location is not kept) and where it faces. */
    data class Placement(val id: String, val name: String?, val location: ONXPoint, val orientation: Orientation)

    /** The sector the camera faces, clockwise from [beginning] to [end] (degrees); unknown when either is missing. */
    data class Orientation(val beginning: Int?, val end: Int?) {
        /** The compass point of the sector's middle, null when the sector is unknown. */
        val direction: CompassDirection?
            get() {
                val from = beginning ?: return null
                val to = end ?: return null
                val span = ((to - from) % 360 + 360) % 360
                return CompassDirection.fromDegrees(from + span / 2)
            }
    }
    data class Note(val content: String?, val createdAt: ZonedDateTime?, val updatedAt: ZonedDateTime?)
    data class SDCardCapacity(val gigabytes: Int)

    companion object {
        fun from(model: TrailCameraModel) = TrailCamera(
            id = model.id,
            name = model.name,
            currentlyInField = model.inField == true,
            removedFromInventoryAt = model.removedFromInventoryAt,
            sdCardCapacity = model.sdCard?.capacity?.let(::SDCardCapacity),
            currentPlacement = model.currentPlacement?.let {
                it.location?.let { l -> Placement(it.id, it.name, ONXPoint(l.lat, l.lon), Orientation(it.orientation?.beginning, it.orientation?.end)) }
            },
            historicalPlacements = model.historicalPlacements.orEmpty().mapNotNull {
                it.location?.let { l -> Placement(it.id, it.name, ONXPoint(l.lat, l.lon), Orientation(it.orientation?.beginning, it.orientation?.end)) }
            },
            notes = model.notes.orEmpty().map { Note(it.content, it.createdAt, it.updatedAt) },
            color = model.presentation?.color ?: AppWaypoints.defaultColor.backgroundColor,
        )

        /**
         * The icon colour that goes with a pin colour: the foreground of the waypoint palette colour whose background
         * it is, else the default icon colour.
         */
        fun getForegroundColor(color: RGBAColor, context: Context): RGBAColor {
            val pair = AppWaypoints.getAllNonDefaultColors(showCompanyColors = true)
                .firstOrNull { context.getColor(it.backgroundColor) == color.toAndroidColor() }
                ?: return AppWaypoints.defaultColor.foregroundColor
            val foreground = context.getColor(pair.foregroundColor)
            return RGBAColor(AndroidColor.red(foreground), AndroidColor.green(foreground), AndroidColor.blue(foreground), AndroidColor.alpha(foreground))
        }
    }
}
