/*
 * Lists the fields a trail report fragment reads, as Apollo compiled selections that describe the
 * expected response shape. The public `__root` holds the report's scalar and enum fields plus
 * three object fields, reporter profile, reporter and photos, and each of these points at one of
 * the private nested lists defined above it. Two nested lists wrap their fields in
 * type-conditioned fragments, so those fields only apply when the response's `__typename` matches
 * a listed possible type. The profile branch delegates to `ReporterModelSelections.__root` instead
 * of repeating its fields.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.BackcountrySkinTrackCondition
import com.galrotra.supergraph.type.BackcountrySnowCondition
import com.galrotra.supergraph.type.BackcountrySnowDepth
import com.galrotra.supergraph.type.BackcountrySnowGear
import com.galrotra.supergraph.type.BackcountrySnowStatus
import com.galrotra.supergraph.type.BackcountryTrailActivityType
import com.galrotra.supergraph.type.BackcountryTrailObstruction
import com.galrotra.supergraph.type.BackcountryTrailStatus
import com.galrotra.supergraph.type.BackcountryTrailSurfaceCondition
import com.galrotra.supergraph.type.Date
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.ParkingAvailability
import com.galrotra.supergraph.type.PeriodOfDay
import com.galrotra.supergraph.type.Profile
import com.galrotra.supergraph.type.ReportModerationStatus
import com.galrotra.supergraph.type.ReportPhoto
import com.galrotra.supergraph.type.Reporter
import com.galrotra.supergraph.type.TrafficLevel
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.WaterSources

object BackcountryTrailReportModelSelections {
  /**
   * Applies the reporter fields only when the profile's `__typename` is AdventureProjectProfile or
   * UserProfile; for any other concrete type, only `__typename` is read.
   */
  private val __reporterProfile = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("AdventureProjectProfile", "UserProfile")
    ).selections(ReporterModelSelections.__root)
        .build()
  )

  /**
   * Holds the single field read under the User branch of reportedBy; keeping it as its own list
   * lets `__reportedBy` nest it inside a fragment.
   */
  private val __onUser = listOf(
    CompiledField.Builder(
      name = "isCurrentUser",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The field is typed as Reporter, but the fragment names only User, so isCurrentUser is read
   * solely when `__typename` is User. Any other reporter type yields just its `__typename`.
   */
  private val __reportedBy = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(__onUser)
        .build()
  )

  /**
   * Each photo needs a non-null id and contentUrl. The photos field wraps ReportPhoto as
   * `notNull().list()`, meaning the list itself may be null but no entry in it may be.
   */
  private val __photos = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "contentUrl",
      type = URL.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Declared last so that every private list it references is already set when this initializer
   * runs. Fields without `notNull()` may come back null. The five list fields, trailObstructions,
   * photos, snowConditions, snowGear and waterSources, share the `notNull().list()` pattern. For
   * example, snowGear may be absent as a whole, yet a list holding a null item does not fit the
   * declared type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "observedOn",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "activityType",
      type = BackcountryTrailActivityType.type
    ).build(),
    CompiledField.Builder(
      name = "checkInDayPeriod",
      type = PeriodOfDay.type
    ).build(),
    CompiledField.Builder(
      name = "expectedOpenDate",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "primarySurfaceCondition",
      type = BackcountryTrailSurfaceCondition.type
    ).build(),
    CompiledField.Builder(
      name = "trafficLevel",
      type = TrafficLevel.type
    ).build(),
    CompiledField.Builder(
      name = "trailObstructions",
      type = BackcountryTrailObstruction.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "trailStatus",
      type = BackcountryTrailStatus.type
    ).build(),
    CompiledField.Builder(
      name = "reporterProfile",
      type = Profile.type
    ).selections(__reporterProfile).build(),
    CompiledField.Builder(
      name = "reportedBy",
      type = Reporter.type
    ).selections(__reportedBy).build(),
    CompiledField.Builder(
      name = "photos",
      type = ReportPhoto.type.notNull().list()
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "details",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "moderationStatus",
      type = ReportModerationStatus.type
    ).build(),
    CompiledField.Builder(
      name = "parkingAvailability",
      type = ParkingAvailability.type
    ).build(),
    CompiledField.Builder(
      name = "snowStatus",
      type = BackcountrySnowStatus.type
    ).build(),
    CompiledField.Builder(
      name = "snowConditions",
      type = BackcountrySnowCondition.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "skinTrackCondition",
      type = BackcountrySkinTrackCondition.type
    ).build(),
    CompiledField.Builder(
      name = "snowDepth",
      type = BackcountrySnowDepth.type
    ).build(),
    CompiledField.Builder(
      name = "snowLine",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "snowGear",
      type = BackcountrySnowGear.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "waterSources",
      type = WaterSources.type.notNull().list()
    ).build()
  )
}
