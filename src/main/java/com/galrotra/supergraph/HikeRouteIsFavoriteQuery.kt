/*
 * Runs a GraphQL query that fetches hike routes matching an optional filter and returns only the
 * type name, id and favorited flag of each route. The class gives Apollo the operation id, name
 * and text. It passes variable writing to the variables adapter and response parsing to the
 * response adapter. The parsed result is a Data holding a plain list of HikeRoute items.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HikeRouteIsFavoriteQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRouteIsFavoriteQuery_VariablesAdapter
import com.galrotra.supergraph.selections.HikeRouteIsFavoriteQuerySelections
import com.galrotra.supergraph.type.HikeRouteFilter

/**
 * filter is an Apollo Optional, so leaving it Absent and passing an explicit null are different
 * values that the variables adapter can write differently.
 */
class HikeRouteIsFavoriteQuery(
  val filter: Optional<HikeRouteFilter>,
) : Query<HikeRouteIsFavoriteQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // All variable writing is done by the variables adapter, including what happens to an Absent
    // filter and what withDefaultValues does.
    HikeRouteIsFavoriteQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<HikeRouteIsFavoriteQuery.Data> =
      HikeRouteIsFavoriteQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type, and it carries the
   * selection tree that mirrors the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      ).
      selections(HikeRouteIsFavoriteQuerySelections.__root).
      build()

  /**
   * Equality and the hash code both depend only on filter, so two instances built with equal
   * filters compare equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HikeRouteIsFavoriteQuery) return false

    return filter == other.filter
  }

  override fun hashCode(): Int {
    var result = filter.hashCode()
    return result
  }

  override fun toString(): String = "HikeRouteIsFavoriteQuery(filter=$filter)"


  data class Data(
    val hikeRoutes: List<HikeRoute>,
  ) : Query.Data {
    override fun toString(): String = "Data(hikeRoutes=$hikeRoutes)"
  }

  data class HikeRoute(
    val __typename: String,
    val id: String,
    val favorited: Boolean?,
  ) {
    override fun toString(): String = "HikeRoute(__typename=$__typename, id=$id, favorited=$favorited)"
  }

  companion object {
    const val OPERATION_ID: String =
        "d046ad1638230510e80d264a53bef13f375c9d21037a6c1289f5ba58e012a832"

    const val OPERATION_NAME: String = "hikeRouteIsFavorite"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * query hikeRouteIsFavorite($filter: HikeRouteFilter) {
     *   hikeRoutes(filter: $filter) {
     *     __typename
     *     id
     *     favorited
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String =
        "query hikeRouteIsFavorite(${'$'}filter: HikeRouteFilter) { hikeRoutes(filter: ${'$'}filter)" +
        " { __typename id favorited } }"
  }
}
