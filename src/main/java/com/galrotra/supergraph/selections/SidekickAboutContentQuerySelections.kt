/*
 * Holds, as a tree of Apollo CompiledField objects, the selection set of the about-content query:
 * one non-null sidekickAboutContent object with __typename, howItWorks and legalDisclaimer, all
 * non-null strings.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.SidekickAboutContent

object SidekickAboutContentQuerySelections {
  /**
   * Declared before __root because object properties initialize in textual order; placed after it,
   * this list would not yet be assigned when __root reads it.
   */
  private val __sidekickAboutContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "howItWorks",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "legalDisclaimer",
      type = GraphQLString.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sidekickAboutContent",
      type = SidekickAboutContent.type.notNull()
    ).selections(__sidekickAboutContent).build()
  )
}
