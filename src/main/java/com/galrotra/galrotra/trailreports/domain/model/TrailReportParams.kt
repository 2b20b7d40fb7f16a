package com.galrotra.galrotra.trailreports.domain.model

import com.galrotra.galrotra.trailreports.ReportType
import kotlinx.serialization.Serializable

/** The place trail reports are read or written for: its rich place, its title, its route's type name and the report's type. */
@Serializable
data class TrailReportParams(
    val richPlaceId: String,
    val title: String,
    val routeActivity: String?,
    val report: ReportType,
)
