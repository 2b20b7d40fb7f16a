/*
 * Builds a GraphQL query that asks the server for the ids of lakes matching a required location
 * filter and optional area, access-site and fish filters. The Apollo runtime reads the operation
 * text, name and id from the companion constants. It writes the constructor values as variables
 * through the variables adapter and parses the reply into Data through the response adapter and
 * the root selections.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.FilteredLakeIdsQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.FilteredLakeIdsQuery_VariablesAdapter
import com.galrotra.supergraph.selections.FilteredLakeIdsQuerySelections
import com.galrotra.supergraph.type.FishTypeFilter
import com.galrotra.supergraph.type.FloatFilter
import com.galrotra.supergraph.type.LocationFilter
import com.galrotra.supergraph.type.WaterAccessSiteFilter

/**
 * location fills the non-null LocationFilter! variable, while each other filter is an Optional
 * around a nullable value, matching the variables the query text declares without !.
 */
data class FilteredLakeIdsQuery(
  val location: LocationFilter,
  val area: Optional<FloatFilter?>,
  val waterAccessSites: Optional<WaterAccessSiteFilter?>,
  val fishTypeFilter: Optional<FishTypeFilter?>,
  val abundantFishFilter: Optional<FishTypeFilter?>,
  val trophyFishFilter: Optional<FishTypeFilter?>,
  val keeperFishFilter: Optional<FishTypeFilter?>,
  val highStockingEffortsFishFilter: Optional<FishTypeFilter?>,
) : Query<FilteredLakeIdsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Hands all eight constructor values to the variables adapter, passing this instance along
    // with the writer and scalar adapters.
    FilteredLakeIdsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = FilteredLakeIdsQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
    .selections(FilteredLakeIdsQuerySelections.__root).build()

  /**
   * waterbodyIDs is nullable, so callers must handle null as well as an empty list.
   */
  data class Data(
    val waterbodyIDs: List<WaterbodyID>?,
  ) : Query.Data

  data class WaterbodyID(
    val __typename: String,
    val id: String,
  )

  companion object {
    /**
     * The filter maps variables onto differently named fields, for example fishTypeFilter to
     * fishTypes and highStockingEffortsFishFilter to highStockingEffortFish. It also fixes values
     * no caller can change: attributes must intersect FISH_STOCKING_DATA and FISH_SURVEY_DATA,
     * typenames holds only Lake, and limit is 100, so no more than 100 ids are asked for. Each
     * ${'$'} puts a literal dollar sign into the raw string.
     */
    val OPERATION_DOCUMENT: String
      get() = """
        query FilteredLakeIds(${'$'}location: LocationFilter!, ${'$'}area: FloatFilter, ${'$'}waterAccessSites: WaterAccessSiteFilter, ${'$'}fishTypeFilter: FishTypeFilter, ${'$'}abundantFishFilter: FishTypeFilter, ${'$'}trophyFishFilter: FishTypeFilter, ${'$'}keeperFishFilter: FishTypeFilter, ${'$'}highStockingEffortsFishFilter: FishTypeFilter) { waterbodyIDs(filter: { location: ${'$'}location area: ${'$'}area waterAccessSites: ${'$'}waterAccessSites fishTypes: ${'$'}fishTypeFilter abundantFish: ${'$'}abundantFishFilter trophyFish: ${'$'}trophyFishFilter keeperFish: ${'$'}keeperFishFilter highStockingEffortFish: ${'$'}highStockingEffortsFishFilter attributes: { intersects: [FISH_STOCKING_DATA,FISH_SURVEY_DATA] }  typenames: ["Lake"] } , limit: 100) { __typename id } }
        """.trimIndent()

    const val OPERATION_ID: String = """2b218b8ae9d39800e9c6024f34295c58e0e33009da999b5d5884cb1e07f3babf"""

    const val OPERATION_NAME: String = """FilteredLakeIds"""
  }
}
