/*
 * Describes one query that fetches two blocks for a single "location" variable. The first is
 * hourly wind periods from weatherConditions, aliased HourlyForecast, over the span from the
 * "yesterday" variable to "nextWeek". The second is sun rise, set and transit times from
 * solarLunarData, from "now" to "nextWeek". Both blocks share the location and end variables but
 * start from different variables. Each nested list sits above the list that uses it, so it is set
 * before the outer list initializes.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Solar
import com.galrotra.supergraph.type.SolarLunarData
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.WeatherCondition
import com.galrotra.supergraph.type.WeatherPeriod

object FetchWindWeatherSummaryQuerySelections {
  /**
   * In a wind period only startTime is required. endTime, windDirection and windVelocity may each
   * be null in any period.
   */
  private val __periods: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "windDirection",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "windVelocity",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Named after the alias HourlyForecast rather than the field name. timezone is non-null, and
   * periods is a nullable list of non-null periods.
   */
  private val __HourlyForecast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timezone",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "periods",
      type = WeatherPeriod.type.notNull().list()
    ).selections(__periods).build()
  )

  /**
   * All three solar times are nullable, so a period can carry a solar object with some or all of
   * them missing.
   */
  private val __solar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rise",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "set",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "transit",
      type = Time.type
    ).build()
  )

  /**
   * Second period list, used by solarLunarData. It has the same start and end fields as __periods
   * but carries a solar object instead of wind values.
   */
  private val __periods1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "solar",
      type = Solar.type
    ).selections(__solar).build()
  )

  private val __solarLunarData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "periods",
      type = WeatherPeriod.type.notNull().list()
    ).selections(__periods1).build()
  )

  /**
   * interval is the literal enum value HOUR, so only the span and location change from call to
   * call. The alias makes the weather block's response key HourlyForecast instead of
   * weatherConditions.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "weatherConditions",
      type = WeatherCondition.type.notNull()
    ).alias("HourlyForecast").arguments(listOf(
      CompiledArgument.Builder(Query.__weatherConditions_from).value(CompiledVariable("yesterday")).build(),
      CompiledArgument.Builder(Query.__weatherConditions_to).value(CompiledVariable("nextWeek")).build(),
      CompiledArgument.Builder(Query.__weatherConditions_interval).value("HOUR").build(),
      CompiledArgument.Builder(Query.__weatherConditions_location).value(CompiledVariable("location")).build()
    )).selections(__HourlyForecast).build(),
    CompiledField.Builder(
      name = "solarLunarData",
      type = SolarLunarData.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__solarLunarData_from).value(CompiledVariable("now")).build(),
      CompiledArgument.Builder(Query.__solarLunarData_to).value(CompiledVariable("nextWeek")).build(),
      CompiledArgument.Builder(Query.__solarLunarData_location).value(CompiledVariable("location")).build()
    )).selections(__solarLunarData).build()
  )
}
