/*
 * Defines a GraphQL query for per-minute wind periods at one location, plus the data classes its
 * reply decodes into. Apollo writes the location variable through serializeVariables, sends the
 * document or its id, and reads the JSON reply through adapter() into Data.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.FetchWindSummaryQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.FetchWindSummaryQuery_VariablesAdapter
import com.galrotra.supergraph.selections.FetchWindSummaryQuerySelections
import com.galrotra.supergraph.type.WeatherLocationInput
import java.io.IOException
import java.time.ZonedDateTime

data class FetchWindSummaryQuery(
  val location: WeatherLocationInput,
) : Query<FetchWindSummaryQuery.Data> {

  /**
   * A fixed identifier for this operation, returned unchanged rather than computed from the
   * document at runtime.
   */
  override fun id(): String = "3444b5f88550d3829ce63443eb61cbbe62781a20058fde0f1fea2e8c25b6bc16"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "FetchWindSummary"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit = FetchWindSummaryQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * Decoding goes to the generated Data adapter, and obj() wraps it so that the nested JSON object
   * is read as one value.
   */
  override fun adapter(): Adapter<Data> = FetchWindSummaryQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.galrotra.supergraph.type.Query.type)
      .selections(FetchWindSummaryQuerySelections.__root)
      .build()

  data class WeatherConditions(
    val __typename: String,
    val periods: List<Period>?,
  )

  /**
   * windDirection and windVelocity are nullable, so a period can arrive without a wind reading,
   * while startTime is always present.
   */
  data class Period(
    val __typename: String,
    val startTime: ZonedDateTime,
    val windDirection: Int?,
    val windVelocity: Int?,
  )

  data class Data(
    val weatherConditions: WeatherConditions,
  ) : Query.Data

  companion object {
    /**
     * This is a getter, so the string is built on each read. ${'$'} emits a literal dollar sign,
     * so $location reaches the server as a variable instead of being read as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FetchWindSummary(${'$'}location: WeatherLocationInput!) { weatherConditions(interval: MINUTE, location: ${'$'}location) { __typename periods { __typename startTime windDirection windVelocity } } }"
  }
}
