/*
 * Holds one trail report as an immutable value that combines generated supergraph enums and the
 * Access and Ride fragment types with plain dates, text and photos. Only the id is required; every
 * other property is nullable and defaults to null, so a report can be built from whatever fields
 * are known.
 */
package com.galrotra.galrotra.trailreports.data

import com.galrotra.galrotra.trailreports.ReportPhoto
import com.galrotra.supergraph.fragment.OffroadRouteReportModel.Access
import com.galrotra.supergraph.fragment.OffroadRouteReportModel.Ride
import com.galrotra.supergraph.type.BackcountryTrailActivityType
import com.galrotra.supergraph.type.BackcountryTrailObstruction
import com.galrotra.supergraph.type.BackcountryTrailStatus
import com.galrotra.supergraph.type.BackcountryTrailSurfaceCondition
import com.galrotra.supergraph.type.GroomingFrequency
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import com.galrotra.supergraph.type.ParkingAvailability
import com.galrotra.supergraph.type.PeriodOfDay
import com.galrotra.supergraph.type.ReportModerationStatus
import com.galrotra.supergraph.type.TrafficLevel
import com.galrotra.supergraph.type.WaterSources
import java.time.LocalDate

/**
 * Equality and copy come from the data class, so TrailReportModel(id = "a") has every other field
 * null. Calling copy(trailStatus = x) on it changes just that field. The reporterProfile and
 * reportedBy fields are typed Any?, so readers must cast them. The obstruction and water source
 * lists can be null and can also hold null entries, while photos has no null entries.
 */
data class TrailReportModel(
    val id: String,
    val observedOn: LocalDate? = null,
    val reporterProfile: Any? = null,
    val reportedBy: Any? = null,
    val technicalRating: Int? = null,
    val offroadVehicleLegalClass: OffroadVehicleLegalClass? = null,
    val access: Access? = null,
    val ride: Ride? = null,
    val activityType: BackcountryTrailActivityType? = null,
    val checkInDayPeriod: PeriodOfDay? = null,
    val expectedOpenDate: LocalDate? = null,
    val primarySurfaceCondition: BackcountryTrailSurfaceCondition? = null,
    val trafficLevel: TrafficLevel? = null,
    val trailObstructions: List<BackcountryTrailObstruction?>? = null,
    val trailStatus: BackcountryTrailStatus? = null,
    val waterSources: List<WaterSources?>? = null,
    val details: String? = null,
    val photos: List<ReportPhoto>? = null,
    val moderationStatus: ReportModerationStatus? = null,
    val parkingAvailability: ParkingAvailability? = null,
    val groomingFrequency: GroomingFrequency? = null
)
