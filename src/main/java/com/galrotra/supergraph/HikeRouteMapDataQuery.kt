/*
 * Runs a GraphQL query that looks up one route by id and returns the data a map needs for it: its
 * id, identifiers and location as a Mapbox GeoJSON Point. The class gives Apollo the operation id,
 * name and text. It sends routeId through the variables adapter and parses the reply with the
 * response adapter into Data. The route sits in a nested chain of HikeRoutesConnection, Edge and
 * Node.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.HikeRouteMapDataQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRouteMapDataQuery_VariablesAdapter
import com.galrotra.supergraph.selections.HikeRouteMapDataQuerySelections

/**
 * routeId is non-null because the document declares it as ID!, and it is the only input the query
 * takes.
 */
class HikeRouteMapDataQuery(
  val routeId: String,
) : Query<HikeRouteMapDataQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    HikeRouteMapDataQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<HikeRouteMapDataQuery.Data> =
      HikeRouteMapDataQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      ).
      selections(HikeRouteMapDataQuerySelections.__root).
      build()

  /**
   * Equality and the hash code depend only on routeId, so two queries for the same route compare
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HikeRouteMapDataQuery) return false

    return routeId == other.routeId
  }

  override fun hashCode(): Int {
    var result = routeId.hashCode()
    return result
  }

  override fun toString(): String = "HikeRouteMapDataQuery(routeId=$routeId)"


  data class Data(
    val hikeRoutesConnection: HikeRoutesConnection?,
  ) : Query.Data {
    override fun toString(): String = "Data(hikeRoutesConnection=$hikeRoutesConnection)"
  }

  /**
   * Reaching the route means stepping through three nullable levels: Data.hikeRoutesConnection,
   * then each Edge in edges, then Edge.node. For example,
   * data.hikeRoutesConnection?.edges?.firstOrNull()?.node is null if any of those levels is
   * missing.
   */
  data class HikeRoutesConnection(
    val __typename: String,
    val edges: List<Edge?>,
  ) {
    override fun toString(): String = "HikeRoutesConnection(__typename=$__typename, edges=$edges)"
  }

  data class Edge(
    val __typename: String,
    val node: Node?,
  ) {
    override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
  }

  data class Node(
    val __typename: String,
    val id: String,
    val identifiers: List<String>?,
    val location: Point?,
  ) {
    override fun toString(): String = "Node(__typename=$__typename, id=$id, identifiers=$identifiers, location=$location)"
  }

  companion object {
    const val OPERATION_ID: String =
        "020b54c103cb5ca47bb7bc8661c545b23a2cd0e4c60705976232bafd1c8a29c9"

    /**
     * OPERATION_NAME differs in case from the Kotlin class name and must match the operation name
     * written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "HikeRouteMapData"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * query HikeRouteMapData($routeId: ID!) {
     *   hikeRoutesConnection(filter: { id: $routeId }, limit: 1) {
     *     __typename
     *     edges {
     *       __typename
     *       node {
     *         __typename
     *         id
     *         identifiers
     *         location
     *       }
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String =
        "query HikeRouteMapData(${'$'}routeId: ID!) { hikeRoutesConnection(filter: { id: ${'$'}routeId } , limit: 1) { __typename edges { __typename node { __typename id identifiers location } } } }"
  }
}
