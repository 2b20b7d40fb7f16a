/*
 * Holds the compiled selections for a tooltips query that takes the includeSeen and setupSelection
 * variables and returns a non-null list of non-null tooltips. Each tooltip selects its id, name,
 * description, title, dismiss flag, ctaText and analyticEventName through the private list below,
 * which __root nests under the tooltips field.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Tooltip

object TooltipBubblesQuerySelections {
  /**
   * Only title and ctaText are nullable. The other six fields must be present in every tooltip.
   */
  private val __tooltips: List<CompiledSelection> = listOf(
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
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "dismiss",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ctaText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "analyticEventName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Each argument is bound to an operation variable by name, so the variables map must use the
   * keys includeSeen and setupSelection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tooltips",
      type = Tooltip.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__tooltips_includeSeen).value(CompiledVariable("includeSeen")).build(),
      CompiledArgument.Builder(Query.__tooltips_setupSelection).value(CompiledVariable("setupSelection")).build()
    )).selections(__tooltips).build()
  )
}
