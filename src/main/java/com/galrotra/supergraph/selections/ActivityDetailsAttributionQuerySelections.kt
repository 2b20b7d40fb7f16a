/*
 * Encodes the attribution query as one routesConnection lookup narrowed by the filter variable.
 * Its edges lead to nodes that carry publisher data and, for bike or hike routes, the submitter
 * stored in the rich place attributes. Each nesting level has its own private list, defined
 * innermost first and passed upward through selections(), ending in __root. The bike and hike
 * branches use separate lists with identical contents, and the hike side carries the suffix 1.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryPublisherModelSelections
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.GuidePublisher
import com.galrotra.supergraph.type.Node
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.RouteConnection

object ActivityDetailsAttributionQuerySelections {
  /**
   * Publisher sub-selection. The BackcountryPublisherModel fields are reused from that fragment's
   * root and apply only when __typename is GuidePublisher.
   */
  private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GuidePublisher",
      possibleTypes = listOf("GuidePublisher")
    ).selections(BackcountryPublisherModelSelections.__root).build()
  )

  /**
   * Attributes of a bike route's rich place; submittedBy is nullable.
   */
  private val __attributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "submittedBy",
      type = GraphQLString.type
    ).build()
  )

  /**
   * attributes is declared non-null, while richPlace itself is nullable in both route branches.
   */
  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "attributes",
      type = Node.type.notNull()
    ).selections(__attributes).build()
  )

  /**
   * Read only when the node's __typename is BikeRoute. id repeats the id already selected in
   * __node, and both resolve to the same response key.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build()
  )

  /**
   * Same fields as __attributes, kept as a separate list for the HikeRoute branch.
   */
  private val __attributes1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "submittedBy",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Hike route counterpart of __richPlace, pointing at __attributes1.
   */
  private val __richPlace1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "attributes",
      type = Node.type.notNull()
    ).selections(__attributes1).build()
  )

  /**
   * Read only when the node's __typename is HikeRoute; it mirrors __onBikeRoute.
   */
  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace1).build()
  )

  /**
   * id and publisher are selected for any node type; richPlace is added only by the BikeRoute and
   * HikeRoute fragments. A node of any other type therefore yields no richPlace data.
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
    CompiledField.Builder(
      name = "publisher",
      type = GuidePublisher.type
    ).selections(__publisher).build(),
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
   * The node under each edge is nullable, so a present edge can still carry no node.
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
   * edges uses list().notNull(): the list itself is required, but its elements may be null.
   */
  private val __routesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.list().notNull()
    ).selections(__edges).build()
  )

  /**
   * filter is bound to the operation variable of that name, while limit is the literal 1 written
   * into the selection, so callers cannot change it through variables.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "routesConnection",
      type = RouteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__routesConnection_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__routesConnection_limit).value(1).build()
    )).selections(__routesConnection).build()
  )
}
