/*
 * Holds one trail report as an immutable value, with a nested value type for each nested object it
 * carries: the reporter profile, the reported-by wrapper with its optional user part, and each
 * photo. Every class overrides equals, hashCode and toString by hand over all of its constructor
 * fields. Two reports compare equal only when every field matches, nested objects and lists
 * included, and equal reports always produce the same hash. No field is ever reassigned after
 * construction.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.BackcountrySkinTrackCondition
import com.galrotra.supergraph.type.BackcountrySnowCondition
import com.galrotra.supergraph.type.BackcountrySnowDepth
import com.galrotra.supergraph.type.BackcountrySnowGear
import com.galrotra.supergraph.type.BackcountrySnowStatus
import com.galrotra.supergraph.type.BackcountryTrailActivityType
import com.galrotra.supergraph.type.BackcountryTrailObstruction
import com.galrotra.supergraph.type.BackcountryTrailStatus
import com.galrotra.supergraph.type.BackcountryTrailSurfaceCondition
import com.galrotra.supergraph.type.ParkingAvailability
import com.galrotra.supergraph.type.PeriodOfDay
import com.galrotra.supergraph.type.ReportModerationStatus
import com.galrotra.supergraph.type.TrafficLevel
import com.galrotra.supergraph.type.WaterSources

import java.time.LocalDate

/**
 * Only __typename and id are required; every other field is nullable, so consumers must handle a
 * report where any of them is absent.
 */
class BackcountryTrailReportModel(
  val __typename: String,
  val id: String,
  val observedOn: LocalDate?,
  val activityType: BackcountryTrailActivityType?,
  val checkInDayPeriod: PeriodOfDay?,
  val expectedOpenDate: LocalDate?,
  val primarySurfaceCondition: BackcountryTrailSurfaceCondition?,
  val trafficLevel: TrafficLevel?,
  val trailObstructions: List<BackcountryTrailObstruction>?,
  val trailStatus: BackcountryTrailStatus?,
  val reporterProfile: ReporterProfile?,
  val reportedBy: ReportedBy?,
  val photos: List<Photo>?,
  val details: String?,
  val moderationStatus: ReportModerationStatus?,
  val parkingAvailability: ParkingAvailability?,
  val snowStatus: BackcountrySnowStatus?,
  val snowConditions: List<BackcountrySnowCondition?>?,
  val skinTrackCondition: BackcountrySkinTrackCondition?,
  val snowDepth: BackcountrySnowDepth?,
  val snowLine: kotlin.Double?,
  val snowGear: List<BackcountrySnowGear>?,
  val waterSources: List<WaterSources>?,
) : Fragment.Data {
  /**
   * Checks fields in declaration order and returns false at the first mismatch. Lists use
   * List.equals, so they match only with the same elements in the same order: [A, B] and [B, A]
   * are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BackcountryTrailReportModel) return false
    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (observedOn != other.observedOn) return false
    if (activityType != other.activityType) return false
    if (checkInDayPeriod != other.checkInDayPeriod) return false
    if (expectedOpenDate != other.expectedOpenDate) return false
    if (primarySurfaceCondition != other.primarySurfaceCondition) return false
    if (trafficLevel != other.trafficLevel) return false
    if (trailObstructions != other.trailObstructions) return false
    if (trailStatus != other.trailStatus) return false
    if (reporterProfile != other.reporterProfile) return false
    if (reportedBy != other.reportedBy) return false
    if (photos != other.photos) return false
    if (details != other.details) return false
    if (moderationStatus != other.moderationStatus) return false
    if (parkingAvailability != other.parkingAvailability) return false
    if (snowStatus != other.snowStatus) return false
    if (snowConditions != other.snowConditions) return false
    if (skinTrackCondition != other.skinTrackCondition) return false
    if (snowDepth != other.snowDepth) return false
    // Object equality, not IEEE comparison
    if (snowLine as Any? != other.snowLine as Any?) return false
    if (snowGear != other.snowGear) return false
    if (waterSources != other.waterSources) return false

    return true
  }

  /**
   * Folds each field's hash into a running total, multiplying by 31 at each step, and lets Int
   * overflow wrap silently. A null field adds 0. For example, with typename hash 5 and id hash 7,
   * the total so far is 31*5+7 = 162. Any field added to equals must also be added here, or equal
   * reports could hash differently.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + (observedOn?.hashCode() ?: 0)
    result = 31 * result + (activityType?.hashCode() ?: 0)
    result = 31 * result + (checkInDayPeriod?.hashCode() ?: 0)
    result = 31 * result + (expectedOpenDate?.hashCode() ?: 0)
    result = 31 * result + (primarySurfaceCondition?.hashCode() ?: 0)
    result = 31 * result + (trafficLevel?.hashCode() ?: 0)
    result = 31 * result + (trailObstructions?.hashCode() ?: 0)
    result = 31 * result + (trailStatus?.hashCode() ?: 0)
    result = 31 * result + (reporterProfile?.hashCode() ?: 0)
    result = 31 * result + (reportedBy?.hashCode() ?: 0)
    result = 31 * result + (photos?.hashCode() ?: 0)
    result = 31 * result + (details?.hashCode() ?: 0)
    result = 31 * result + (moderationStatus?.hashCode() ?: 0)
    result = 31 * result + (parkingAvailability?.hashCode() ?: 0)
    result = 31 * result + (snowStatus?.hashCode() ?: 0)
    result = 31 * result + (snowConditions?.hashCode() ?: 0)
    result = 31 * result + (skinTrackCondition?.hashCode() ?: 0)
    result = 31 * result + (snowDepth?.hashCode() ?: 0)
    // Boxed Double.hashCode agrees with the boxed comparison in equals. Two NaN snow lines hash
    // alike and compare equal, while 0.0 and -0.0 compare unequal and also hash differently.
    result = 31 * result + (snowLine?.hashCode() ?: 0)
    result = 31 * result + (snowGear?.hashCode() ?: 0)
    result = 31 * result + (waterSources?.hashCode() ?: 0)
    return result
  }

  /**
   * Nested objects and lists show through their own toString, and null fields print as the text
   * null.
   */
  override fun toString(): String = "BackcountryTrailReportModel(__typename=$__typename, id=$id, observedOn=$observedOn, activityType=$activityType, checkInDayPeriod=$checkInDayPeriod, expectedOpenDate=$expectedOpenDate, primarySurfaceCondition=$primarySurfaceCondition, trafficLevel=$trafficLevel, trailObstructions=$trailObstructions, trailStatus=$trailStatus, reporterProfile=$reporterProfile, reportedBy=$reportedBy, photos=$photos, details=$details, moderationStatus=$moderationStatus, parkingAvailability=$parkingAvailability, snowStatus=$snowStatus, snowConditions=$snowConditions, skinTrackCondition=$skinTrackCondition, snowDepth=$snowDepth, snowLine=$snowLine, snowGear=$snowGear, waterSources=$waterSources)"

  /**
   * Wraps a reporterModel that can never be null. Equality and hash for this class come from
   * ReporterModel's own equals and hashCode.
   */
  class ReporterProfile(
    val __typename: String,
    val reporterModel: ReporterModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ReporterProfile) return false
      if (__typename != other.__typename) return false
      if (reporterModel != other.reporterModel) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + reporterModel.hashCode()
      return result
    }

    override fun toString(): String = "ReporterProfile(__typename=$__typename, reporterModel=$reporterModel)"
  }

  /**
   * The onUser part may be absent. In that case it adds 0 to the hash, and equals compares it as
   * null on both sides.
   */
  class ReportedBy(
    val __typename: String,
    val onUser: OnUser?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ReportedBy) return false
      if (__typename != other.__typename) return false
      if (onUser != other.onUser) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onUser?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ReportedBy(__typename=$__typename, onUser=$onUser)"
  }

  /**
   * Unlike the other nested classes, this one has no __typename field, so its equality rests on
   * isCurrentUser alone.
   */
  class OnUser(
    val isCurrentUser: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUser) return false
      if (isCurrentUser != other.isCurrentUser) return false

      return true
    }

    /**
     * Kotlin's hashCode on a nullable value returns 0 for null. Otherwise it gives Boolean's hash,
     * which is 1231 for true and 1237 for false, so all three states hash apart.
     */
    override fun hashCode(): Int = isCurrentUser.hashCode()

    override fun toString(): String = "OnUser(isCurrentUser=$isCurrentUser)"
  }

  /**
   * All three strings must match for two photos to be equal. A photo with the same id but a
   * different contentUrl counts as a different value.
   */
  class Photo(
    val __typename: String,
    val contentUrl: String,
    val id: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Photo) return false
      if (__typename != other.__typename) return false
      if (contentUrl != other.contentUrl) return false
      if (id != other.id) return false

      return true
    }

    /**
     * Combines the hashes in the same order as the equals checks: typename first, then contentUrl,
     * then id, each step multiplying by 31.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + contentUrl.hashCode()
      result = 31 * result + id.hashCode()
      return result
    }

    /**
     * Prints all three fields, including the full contentUrl.
     */
    override fun toString(): String = "Photo(__typename=$__typename, contentUrl=$contentUrl, id=$id)"
  }
}
