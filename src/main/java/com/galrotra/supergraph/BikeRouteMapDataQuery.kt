/*
 * Describes a query that fetches map data for a single bike route by id, with its identifiers and
 * a location typed as a Mapbox geojson Point. The document filters the route connection on that id
 * and limits it to one edge. serializeVariables writes the id, and adapter() turns the reply into
 * the nested Data, BikeRoutesConnection, Edge and Node chain.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.BikeRouteMapDataQuery_ResponseAdapter_Data
import com.galrotra.supergraph.adapter.BikeRouteMapDataQuery_VariablesAdapter
import com.galrotra.supergraph.selections.BikeRouteMapDataQuerySelections

/**
 * routeId is non-null to match the ID! declaration in the document.
 */
data class BikeRouteMapDataQuery(
  val routeId: String,
) : Query<BikeRouteMapDataQuery.Data> {
  override fun id(): String = "8fb8ac919afa01b5249f21fff2ecb904867e5edbb341a88b100b87cd69348250"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "BikeRouteMapData"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    BikeRouteMapDataQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = BikeRouteMapDataQuery_ResponseAdapter_Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      ).selections(BikeRouteMapDataQuerySelections.__root).build()

  /**
   * Callers must handle each way the route can be missing: a null connection, an empty edges list,
   * or an edge whose node is null.
   */
  data class Data(
    val bikeRoutesConnection: BikeRoutesConnection?,
  ) : Query.Data

  data class BikeRoutesConnection(
    val __typename: String,
    val edges: List<Edge>,
  )

  data class Edge(
    val __typename: String,
    val node: Node?,
  )

  /**
   * identifiers may be null as a whole and may also contain null strings, and location may be
   * null, so each needs its own check.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val identifiers: List<String?>?,
    val location: Point?,
  )

  companion object {
    /**
     * limit: 1 caps edges at one element, so the first edge, if there is one, is the requested
     * route.
     */
    val OPERATION_DOCUMENT: String
      get() = "query BikeRouteMapData(${'$'}routeId: ID!) { bikeRoutesConnection(filter: { id: ${'$'}routeId } , limit: 1) { __typename edges { __typename node { __typename id identifiers location } } } }"
  }
}
