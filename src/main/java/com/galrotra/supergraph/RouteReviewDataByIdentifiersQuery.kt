/*
 * Describes a GraphQL query that looks up route rating data by a list of identifiers. The
 * identifiers are matched with an intersects filter, and the query asks for one result. The
 * runtime writes the identifiers through the variables adapter and parses the reply through the
 * response adapter. The result runs from Data to RoutesConnection, then each Edge, then its Node.
 * Node carries the rating fields in onBikeRoute or onHikeRoute, one class per inline fragment in
 * the document.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.RouteReviewDataByIdentifiersQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.RouteReviewDataByIdentifiersQuery_VariablesAdapter
import com.galrotra.supergraph.selections.RouteReviewDataByIdentifiersQuerySelections

/**
 * identifiers fills $identifiers, typed [String!]!, so the list and its elements must be non-null.
 * An empty list is still serialized and sent.
 */
public data class RouteReviewDataByIdentifiersQuery(
  public val identifiers: List<String>,
) : Query<RouteReviewDataByIdentifiersQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    RouteReviewDataByIdentifiersQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> =
      RouteReviewDataByIdentifiersQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      ).selections(RouteReviewDataByIdentifiersQuerySelections.__root).build()

  /**
   * routesConnection is nullable, so callers must handle a null connection before they read edges.
   */
  public data class Data(
    public val routesConnection: RoutesConnection?,
  ) : Query.Data

  public data class RoutesConnection(
    public val __typename: String,

    public val edges: List<Edge>,
  )

  /**
   * node is nullable even when an edge is present.
   */
  public data class Edge(
    public val __typename: String,

    public val node: Node?,
  )

  /**
   * onBikeRoute and onHikeRoute match the "... on BikeRoute" and "... on HikeRoute" fragments.
   * Under GraphQL rules, a fragment's fields come back only when the node's type matches that
   * fragment.
   */
  public data class Node(
    public val __typename: String,

    public val id: String,
    public val onBikeRoute: OnBikeRoute?,
    public val onHikeRoute: OnHikeRoute?,
  )

  /**
   * localExpertQualityRating is a nullable Double, kept apart from the community rating object.
   */
  public data class OnBikeRoute(
    public val id: String,
    public val communityQualityRating: CommunityQualityRating?,
    public val localExpertQualityRating: Double?,
  )

  public data class CommunityQualityRating(
    public val __typename: String,

    public val id: String,
    public val ratingCount: Int?,
    public val ratingValue: Double?,
  )

  public data class OnHikeRoute(
    public val id: String,
    public val communityQualityRating: CommunityQualityRating1?,
    public val localExpertQualityRating: Double?,
  )

  /**
   * CommunityQualityRating1 has the same fields as CommunityQualityRating but is a separate type,
   * because it is selected under the HikeRoute fragment. Values of the two types cannot be
   * assigned to each other.
   */
  public data class CommunityQualityRating1(
    public val __typename: String,

    public val id: String,
    public val ratingCount: Int?,
    public val ratingValue: Double?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "23a7ede8fe0bf6d5ff2884458db70be2e8bfaf842d7abeb1ac3fb19a222a13f3"

    /**
     * The document passes limit: 1 to routesConnection, which asks for a single matching route.
     */
    public val OPERATION_DOCUMENT: String =
        "query routeReviewDataByIdentifiers(${"$"}identifiers: [String!]!) { routesConnection(filter: { identifiers: { intersects: ${"$"}identifiers }  } , limit: 1) { __typename edges { __typename node { __typename id ... on BikeRoute { id communityQualityRating { __typename id ratingCount ratingValue } localExpertQualityRating } ... on HikeRoute { id communityQualityRating { __typename id ratingCount ratingValue } localExpertQualityRating } } } } }"

    public const val OPERATION_NAME: String = "routeReviewDataByIdentifiers"
  }
}
