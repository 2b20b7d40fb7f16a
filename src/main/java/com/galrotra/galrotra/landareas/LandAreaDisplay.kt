package com.galrotra.galrotra.landareas

import com.galrotra.common.units.FormattedArea
import com.galrotra.common.units.FormattedDistance
import com.galrotra.common.units.formattedArea
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.metersToDistance
import com.galrotra.geometry.squareMetersToSquareArea
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.landareas.domain.model.LandAreaStateInfo
import com.galrotra.landareas.domain.model.LandAreaStyle
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Mapping functions from Land Area domain models to display models.
 *
 * These conversions transform land area data from the domain layer into display-ready models
 * suitable for use in UI components. The conversions handle unit system formatting and date
 * formatting for consistent presentation across the app.
 */

/**
 * Converts a [LandArea] domain model to a [LandAreaDisplay] display model.
 *
 * Transforms land area data for UI presentation by formatting dates and computing
 * derived values like total area and perimeter based on the provided unit system.
 *
 * @param viewerId The id of the viewing user, used to decide whether the viewer created the land area.
 * @param unitSystem The unit system to use for formatting measurements (e.g., metric or imperial).
 * @return A display-ready [LandAreaDisplay] instance.
 */
fun LandArea.toDisplay(viewerId: String, unitSystem: UnitSystem): LandAreaDisplay {
    // The unnamed null and false are positional arguments, so each must stay in the exact
    // parameter slot after dateCreated and isOwner; reordering the named arguments around them
    // would shift them into other parameters. createdAt must be an ISO zoned timestamp or parse
    // throws, and it is shown in the device's time zone. Missing purposes or species become empty
    // lists, while a missing area or perimeter stays null rather than being formatted as zero.
    // isOwner is false whenever createdBy differs from viewerId, including when it is absent.
    return LandAreaDisplay(
        uuid = ulid,
        name = name,
        notes = notes,
        createdDateFormatted = ZonedDateTime.parse(createdAt).withZoneSameInstant(ZoneId.systemDefault())
            .format(LandAreaDisplay.dateFormatter),
        null,
        purposes = landPurposes ?: emptyList(),
        species = gameTypes?.toSpecies() ?: emptyList(),
        parcels = sections.toDisplay(unitSystem),
        totalArea = totalArea?.squareMetersToSquareArea(unitSystem)?.formattedArea,
        totalPerimeter = totalPerimeter?.metersToDistance(unitSystem)?.getFormattedDistanceForApp(),
        ownership = landOwnership?.toOwnershipType(),
        viewerOwned = viewerId == createdBy,
        false,
        collectionId = collectionId,
        style = style
    )
}

/**
 * Converts a list of [LandArea] domain models to a list of [LandAreaDisplay] display models.
 *
 * Extension function that maps each land area in the list to its display representation.
 *
 * @param viewerId The id of the viewing user, used to decide whether the viewer created each land area.
 * @param unitSystem The unit system to use for formatting measurements (e.g., metric or imperial).
 * @return A list of display-ready [LandAreaDisplay] instances.
 */
fun List<LandArea>.toDisplay(viewerId: String, unitSystem: UnitSystem): List<LandAreaDisplay> =
    map { it.toDisplay(viewerId, unitSystem) }

/**
 * Converts a [LandAreaSection] domain model to a [LandAreaSectionDisplay] display model.
 *
 * Transforms section data for UI presentation by formatting area and perimeter measurements
 * based on the provided unit system, and preparing data in formats suitable for display.
 *
 * @param unitSystem The unit system to use for formatting measurements (e.g., metric or imperial).
 * @return A display-ready [LandAreaSectionDisplay] instance.
 */
fun LandAreaSection.toDisplay(unitSystem: UnitSystem): LandAreaSectionDisplay {
    // areaMeters keeps the raw square meters next to the unit-formatted area text. centerPoint and
    // representativePoint are filled from the same value. The same timestamp parsing and time zone
    // rules as for land areas apply, and missing counties or states become empty lists.
    return LandAreaSectionDisplay(
        uuid = id,
        name = name,
        geometry = geometry,
        representativePoint = tapPoint,
        area = area?.squareMetersToSquareArea(unitSystem)?.formattedArea,
        areaMeters = area,
        perimeter = perimeter?.metersToDistance(unitSystem)?.getFormattedDistanceForApp(),
        dateCreated = ZonedDateTime.parse(surveyTime).withZoneSameInstant(ZoneId.systemDefault())
            .format(LandAreaDisplay.dateFormatter),
        countyNames = counties ?: emptyList(),
        states = states ?: emptyList(),
        taxAddress = taxInformation,
        centerPoint = tapPoint
    )
}

/**
 * Converts a list of [LandAreaSection] domain models to a list of [LandAreaSectionDisplay] display models.
 *
 * Extension function that maps each section in the list to its display representation.
 *
 * @param unitSystem The unit system to use for formatting measurements (e.g., metric or imperial).
 * @return A list of display-ready [LandAreaSectionDisplay] instances.
 */
fun List<LandAreaSection>.toDisplay(unitSystem: UnitSystem): List<LandAreaSectionDisplay> =
    map { it.toDisplay(unitSystem) }

/**
 * A land area as the details screen shows it: its text, its parcels ([parcels]) and measurements
 * formatted in the user's units, and whether the viewer created it ([viewerOwned]).
 */
data class LandAreaDisplay(
    val uuid: String,
    val name: String,
    val notes: String?,
    val createdDateFormatted: String,
    val selectedParcelSectionId: String?,
    val purposes: List<String>,
    val species: List<LandAreasSpecies>,
    val parcels: List<LandAreaSectionDisplay>,
    val totalArea: FormattedArea?,
    val totalPerimeter: FormattedDistance?,
    val ownership: LandAreasOwnershipType?,
    val viewerOwned: Boolean,
    val isHidden: Boolean,
    val collectionId: String?,
    val style: LandAreaStyle,
    val tabUiSelectedIndex: Int = 0,
) {
    companion object {
        /** Dates on the land-area screens, e.g. "Dec 16, 2026". */
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
    }
}

/** One parcel of a land area as the screens show it (see [LandAreaSection.toDisplay]). */
data class LandAreaSectionDisplay(
    val uuid: String,
    val name: String?,
    val geometry: MultiPolygon?,
    val representativePoint: Point?,
    val area: FormattedArea?,
    val areaMeters: Double?,
    val perimeter: FormattedDistance?,
    val dateCreated: String,
    val countyNames: List<String>,
    val states: List<LandAreaStateInfo>,
    val taxAddress: String?,
    val centerPoint: Point?,
)
