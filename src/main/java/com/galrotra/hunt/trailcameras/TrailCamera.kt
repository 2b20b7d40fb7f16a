package com.galrotra.hunt.trailcameras

import com.galrotra.geometry.ONXPoint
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
) {
    /** Removed from the user's inventory. */
    val isArchived: Boolean get() = removedFromInventoryAt != null
    val firstNote: Note? get() = notes.firstOrNull()

    data class Placement(val id: String, val name: String?, val location: ONXPoint?, val orientation: Orientation?)
    data class Orientation(val beginning: Int?, val end: Int?)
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
                Placement(it.id, it.name, it.location?.let { l -> ONXPoint(l.lat, l.lon) },
                    it.orientation?.let { o -> Orientation(o.beginning, o.end) })
            },
            historicalPlacements = model.historicalPlacements.orEmpty().map {
                Placement(it.id, it.name, it.location?.let { l -> ONXPoint(l.lat, l.lon) },
                    it.orientation?.let { o -> Orientation(o.beginning, o.end) })
            },
            notes = model.notes.orEmpty().map { Note(it.content, it.createdAt, it.updatedAt) },
        )
    }
}
