/*
 * Describes the selections for the route-preview query: snowRoutesConnection, filtered by the
 * operation's filter variable with limit 1, then its edges, then each edge's node read through the
 * shared route preview fragment plus id. The private lists are declared innermost first, so each
 * one is initialized before the list that references it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.SkiTourRoutePreviewModelSelections
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.SnowRouteConnection
import com.galrotra.supergraph.type.SnowRouteEdge

public object SkiTourRoutePreviewQueryByIdQuerySelections {
  /**
   * Node selection: __typename lets the runtime apply the SnowRoute fragment, and id is selected
   * directly beside it.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(
      selections = SkiTourRoutePreviewModelSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = SnowRoute.type
    ).selections(
      selections = __node
    ).build()
  )

  /**
   * Only edges is selected here. The edges list and its items are non-null, while each node may be
   * null.
   */
  private val __snowRoutesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = SnowRouteEdge.type.notNull().list().notNull()
    ).selections(
      selections = __edges
    ).build()
  )

  /**
   * Unlike the details query, this lookup goes through a nullable connection rather than a plain
   * list, so callers must handle both a null connection and an empty edges list.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowRoutesConnection",
      type = SnowRouteConnection.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(Query.__snowRoutesConnection_filter).value(CompiledVariable("filter")).build(),
        CompiledArgument.Builder(Query.__snowRoutesConnection_limit).value(1).build()
      )
    ).selections(
      selections = __snowRoutesConnection
    ).build()
  )
}
