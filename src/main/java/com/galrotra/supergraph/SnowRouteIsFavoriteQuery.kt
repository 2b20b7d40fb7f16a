/*
 * Describes a GraphQL query that lists the snowRoutes matching an optional SnowRouteFilter, with
 * each route's id and favorited flag. The Apollo runtime writes the filter through
 * serializeVariables and sends either document() or id(). It then parses the response through
 * adapter() into Data, whose SnowRoute class holds exactly the fields the query text selects.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowRouteIsFavoriteQuery_ResponseAdapter.Data as ResponseAdapterData
import com.galrotra.supergraph.adapter.SnowRouteIsFavoriteQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnowRouteIsFavoriteQuerySelections
import com.galrotra.supergraph.type.SnowRouteFilter

/**
 * Query for the snow routes matching the filter and their favorite status
 */
data class SnowRouteIsFavoriteQuery(
  val filter: Optional<SnowRouteFilter?>,
) : Query<SnowRouteIsFavoriteQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // An Absent filter is omitted from the variables JSON, and a Present(null) filter is written
    // as null.
    SnowRouteIsFavoriteQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ResponseAdapterData.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
      .selections(SnowRouteIsFavoriteQuerySelections.__root)
      .build()

  /**
   * The list itself is non-null, so an empty result comes back as an empty list.
   */
  data class Data(
    val snowRoutes: List<SnowRoute>,
  ) : Query.Data

  /**
   * favorited is nullable, so callers must treat null separately from false.
   */
  data class SnowRoute(
    val __typename: String,
    val id: String,
    val favorited: Boolean?,
  )

  companion object {
    const val OPERATION_ID: String =
        "625b6563c4b3dd17d0bba00a67c4976eef7e79e0d509839806fc97f98879f97f"

    const val OPERATION_NAME: String = "snowRouteIsFavorite"

    /**
     * The escaped dollar sign puts a literal $filter into the query text instead of a Kotlin
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query snowRouteIsFavorite(\$filter: SnowRouteFilter) { snowRoutes(filter: \$filter) { __typename id favorited } }"
  }
}
