/*
 * Holds the arguments for a backcountry trail report as an Apollo GraphQL input object: one
 * required entity id and 21 optional fields. Each optional field is wrapped in Apollo's Optional,
 * so a caller can leave it Absent to omit it from the request. Where the inner type is nullable,
 * the caller can instead pass a Present holding null to send an explicit null. The class only
 * holds values: equals, hashCode and toString all walk the same 22 properties in declaration
 * order.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import java.time.LocalDate

/**
 * Every optional parameter defaults to Optional.Absent, so an instance built with only entityId
 * carries just that field. richPlaceId wraps a non-null String, so it can be omitted but never
 * sent as null. The list-valued fields allow a null list but not null elements.
 */
class BackcountryTrailReportInput(
  val entityId: String,
  val richPlaceId: Optional<String> = Optional.Absent,
  val activityType: Optional<BackcountryTrailActivityType?> = Optional.Absent,
  val observedOn: Optional<LocalDate?> = Optional.Absent,
  val expectedOpenDate: Optional<LocalDate?> = Optional.Absent,
  val trafficLevel: Optional<TrafficLevel?> = Optional.Absent,
  val parkingAvailability: Optional<ParkingAvailability?> = Optional.Absent,
  val trailObstructions: Optional<List<BackcountryTrailObstruction>?> = Optional.Absent,
  val trailStatus: Optional<BackcountryTrailStatus?> = Optional.Absent,
  val snowStatus: Optional<BackcountrySnowStatus?> = Optional.Absent,
  val primarySurfaceCondition: Optional<BackcountryTrailSurfaceCondition?> = Optional.Absent,
  val snowConditions: Optional<List<BackcountrySnowCondition>?> = Optional.Absent,
  val skinTrackCondition: Optional<BackcountrySkinTrackCondition?> = Optional.Absent,
  val snowDepth: Optional<BackcountrySnowDepth?> = Optional.Absent,
  val snowLine: Optional<Double?> = Optional.Absent,
  val snowGear: Optional<List<BackcountrySnowGear>?> = Optional.Absent,
  val checkInDayPeriod: Optional<PeriodOfDay?> = Optional.Absent,
  val photos: Optional<List<ReportPhotoInput>?> = Optional.Absent,
  val details: Optional<String?> = Optional.Absent,
  val bypassModeration: Optional<Boolean?> = Optional.Absent,
  val reportType: Optional<ReportType?> = Optional.Absent,
  val waterSources: Optional<List<WaterSources>?> = Optional.Absent,
) {
  // Equality is structural. An identical reference returns true at once, and any other type
  // returns false. Each property is then compared in declaration order, and the first mismatch
  // returns false. An Absent field never equals a Present one, even when that Present holds null.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BackcountryTrailReportInput) return false
    if (entityId != other.entityId) return false
    if (richPlaceId != other.richPlaceId) return false
    if (activityType != other.activityType) return false
    if (observedOn != other.observedOn) return false
    if (expectedOpenDate != other.expectedOpenDate) return false
    if (trafficLevel != other.trafficLevel) return false
    if (parkingAvailability != other.parkingAvailability) return false
    // List-valued fields compare element by element, so the same items in a different order make
    // two inputs unequal.
    if (trailObstructions != other.trailObstructions) return false
    if (trailStatus != other.trailStatus) return false
    if (snowStatus != other.snowStatus) return false
    if (primarySurfaceCondition != other.primarySurfaceCondition) return false
    if (snowConditions != other.snowConditions) return false
    if (skinTrackCondition != other.skinTrackCondition) return false
    if (snowDepth != other.snowDepth) return false
    if (snowLine != other.snowLine) return false
    if (snowGear != other.snowGear) return false
    if (checkInDayPeriod != other.checkInDayPeriod) return false
    if (photos != other.photos) return false
    if (details != other.details) return false
    if (bypassModeration != other.bypassModeration) return false
    if (reportType != other.reportType) return false
    if (waterSources != other.waterSources) return false
    return true
  }

  // Folds the same 22 properties in the same order as equals, using the multiply-by-31 step, so
  // equal inputs always hash alike; Int overflow simply wraps around. For example, hashes of 2 for
  // entityId and 3 for richPlaceId give 31 * 2 + 3 = 65 before activityType is mixed in.
  override fun hashCode(): Int {
    var __result = entityId.hashCode()
    __result = 31 * __result + richPlaceId.hashCode()
    __result = 31 * __result + activityType.hashCode()
    __result = 31 * __result + observedOn.hashCode()
    __result = 31 * __result + expectedOpenDate.hashCode()
    __result = 31 * __result + trafficLevel.hashCode()
    __result = 31 * __result + parkingAvailability.hashCode()
    __result = 31 * __result + trailObstructions.hashCode()
    __result = 31 * __result + trailStatus.hashCode()
    __result = 31 * __result + snowStatus.hashCode()
    __result = 31 * __result + primarySurfaceCondition.hashCode()
    __result = 31 * __result + snowConditions.hashCode()
    __result = 31 * __result + skinTrackCondition.hashCode()
    __result = 31 * __result + snowDepth.hashCode()
    __result = 31 * __result + snowLine.hashCode()
    __result = 31 * __result + snowGear.hashCode()
    __result = 31 * __result + checkInDayPeriod.hashCode()
    __result = 31 * __result + photos.hashCode()
    __result = 31 * __result + details.hashCode()
    __result = 31 * __result + bypassModeration.hashCode()
    __result = 31 * __result + reportType.hashCode()
    __result = 31 * __result + waterSources.hashCode()
    return __result
  }

  // Interpolates all 22 properties in declaration order through each Optional's own text,
  // including the free-text details and the photo inputs, so the result can be long.
  override fun toString(): String =
      "BackcountryTrailReportInput(entityId=$entityId, richPlaceId=$richPlaceId, activityType=$activityType, observedOn=$observedOn, expectedOpenDate=$expectedOpenDate, trafficLevel=$trafficLevel, parkingAvailability=$parkingAvailability, trailObstructions=$trailObstructions, trailStatus=$trailStatus, snowStatus=$snowStatus, primarySurfaceCondition=$primarySurfaceCondition, snowConditions=$snowConditions, skinTrackCondition=$skinTrackCondition, snowDepth=$snowDepth, snowLine=$snowLine, snowGear=$snowGear, checkInDayPeriod=$checkInDayPeriod, photos=$photos, details=$details, bypassModeration=$bypassModeration, reportType=$reportType, waterSources=$waterSources)"
}
