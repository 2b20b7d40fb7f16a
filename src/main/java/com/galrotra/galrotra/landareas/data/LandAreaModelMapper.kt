/*
 * Turns the supergraph's land-area fragment into the domain LandArea, with each of its sections
 * mapped by a private helper into a LandAreaSection. Both functions are pure mappings that read
 * nothing but the fragment and the clock. Attributes that are absent stay null, sections that are
 * absent become an empty list, and a game type with no name or slug gets empty text for it.
 */
package com.galrotra.galrotra.landareas.data

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.domain.model.LandAreaGameType
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.landareas.domain.model.LandAreaStateInfo
import com.galrotra.landareas.domain.model.LandAreaStyle
import com.galrotra.supergraph.fragment.LandAreaModel
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Polygon
import java.time.ZonedDateTime

/**
 * Maps the supergraph's land area to the domain model. A missing style part falls back to the
 * sketcher's look (solid, normal weight, green outline, clear fill); a missing creation time is
 * taken as now, since the domain keeps it as a required ISO timestamp.
 */
fun LandAreaModel.toLandArea(): LandArea = LandArea(
    ulid = id,
    name = name,
    notes = notes,
    createdAt = (createdAt ?: ZonedDateTime.now()).toString(),
    createdBy = createdBy,
    collectionId = collection?.id,
    geometry = geometry,
    style = LandAreaStyle(
        lineStyle = LineStyle.fromString(style?.lineStyle?.rawValue),
        lineWeight = LineWeight.fromString(style?.lineWeight?.rawValue),
        lineColor = style?.lineColor?.let { RGBAColor.fromServerString(it) } ?: RGBAColor.GREEN,
        fillColor = style?.fillColor?.let { RGBAColor.fromServerString(it) } ?: RGBAColor(0, 0, 0, 0),
    ),
    sections = sections.orEmpty().map { it.toLandAreaSection() },
    landPurposes = attributes?.landPurposes,
    gameTypes = attributes?.gameTypes?.map { LandAreaGameType(it.id, it.name.orEmpty(), it.slug.orEmpty()) },
    landOwnership = attributes?.landOwnership,
    totalArea = area,
    totalPerimeter = perimeter,
)

/**
 * A section's geometry is kept when it is already a MultiPolygon, and a single Polygon is wrapped
 * into a MultiPolygon of one polygon. Any other geometry type, or none, gives null, so such a
 * section shows no outline. Its survey time falls back to now in the same way as the land area's
 * creation time. Lease infos are never filled here, and each state keeps only the first of its
 * identifiers.
 */
private fun LandAreaModel.Section.toLandAreaSection() = LandAreaSection(
    id = id,
    name = name,
    geometry = when (val g = geometry) {
        is MultiPolygon -> g
        is Polygon -> MultiPolygon.fromPolygon(g)
        else -> null
    },
    area = area,
    perimeter = perimeter,
    surveyTime = (createdAt ?: ZonedDateTime.now()).toString(),
    counties = attributes?.countyNames,
    leaseInfos = null,
    states = attributes?.states?.map { LandAreaStateInfo(it.name, it.abbreviation, it.identifiers?.firstOrNull()) },
    taxInformation = attributes?.taxAddress,
    tapPoint = representativePoint,
)
