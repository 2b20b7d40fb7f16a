/*
 * Builds a GraphQL query that fetches the fishing areas matching an optional filter and returns
 * each area's id and favorited flag. Callers create it with a filter, and the runtime writes that
 * filter through the variables adapter. It then decodes the fishingAreas list into Data through
 * the response adapter and the root selections.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.FishingAreaIsFavoriteQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.FishingAreaIsFavoriteQuery_VariablesAdapter
import com.galrotra.supergraph.selections.FishingAreaIsFavoriteQuerySelections
import com.galrotra.supergraph.type.FishingAreaFilter

/**
 * filter is an Optional around a nullable FishingAreaFilter, matching the query's nullable $filter
 * variable, so the query can be built without giving a filter.
 */
data class FishingAreaIsFavoriteQuery(
  val filter: Optional<FishingAreaFilter?>,
) : Query<FishingAreaIsFavoriteQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    FishingAreaIsFavoriteQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = FishingAreaIsFavoriteQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
    .selections(FishingAreaIsFavoriteQuerySelections.__root).build()

  /**
   * fishingAreas is a non-null list, while each area's favorited is nullable, so the flag can be
   * true, false or null and callers must treat null on its own.
   */
  data class Data(
    val fishingAreas: List<FishingArea>,
  ) : Query.Data

  data class FishingArea(
    val __typename: String,
    val id: String,
    val favorited: Boolean?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = """
        query FishingAreaIsFavorite(${'$'}filter: FishingAreaFilter) { fishingAreas(filter: ${'$'}filter) { __typename id favorited } }
        """.trimIndent()

    const val OPERATION_ID: String = """cfb68eedd51d15c17b685e9c3ed9c5e59851b03c80b96a95be2e49f74bb4d5a9"""

    const val OPERATION_NAME: String = """FishingAreaIsFavorite"""
  }
}
