package com.galrotra.galrotra.gpx.data

import com.galrotra.geometry.ONXGeometry

/**
 * What to write into one GPX export: legacy markups by uuid, user-created routes by id, and routes
 * known only by name and line geometry.
 */
data class ExportContent(
    val markupUuids: List<String> = emptyList(),
    val routeUuids: List<String> = emptyList(),
    val basicExportRoutes: List<BasicExportRoute> = emptyList(),
)

/** A route to export that is not stored as user-created content (e.g. a trail); [geometry] should be a line. */
data class BasicExportRoute(
    val name: String,
    val geometry: ONXGeometry,
)
