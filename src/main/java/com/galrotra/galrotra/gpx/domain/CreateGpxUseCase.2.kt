package com.galrotra.galrotra.gpx.domain

import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXAdjustedEnvelope
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXMultiLineString
import com.galrotra.geometry.ONXMultiPolygon
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.MultiPointMarkup
import com.galrotra.galrotra.gpx.data.BasicExportRoute
import com.galrotra.galrotra.gpx.data.GpxColor
import com.galrotra.galrotra.gpx.data.GpxExtensions
import com.galrotra.galrotra.gpx.data.GpxLineStyle
import com.galrotra.galrotra.gpx.data.GpxLineWeight
import com.galrotra.galrotra.gpx.data.GpxOnxType
import com.galrotra.galrotra.gpx.data.GpxRouteMetadata

fun Markup.toGpxRouteMetadata(gpxType: GpxOnxType): GpxRouteMetadata =
    GpxRouteMetadata(
        type = gpxType,
        name = name,
        description = notes,
        extensions = (this as? MultiPointMarkup)?.let {
            // Style extensions exist only for MultiPointMarkup; any other markup exports with null
            // extensions, and fillColor is set only when the markup is an Area.
            GpxExtensions(
                color = GpxColor(value = it.color.toServerString()),
                lineStyle = GpxLineStyle(value = it.style.geoJsonString),
                lineWeight = GpxLineWeight(value = it.weight.value),
                fillColor = (it as? Area)?.let { area -> GpxColor(value = area.fillColor.toServerString()) },
            )
        },
    )

/**
 * Null means the route has no line geometry to export; the failure is logged rather than thrown.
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
            Log.e("Route \"$name\" has unsupported geometry type: ${this.geometry::class.java.simpleName}")
            null
        }
    }
