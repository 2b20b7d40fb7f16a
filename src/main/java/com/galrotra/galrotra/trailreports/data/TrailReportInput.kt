package com.galrotra.galrotra.trailreports.data

import com.galrotra.galrotra.trailreports.ActivityType
import com.galrotra.galrotra.trailreports.OverallTrailCondition
import com.galrotra.galrotra.trailreports.ReportChipItem
import com.galrotra.galrotra.trailreports.ReportPeriodOfDay
import com.galrotra.galrotra.trailreports.TrafficLevel
import com.galrotra.galrotra.trailreports.TrailPhoto
import com.galrotra.galrotra.trailreports.TrailStatus
import com.galrotra.galrotra.trailreports.TrailheadParking

/** A trail report as the form fills it in; the dates are as picked (MM/dd/yyyy). */
data class TrailReportInput(
    val entityId: String,
    val entityName: String? = null,
    val reportId: String = "",
    val observedDate: String? = null,
    val reopenDate: String? = null,
    val activityType: ActivityType? = null,
    val trafficLevel: TrafficLevel? = null,
    val trailheadParking: TrailheadParking? = null,
    val conditions: List<ReportChipItem>? = null,
    val status: TrailStatus? = null,
    val overallTrailCondition: OverallTrailCondition? = null,
    val checkinTime: ReportPeriodOfDay? = null,
    val description: String? = null,
    val waterSources: List<ReportChipItem>? = null,
    val photos: Set<TrailPhoto>? = null,
)
