/*
 * Defines a GraphQL query for fish management data on a list of waterbodies, narrowed to one fish
 * type slug, in the form the Apollo Kotlin runtime consumes. The two constructor values become the
 * operation's variables, which serializeVariables writes through the variables adapter. The
 * response JSON is read by the response adapter into the nested data classes, whose shape mirrors
 * the selection set in OPERATION_DOCUMENT. rootField attaches the generated selections to the root
 * "data" field.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetWaterbodyFishManagementDataQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetWaterbodyFishManagementDataQuery_VariablesAdapter
import com.galrotra.supergraph.selections.GetWaterbodyFishManagementDataQuerySelections
import com.galrotra.supergraph.type.FishLifeStage
import java.time.LocalDate

/**
 * waterbodyIdentifiers is declared as [URL!]! in the document, so every entry must be a non-null
 * string that the server accepts as a URL; fishTypeSlug is sent inside the filter input object.
 */
data class GetWaterbodyFishManagementDataQuery(
  val waterbodyIdentifiers: List<String>,
  val fishTypeSlug: String,
) : Query<GetWaterbodyFishManagementDataQuery.Data> {
  data class LengthFrequencyDistribution(
    val __typename: String,
    val rangeStart: Double?,
    val frequency: Int?,
  )

  data class SurveyHistory(
    val __typename: String,
    val surveyDate: LocalDate?,
    val minimumLength: Double?,
    val weightedAverageLength: Double?,
    val maximumLength: Double?,
    val lengthFrequencyDistributions: List<LengthFrequencyDistribution>?,
  )

  /**
   * The top-level field is nullable, so a null from the server gives a Data holding null rather
   * than a parse failure.
   */
  data class Data(
    val waterbodyFishManagementData: WaterbodyFishManagementData?,
  ) : Query.Data

  data class WaterbodyFishManagementData(
    val __typename: String,
    val surveyHistory: List<SurveyHistory>?,
    val stockingHistory: List<StockingHistory>?,
  )

  data class CountSeries(
    val __typename: String,
    val year: Int,
    val value: Double,
  )

  /**
   * lifeStage is the only non-null field here besides __typename, matching the document's
   * nullability.
   */
  data class StockingHistory(
    val __typename: String,
    val lifeStage: FishLifeStage,
    val countSeries: List<CountSeries>?,
  )

  override fun id(): String = "35ba77e7d30767219ecc1d775d45d044d0b3cbb0e74320012b8917148105911a"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "GetWaterbodyFishManagementData"

  override fun adapter(): Adapter<Data> = GetWaterbodyFishManagementDataQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
    .selections(selections = GetWaterbodyFishManagementDataQuerySelections.__root)
    .build()

  /**
   * The flag withDefaultValues is handed to the variables adapter unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = GetWaterbodyFishManagementDataQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  companion object {
    // The \$ escapes stop Kotlin string templates from interpolating, so the GraphQL variable
    // references stay literal.
    val OPERATION_DOCUMENT: String
      get() = "query GetWaterbodyFishManagementData(\$waterbodyIdentifiers: [URL!]!, \$fishTypeSlug: String!) { waterbodyFishManagementData(waterbodyIdentifiers: \$waterbodyIdentifiers, filter: { fishTypeSlug: \$fishTypeSlug } ) { __typename surveyHistory { __typename surveyDate minimumLength weightedAverageLength maximumLength lengthFrequencyDistributions { __typename rangeStart frequency } } stockingHistory { __typename lifeStage countSeries { __typename year value } } } }"
  }
}
