/*
 * Builds a GraphQL query that lists offroad routes matching an optional filter, returning each
 * route's id and favorite flag. Variable writing goes to a variables adapter, and the reply is
 * parsed into Data by a response adapter. The query text, name, id and root selections are fixed
 * values in this class.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.OffroadRouteIsFavoriteQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.OffroadRouteIsFavoriteQuery_VariablesAdapter
import com.galrotra.supergraph.selections.OffroadRouteIsFavoriteQuerySelections
import com.galrotra.supergraph.type.OffroadRouteFilter

/**
 * When filter is Optional.Absent the variable is omitted from the request, whereas
 * Optional.Present(null) sends null explicitly.
 */
data class OffroadRouteIsFavoriteQuery(
  val filter: Optional<OffroadRouteFilter?>,
) : Query<OffroadRouteIsFavoriteQuery.Data> {
  override fun id(): String = "4309639099e913d771471fccb742d4ceb860398d533f6a41364da351df9db8e1"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "offroadRouteIsFavorite"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    OffroadRouteIsFavoriteQuery_VariablesAdapter.serializeVariables(
      writer = writer,
      value = this,
      customScalarAdapters = customScalarAdapters,
      withDefaultValues = withDefaultValues,
    )
  }

  /**
   * The wrapped object adapter reads the reply's data object into Data, where offroadRoutes is a
   * non-null list.
   */
  override fun adapter(): Adapter<Data> = OffroadRouteIsFavoriteQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema Query, with selections taken from
   * OffroadRouteIsFavoriteQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
      .selections(OffroadRouteIsFavoriteQuerySelections.__root)
      .build()

  data class Data(
    val offroadRoutes: List<OffroadRoute>,
  ) : Query.Data

  /**
   * favorited is nullable, so callers must treat null separately from false.
   */
  data class OffroadRoute(
    val __typename: String,
    val id: String,
    val favorited: Boolean?,
  )

  companion object {
    /**
     * The GraphQL document sent to the server, which is:
     * ```
     * query offroadRouteIsFavorite(${'$'}filter: OffroadRouteFilter) {
     *   offroadRoutes(filter: ${'$'}filter) {
     *     __typename
     *     id
     *     favorited
     *   }
     * }
     * ```
     */
    val OPERATION_DOCUMENT: String
    get() {
      // ${'$'} produces a literal dollar sign, giving "$filter" in the sent text.
      return "query offroadRouteIsFavorite(${'$'}filter: OffroadRouteFilter) { offroadRoutes(filter: ${'$'}filter) { __typename id favorited } }"
    }
  }
}
