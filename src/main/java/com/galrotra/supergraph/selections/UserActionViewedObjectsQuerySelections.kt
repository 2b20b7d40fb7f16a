/*
 * Compiles the selections for a connection query on userActionsConnection, filtered by the filter
 * variable. The path runs from the connection to a non-null list of non-null edges, then to each
 * edge's nullable node, then to that node's nullable object. Each level is a private list
 * referenced by the level above, so each list must be declared before its parent. Each node
 * carries its id, createdAt, updatedAt and actionType alongside the object's __typename and id.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.ActionType
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Object
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.UserActionConnection

object UserActionViewedObjectsQuerySelections {
  /**
   * The object yields only __typename and id, which is enough to tell which item the action refers
   * to.
   */
  private val __object: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * actionType is non-null. createdAt, updatedAt and object may each be null.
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
      name = "createdAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "actionType",
      type = ActionType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "object",
      type = Object.type
    ).selections(__object).build()
  )

  /**
   * node is nullable, so an edge can arrive without a node.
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
   * edges is never null and holds no null entries, so no matches come back as an empty list.
   */
  private val __userActionsConnection: List<CompiledSelection> = listOf(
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
   * The filter variable is passed whole to the connection's filter argument.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userActionsConnection",
      type = UserActionConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__userActionsConnection_filter).value(CompiledVariable("filter")).build()
    )).selections(__userActionsConnection).build()
  )
}
