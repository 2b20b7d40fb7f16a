/*
 * Converts the supergraph trail-details fragment and its enums into the domain OffroadTrail model.
 */
package com.galrotra.offroad.offroadtrail.domain

import com.galrotra.supergraph.fragment.OffroadTrailDetails
import com.galrotra.supergraph.type.AccessStatus
import com.galrotra.supergraph.type.OffroadTrailWidthClass
import com.galrotra.supergraph.type.SurfaceType

/**
 * Nullable lists become empty lists, so widths, disallowed widths, open days and legal
 * considerations are never null. Legal restrictions without a name are dropped: names ["A", null]
 * give ["A"]. Surface and access go through the enum mappers below, so an absent field and an
 * unknown value both end up null. needToKnow is stored as trailConditions and url as sourceUrl.
 */
fun OffroadTrailDetails.toOffroadTrail() = OffroadTrail(
    id = offroadTrailBase.id,
    name = offroadTrailBase.name,
    typeName = offroadTrailBase.__typename,
    widthClasses = offroadTrailBase.motorizedWidthClasses.orEmpty()
        .map { it.toOffroadTrailWidth() },
    widthClassesNotAllowed = offroadTrailBase.motorizedWidthClassesNotAllowed.orEmpty()
        .map { it.toOffroadTrailWidth() },
    reference = reference,
    length = length,
    surfaceType = primarySurface?.toOffroadTrailSurfaceType(),
    accessStatus = access?.toOffroadTrailAccessStatus(),
    motorizedOpenDays = motorizedOpenDays.orEmpty(),
    description = description,
    trailConditions = needToKnow,
    legalConsiderations = legalRestrictions.orEmpty().mapNotNull { it.name },
    trailSystemName = trailSystemName,
    managingEntity = managingEntity,
    sourceUrl = url,
)

/**
 * Unlike surface and access, the catch-all UNKNOWN__ maps to a real Width.UNKNOWN, so unrecognised
 * width classes stay in the list instead of becoming null. The when has no else, so a new schema
 * constant stops compilation until it is mapped.
 */
fun OffroadTrailWidthClass.toOffroadTrailWidth() = when (this) {
    OffroadTrailWidthClass.FULL_WIDTH -> OffroadTrail.Width.FULL_WIDTH
    OffroadTrailWidthClass.HIGH_CLEARANCE -> OffroadTrail.Width.HIGH_CLEARANCE
    OffroadTrailWidthClass.SIXTY_INCH -> OffroadTrail.Width.SIXTY_INCH
    OffroadTrailWidthClass.FIFTY_INCH -> OffroadTrail.Width.FIFTY_INCH
    OffroadTrailWidthClass.SINGLE_TRACK -> OffroadTrail.Width.SINGLE_TRACK
    OffroadTrailWidthClass.SNOWMOBILE -> OffroadTrail.Width.SNOWMOBILE
    OffroadTrailWidthClass.UNKNOWN__ -> OffroadTrail.Width.UNKNOWN
}

/**
 * Returns a nullable SurfaceType because UNKNOWN__ maps to null, which the trail mapper stores
 * just like a missing primarySurface.
 */
fun SurfaceType.toOffroadTrailSurfaceType() = when (this) {
    SurfaceType.DIRT -> OffroadTrail.SurfaceType.DIRT
    SurfaceType.GRASS -> OffroadTrail.SurfaceType.GRASS
    SurfaceType.GRAVEL -> OffroadTrail.SurfaceType.GRAVEL
    SurfaceType.MUD -> OffroadTrail.SurfaceType.MUD
    SurfaceType.PAVED -> OffroadTrail.SurfaceType.PAVED
    SurfaceType.ROCK -> OffroadTrail.SurfaceType.ROCK
    SurfaceType.SAND -> OffroadTrail.SurfaceType.SAND
    SurfaceType.SLICKROCK -> OffroadTrail.SurfaceType.SLICKROCK
    SurfaceType.WOOD -> OffroadTrail.SurfaceType.WOOD
    SurfaceType.UNPAVED -> OffroadTrail.SurfaceType.UNPAVED
    SurfaceType.OTHER -> OffroadTrail.SurfaceType.OTHER
    SurfaceType.UNKNOWN__ -> null
}

/**
 * As with surface type, UNKNOWN__ gives null, so an unrecognised access value looks the same as no
 * access data.
 */
fun AccessStatus.toOffroadTrailAccessStatus() = when (this) {
    AccessStatus.PUBLIC -> OffroadTrail.AccessStatus.PUBLIC
    AccessStatus.PRIVATE -> OffroadTrail.AccessStatus.PRIVATE
    AccessStatus.RESTRICTED -> OffroadTrail.AccessStatus.RESTRICTED
    AccessStatus.PERMISSIVE -> OffroadTrail.AccessStatus.PERMISSIVE
    AccessStatus.DESTINATION -> OffroadTrail.AccessStatus.DESTINATION
    AccessStatus.CLOSED -> OffroadTrail.AccessStatus.CLOSED
    AccessStatus.UNKNOWN__ -> null
}
