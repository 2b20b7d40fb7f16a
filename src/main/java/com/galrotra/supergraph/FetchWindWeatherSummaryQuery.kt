/*
 * Defines a GraphQL query that asks, in one request, for hourly wind periods and for solar rise,
 * set and transit times at one location, plus the data classes the reply decodes into. The caller
 * supplies the three ZonedDateTime time bounds. Apollo writes them, along with the location,
 * through serializeVariables, and reads the reply through adapter() into Data, whose two fields
 * match the two root selections.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.FetchWindWeatherSummaryQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.FetchWindWeatherSummaryQuery_VariablesAdapter
import com.galrotra.supergraph.selections.FetchWindWeatherSummaryQuerySelections
import com.galrotra.supergraph.type.WeatherLocationInput
import java.io.IOException
import java.time.ZonedDateTime

data class FetchWindWeatherSummaryQuery(
  val location: WeatherLocationInput,
  val yesterday: ZonedDateTime,
  val now: ZonedDateTime,
  val nextWeek: ZonedDateTime,
) : Query<FetchWindWeatherSummaryQuery.Data> {

  override fun id(): String = "371215e565d732fe489d3b082cf2f460833d2fdc76f6a4e4d80d1168462faff1"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "FetchWindWeatherSummary"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit =
      FetchWindWeatherSummaryQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> = FetchWindWeatherSummaryQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.galrotra.supergraph.type.Query.type)
      .selections(FetchWindWeatherSummaryQuerySelections.__root)
      .build()

  /**
   * Filled from weatherConditions, which the document aliases as HourlyForecast, so the response
   * carries that key instead of the field name.
   */
  data class HourlyForecast(
    val __typename: String,
    val timezone: String,
    val periods: List<Period>?,
  )

  data class Period(
    val __typename: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime?,
    val windDirection: Int?,
    val windVelocity: Int?,
  )

  data class SolarLunarData(
    val __typename: String,
    val periods: List<Period1>?,
  )

  /**
   * Named Period1 because both root selections contain a periods list with different fields, so
   * each list gets its own class.
   */
  data class Period1(
    val __typename: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime?,
    val solar: Solar?,
  )

  /**
   * Each time is nullable, so any of rise, set or transit can be missing for a period.
   */
  data class Solar(
    val __typename: String,
    val rise: ZonedDateTime?,
    val set: ZonedDateTime?,
    val transit: ZonedDateTime?,
  )

  data class Data(
    val hourlyForecast: HourlyForecast,
    val solarLunarData: SolarLunarData,
  ) : Query.Data

  companion object {
    /**
     * The hourly window runs from yesterday to nextWeek, while the solar window runs from now to
     * nextWeek, so the now value sets where solar data begins. All four variables are declared
     * non-null with !.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FetchWindWeatherSummary(${'$'}location: WeatherLocationInput!, ${'$'}yesterday: Time!, ${'$'}now: Time!, ${'$'}nextWeek: Time!) { HourlyForecast: weatherConditions(from: ${'$'}yesterday, to: ${'$'}nextWeek, interval: HOUR, location: ${'$'}location) { __typename timezone periods { __typename startTime endTime windDirection windVelocity } } solarLunarData(from: ${'$'}now, to: ${'$'}nextWeek, location: ${'$'}location) { __typename periods { __typename startTime endTime solar { __typename rise set transit } } } }"
  }
}
