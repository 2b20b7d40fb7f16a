/*
 * Fetches places matching a required Filter, with optional sort, cursor and limit, and returns
 * each place's route with its geometry and activity types. The four constructor fields become the
 * $filter, $sort, $after and $limit variables through the variables adapter. The response adapter
 * builds Data as a non-null list of Place, each wrapping the routeWithGeometry fragment as a
 * RouteWithGeometry object rather than flat fields. The document text includes the fragment
 * definition after the query, because the query spreads it by name.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.RouteGeometryByCategoryQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.RouteGeometryByCategoryQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RouteWithGeometry
import com.galrotra.supergraph.selections.RouteGeometryByCategoryQuerySelections
import com.galrotra.supergraph.type.Filter
import com.galrotra.supergraph.type.Sort
import org.intellij.lang.annotations.Language

data class RouteGeometryByCategoryQuery(
  val filter: Filter,
  val sort: Optional<List<Sort>?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<RouteGeometryByCategoryQuery.Data> {
  override fun id(): String = "0e093efe585902c344b782be4e82b0bd44fb668ee472fa1a5c1e7246d97e44c1"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "routeGeometryByCategory"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // withDefaultValues is passed on unchanged, so the adapter decides whether defaults are
    // written.
    RouteGeometryByCategoryQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RouteGeometryByCategoryQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
    )
      .selections(RouteGeometryByCategoryQuerySelections.__root)
      .build()
  }

  /**
   * Non-null list: a successful response always yields a list, possibly empty, never null.
   */
  data class Data(
    val places: List<Place>,
  ) : Query.Data

  /**
   * routeWithGeometry is non-null, so each place always carries fragment data, even though the
   * fragment is declared on RichPlace.
   */
  data class Place(
    val __typename: String,
    val routeWithGeometry: RouteWithGeometry,
  )

  companion object {
    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * ```
     * query routeGeometryByCategory($filter: Filter!, $sort: [Sort], $after: String, $limit: Int) {
     *   places(filter: $filter, sort: $sort, after: $after, limit: $limit) {
     *     __typename
     *     ...routeWithGeometry
     *   }
     * }
     *
     * fragment routeWithGeometry on RichPlace {
     *   __typename
     *   route {
     *     __typename
     *     id
     *     name
     *     geometry
     *     activityTypes {
     *       __typename
     *       name
     *     }
     *   }
     * }
     * ```
     */
    @get:Language("GraphQL")
    val OPERATION_DOCUMENT: String
      get() =
        "query routeGeometryByCategory(${'$'}filter: Filter!, ${'$'}sort: [Sort], ${'$'}after: String, ${'$'}limit: Int) { places(filter: ${'$'}filter, sort: ${'$'}sort, after: ${'$'}after, limit: ${'$'}limit) { __typename ...routeWithGeometry } }  fragment routeWithGeometry on RichPlace { __typename route { __typename id name geometry activityTypes { __typename name } } }"
  }
}
