/*
 * Bundles one weather request that asks for four root fields in a single round trip, each under an
 * alias. DailyForecast and HourlyForecast run from $now to $nextWeek, HourlyHistory runs hourly
 * from $oneDayAgo to $now, and CurrentConditions asks for minute conditions with no range. The
 * five constructor values become the document's five variables through the variables adapter. The
 * response adapter parses the reply into the nested classes below, where every list and nearly
 * every measurement is nullable.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.FetchWeatherSummaryQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.FetchWeatherSummaryQuery_VariablesAdapter
import com.galrotra.supergraph.selections.FetchWeatherSummaryQuerySelections
import com.galrotra.supergraph.type.WeatherIcon
import com.galrotra.supergraph.type.WeatherLocationInput
import java.time.ZonedDateTime

/**
 * Daily and hourly forecasts from date to historicDateEnd, hourly history from historicDateStart to
 * date, and the current conditions at location. Hourly game (whitetail) forecasts are asked for only
 * when includeGameForecasts is true. The document's variables are $now, $oneDayAgo, $nextWeek and
 * $includeGameForecast.
 */
data class FetchWeatherSummaryQuery(
  val location: WeatherLocationInput,
  val date: ZonedDateTime,
  val historicDateStart: ZonedDateTime,
  val historicDateEnd: ZonedDateTime,
  val includeGameForecasts: Boolean,
) : Query<FetchWeatherSummaryQuery.Data> {
  /**
   * sha256 of OPERATION_DOCUMENT (the persisted-query id); change the two together.
   */
  override fun id(): String = "1c3811a379b60230db0a9cc804c46a507b53db8ff0eba7c1dc7960ba28df51ba"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "FetchWeatherSummary"

  /**
   * The property names differ from the document's variable names, so the variables adapter alone
   * decides which property is written under which variable.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    FetchWeatherSummaryQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = FetchWeatherSummaryQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
    .selections(FetchWeatherSummaryQuerySelections.__root)
    .build()

  /**
   * Each property comes from an alias in the document with its first letter lowered, so
   * DailyForecast becomes dailyForecast. The underlying fields are weatherForecastDaily,
   * weatherForecastHourly and weatherConditions. All four are non-null.
   */
  data class Data(
    val dailyForecast: DailyForecast,
    val hourlyForecast: HourlyForecast,
    val hourlyHistory: HourlyHistory,
    val currentConditions: CurrentConditions,
  ) : Query.Data

  /**
   * Each block carries its own timezone. days is nullable, so an absent list and an empty list are
   * distinct states.
   */
  data class DailyForecast(
    val __typename: String,
    val timezone: String,
    val days: List<Day>?,
  )

  /**
   * One entry per forecast day. Only startTime is non-null, and solarLunar groups the day's sun
   * and moon times.
   */
  data class Day(
    val __typename: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime?,
    val maxFeelsLike: Double?,
    val minFeelsLike: Double?,
    val maxTemperature: Double?,
    val minTemperature: Double?,
    val precipitation: Double?,
    val snowFallRate: Double?,
    val percentChanceOfPrecipitation: Int?,
    val description: String?,
    val iconName: WeatherIcon?,
    val solarLunar: SolarLunar?,
  )

  data class SolarLunar(
    val __typename: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime?,
    val lunar: Lunar?,
    val solar: Solar?,
  )

  /**
   * illumination is an Int. overhead and underfoot are times, like rise and set.
   */
  data class Lunar(
    val __typename: String,
    val illumination: Int?,
    val overhead: ZonedDateTime?,
    val phaseName: String?,
    val rise: ZonedDateTime?,
    val set: ZonedDateTime?,
    val underfoot: ZonedDateTime?,
  )

  data class Solar(
    val __typename: String,
    val rise: ZonedDateTime?,
    val set: ZonedDateTime?,
    val transit: ZonedDateTime?,
  )

  data class HourlyForecast(
    val __typename: String,
    val timezone: String,
    val hours: List<Hour>?,
  )

  data class Hour(
    val __typename: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime?,
    val feelsLike: Double?,
    val gameForecast: GameForecast?,
    val temperature: Double?,
    val windDirection: Int?,
    val windVelocity: Int?,
    val pressure: Double?,
    val precipitation: Double?,
    val snowFallRate: Double?,
    val description: String?,
    val iconName: WeatherIcon?,
    val percentChanceOfPrecipitation: Int?,
  )

  data class GameForecast(
    val __typename: String,
    val percentChanceOfSeeingWhitetail: Int?,
  )

  /**
   * Past conditions by hour, from $oneDayAgo to $now.
   */
  data class HourlyHistory(
    val __typename: String,
    val timezone: String,
    val periods: List<Period>?,
  )

  data class Period(
    val __typename: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime?,
    val feelsLike: Double?,
    val temperature: Double?,
    val windDirection: Int?,
    val windVelocity: Int?,
    val pressure: Double?,
    val precipitation: Double?,
    val snowFallRate: Double?,
    val description: String?,
    val iconName: WeatherIcon?,
  )

  /**
   * weatherConditions is asked at MINUTE interval with no from or to arguments.
   */
  data class CurrentConditions(
    val __typename: String,
    val timezone: String,
    val periods: List<Period1>?,
  )

  /**
   * Period and Period1 are separate types because HourlyHistory and CurrentConditions select
   * different fields: only Period1 has percentChanceOfPrecipitation.
   */
  data class Period1(
    val __typename: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime?,
    val feelsLike: Double?,
    val temperature: Double?,
    val windDirection: Int?,
    val windVelocity: Int?,
    val pressure: Double?,
    val precipitation: Double?,
    val percentChanceOfPrecipitation: Int?,
    val snowFallRate: Double?,
    val description: String?,
    val iconName: WeatherIcon?,
  )

  companion object {
    // HourlyHistory and CurrentConditions both call weatherConditions with different arguments. In
    // GraphQL that needs distinct aliases, so removing either alias makes the document invalid.
    val OPERATION_DOCUMENT: String
      get() = "query FetchWeatherSummary(${'$'}location: WeatherLocationInput!, ${'$'}now: Time!, ${'$'}oneDayAgo: Time!, ${'$'}nextWeek: Time!, ${'$'}includeGameForecast: Boolean!) { DailyForecast: weatherForecastDaily(from: ${'$'}now, location: ${'$'}location, to: ${'$'}nextWeek) { __typename timezone days { __typename startTime endTime maxFeelsLike minFeelsLike maxTemperature minTemperature precipitation snowFallRate percentChanceOfPrecipitation description iconName solarLunar { __typename startTime endTime lunar { __typename illumination overhead phaseName rise set underfoot } solar { __typename rise set transit } } } } HourlyForecast: weatherForecastHourly(from: ${'$'}now, location: ${'$'}location, to: ${'$'}nextWeek) { __typename timezone hours { __typename startTime endTime feelsLike gameForecast @include(if: ${'$'}includeGameForecast) { __typename percentChanceOfSeeingWhitetail } temperature windDirection windVelocity pressure precipitation snowFallRate description iconName percentChanceOfPrecipitation } } HourlyHistory: weatherConditions(from: ${'$'}oneDayAgo, interval: HOUR, location: ${'$'}location, to: ${'$'}now) { __typename timezone periods { __typename startTime endTime feelsLike temperature windDirection windVelocity pressure precipitation snowFallRate description iconName } } CurrentConditions: weatherConditions(interval: MINUTE, location: ${'$'}location) { __typename timezone periods { __typename startTime endTime feelsLike temperature windDirection windVelocity pressure precipitation percentChanceOfPrecipitation snowFallRate description iconName } } }"
  }
}
