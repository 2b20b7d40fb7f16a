/*
 * Describes a location tracker response body: a success flag plus a session and a context. Each of
 * those two objects is filled in by another fragment's root selections. __session and __context
 * wrap LocationTrackerSessionFragmentSelections.__root and
 * LocationTrackerResponseContextFragmentSelections.__root in inline fragments. Building __root
 * here therefore first initializes those objects and, through the session, the member and location
 * objects beneath it.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.LocationTrackerResponseContextFragmentSelections
import com.galrotra.supergraph.fragment.selections.LocationTrackerSessionFragmentSelections
import com.galrotra.supergraph.type.Context
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Session

object LocationTrackerBodyFragmentSelections {
  /**
   * The inline fragment applies only when the session object's __typename is
   * LocationTrackerSession; for any other type only __typename is selected.
   */
  private val __session: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerSession",
      possibleTypes = listOf("LocationTrackerSession")
    ).selections(LocationTrackerSessionFragmentSelections.__root).build()
  )

  private val __context: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerResponseContext",
      possibleTypes = listOf("LocationTrackerResponseContext")
    ).selections(LocationTrackerResponseContextFragmentSelections.__root).build()
  )

  /**
   * success is a nullable Boolean, and session and context are nullable objects, so a body may
   * carry none of them.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "session",
      type = Session.type
    ).selections(__session).build(),
    CompiledField.Builder(
      name = "context",
      type = Context.type
    ).selections(__context).build()
  )
}
