/*
 * Flat selection list for the OffroadTrailBase fragment, with a non-null __typename and id and a
 * nullable name. It also asks for two lists of OffroadTrailWidthClass values. notNull().list()
 * makes each list nullable but forbids null entries, so null and [] fit while a list containing
 * null does not.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.OffroadTrailWidthClass

object OffroadTrailBaseSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "motorizedWidthClasses",
      type = OffroadTrailWidthClass.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "motorizedWidthClassesNotAllowed",
      type = OffroadTrailWidthClass.type.notNull().list()
    ).build()
  )
}
