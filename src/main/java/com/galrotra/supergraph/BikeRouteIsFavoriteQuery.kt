/*
 * Describes a GraphQL query that asks for the bike routes matching an optional filter and returns
 * each route's id and favorited flag. The caller writes the filter through serializeVariables and
 * sends document() under name(). The reply is decoded with adapter() into Data, whose rootField
 * selections follow the fields in OPERATION_DOCUMENT.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.BikeRouteIsFavoriteQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.BikeRouteIsFavoriteQuery_VariablesAdapter
import com.galrotra.supergraph.selections.BikeRouteIsFavoriteQuerySelections
import com.galrotra.supergraph.type.BikeRouteFilter

/**
 * filter is Optional, so a caller can tell an omitted filter apart from one given explicitly.
 */
data class BikeRouteIsFavoriteQuery(
  val filter: Optional<BikeRouteFilter>,
) : Query<BikeRouteIsFavoriteQuery.Data> {
  override fun id(): String = "4032e4d3a1995bc1f679473b905f3d8ea0bdff4448ce1fd099057aaa3f47f8de"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "bikeRouteIsFavorite"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    BikeRouteIsFavoriteQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = BikeRouteIsFavoriteQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      ).selections(BikeRouteIsFavoriteQuerySelections.__root).build()

  /**
   * The list itself is never null, but entries may be, so callers must skip null routes.
   */
  data class Data(
    val bikeRoutes: List<BikeRoute?>,
  ) : Query.Data

  /**
   * favorited is nullable, so a null value is distinct from false and should not be read as not
   * favorited.
   */
  data class BikeRoute(
    val __typename: String,
    val id: String,
    val favorited: Boolean?,
  )

  companion object {
    /**
     * A getter builds the string on every read instead of storing it; ${'$'} writes a literal
     * dollar sign for the variable name.
     */
    val OPERATION_DOCUMENT: String
      get() = "query bikeRouteIsFavorite(${'$'}filter: BikeRouteFilter) { bikeRoutes(filter: ${'$'}filter) { __typename id favorited } }"
  }
}
