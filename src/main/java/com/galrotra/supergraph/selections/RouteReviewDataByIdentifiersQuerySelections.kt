/*
 * Compiled selection tree that reads review data for one route found by identifiers.
 * routesConnection is filtered by a nested object built around the identifiers variable and is
 * limited to one result. Each edge's node yields its id and, when it is a BikeRoute or a
 * HikeRoute, a community rating aggregate and a local-expert rating. The private lists are
 * declared leaf-first because object properties initialize top to bottom, so each list must exist
 * before the list that nests it is built.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.AggregateRating
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query

object RouteReviewDataByIdentifiersQuerySelections {
  /**
   * Community rating aggregate for the BikeRoute branch: its own id plus a nullable count and a
   * nullable average value, so a route with no ratings can report null for both.
   */
  private val __communityQualityRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ratingCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "ratingValue",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * These fields are read only when the node's __typename is BikeRoute. localExpertQualityRating
   * is a plain nullable float rather than an aggregate, so it has no sub-selection.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "communityQualityRating",
      type = AggregateRating.type
    ).selections(__communityQualityRating).build(),
    CompiledField.Builder(
      name = "localExpertQualityRating",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Holds the same four fields as __communityQualityRating but is a separate list used by the
   * HikeRoute branch. Editing one leaves the other unchanged, so they must be kept in step if both
   * route kinds should read the same rating fields.
   */
  private val __communityQualityRating1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ratingCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "ratingValue",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Mirrors __onBikeRoute field for field, applied when __typename is HikeRoute.
   */
  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "communityQualityRating",
      type = AggregateRating.type
    ).selections(__communityQualityRating1).build(),
    CompiledField.Builder(
      name = "localExpertQualityRating",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * __typename and id sit outside both fragments, so every node has them. A node whose __typename
   * is neither BikeRoute nor HikeRoute gets no rating fields. Each fragment is matched against the
   * typename on its own.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(__onBikeRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(__onHikeRoute).build()
  )

  /**
   * node has no id or typename of its own here beyond what __node selects; each edge is just a
   * wrapper around one node.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(__node).build()
  )

  /**
   * edges is [FavoriteEdge!]!: neither the list nor its entries may be null, though a filter that
   * matches nothing can still give an empty list.
   */
  private val __routesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * The filter value is a literal map with the variable embedded: with identifiers bound to a list
   * L, the argument sent is {identifiers: {intersects: L}}. limit is the literal 1, so the query
   * asks for a single route however many identifiers are passed.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "routesConnection",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__routesConnection_filter).value(mapOf("identifiers" to mapOf("intersects" to CompiledVariable("identifiers")))).build(),
      CompiledArgument.Builder(Query.__routesConnection_limit).value(1).build()
    )).selections(__routesConnection).build()
  )
}
