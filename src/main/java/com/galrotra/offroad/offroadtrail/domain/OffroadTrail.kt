/*
 * Holds one off-road trail's details as plain values; most fields are nullable or lists, so any
 * detail may be absent.
 */
package com.galrotra.offroad.offroadtrail.domain

/** An off-road trail's details; [length] is in meters. */
data class OffroadTrail(
    val id: String,
    val name: String?,
    val typeName: String,
    val widthClasses: List<Width>,
    val widthClassesNotAllowed: List<Width>,
    val reference: String?,
    val length: Double?,
    val surfaceType: SurfaceType?,
    val accessStatus: AccessStatus?,
    val motorizedOpenDays: List<String>,
    val description: String?,
    val trailConditions: String?,
    val legalConsiderations: List<String>,
    val trailSystemName: String?,
    val managingEntity: String?,
    val sourceUrl: String?,
) {
    /**
     * Vehicle width classes, used by both widthClasses and widthClassesNotAllowed.
     */
    enum class Width { FULL_WIDTH, HIGH_CLEARANCE, SIXTY_INCH, FIFTY_INCH, SINGLE_TRACK, SNOWMOBILE, UNKNOWN }

    enum class SurfaceType { DIRT, GRASS, GRAVEL, MUD, PAVED, ROCK, SAND, SLICKROCK, WOOD, UNPAVED, OTHER }

    /**
     * Kinds of access a trail can have; accessStatus holds one or none.
     */
    enum class AccessStatus { PUBLIC, PRIVATE, RESTRICTED, PERMISSIVE, DESTINATION, CLOSED }
}
