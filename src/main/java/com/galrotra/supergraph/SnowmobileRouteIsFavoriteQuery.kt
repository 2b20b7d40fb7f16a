/*
 * Defines a GraphQL query that fetches the snowmobile routes matching an optional filter, each
 * with its id and a favorited flag. serializeVariables writes the filter, and document() or id()
 * names the operation for the request. adapter() parses the reply into Data holding a list of
 * SnowmobileRoute, and rootField() gives the selections under the schema's Query root. Equality
 * and hashing follow the filter and the field values.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowmobileRouteIsFavoriteQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnowmobileRouteIsFavoriteQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnowmobileRouteIsFavoriteQuerySelections
import com.galrotra.supergraph.type.SnowmobileRouteFilter

/**
 * filter is Optional: Absent omits the variable and Present(null) sends null, and equals and
 * hashCode treat the two as different.
 */
class SnowmobileRouteIsFavoriteQuery(
  filter: Optional<SnowmobileRouteFilter?>,
) : Query<SnowmobileRouteIsFavoriteQuery.Data> {
  val filter: Optional<SnowmobileRouteFilter?> = filter

  override fun id(): String = "eb25226f528313d4cdfef9b0917e6d5d6bd0817bf1ea90a2a2063d65cd880c62"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "snowmobileRouteIsFavorite"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SnowmobileRouteIsFavoriteQuery_VariablesAdapter.serializeVariables(
      writer,
      this,
      customScalarAdapters,
      withDefaultValues,
    )
  }

  override fun adapter(): Adapter<Data> = SnowmobileRouteIsFavoriteQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type,
    ).selections(SnowmobileRouteIsFavoriteQuerySelections.__root)
    .build()

  override fun equals(other: Any?): kotlin.Boolean = this === other || other is SnowmobileRouteIsFavoriteQuery &&
      filter == other.filter

  override fun hashCode(): kotlin.Int = filter.hashCode()

  override fun toString(): kotlin.String = "SnowmobileRouteIsFavoriteQuery(filter=$filter)"

  /**
   * The list itself is non-null, though it may be empty.
   */
  class Data(
    val snowmobileRoutes: List<SnowmobileRoute>,
  ) : Query.Data {
    override fun equals(other: Any?): kotlin.Boolean = this === other || other is Data && this.snowmobileRoutes == other.snowmobileRoutes

    override fun hashCode(): kotlin.Int = snowmobileRoutes.hashCode()

    override fun toString(): kotlin.String = "Data(snowmobileRoutes=$snowmobileRoutes)"
  }

  /**
   * favorited is nullable, so a route can come back with no favorite state; true, false and null
   * are three distinct values for equals.
   */
  class SnowmobileRoute(
    val __typename: String,
    val id: String,
    val favorited: kotlin.Boolean?,
  ) {
    override fun equals(other: Any?): kotlin.Boolean = this === other || other is SnowmobileRoute &&
        this.__typename == other.__typename &&
        this.id == other.id &&
        this.favorited == other.favorited

    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      // A null favorited adds 0, while false and true add 1237 and 1231 through Boolean.hashCode.
      result = 31 * result + (favorited?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String =
        "SnowmobileRoute(__typename=$__typename, id=$id, favorited=$favorited)"
  }

  /**
   * The getter rebuilds the text on each read; splitting off the dollar sign keeps Kotlin from
   * reading $filter as a template.
   */
  companion object {
    /**
     * Query snowmobileRouteIsFavorite($filter: SnowmobileRouteFilter) { snowmobileRoutes(filter: $filter) { __typename id favorited } }
     */
    val OPERATION_DOCUMENT: String
      get() = "query snowmobileRouteIsFavorite($" + "filter: SnowmobileRouteFilter) { snowmobileRoutes(filter: $" + "filter) { __typename id favorited } }"
  }
}
