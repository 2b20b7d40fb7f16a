/*
 * Compiled selection tree for the user-trait-summaries query. userTraitsSummary is filtered by the
 * apps variable and returns summaries, each with its app, category names and a list of traits.
 * Each trait is read as id, key, description, type, subtype and a float value.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.App
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Trait
import com.galrotra.supergraph.type.UserTraitsSummary

object GetUserTraitSummariesQuerySelections {
  /**
   * Only __typename and id are non-null; every descriptive field and the numeric value may be
   * null, so a reader must handle missing values trait by trait.
   */
  private val __traits: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "subtype",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * app is a leaf with no sub-selection. categories is [String!] and traits is [Trait!]: each list
   * may be null, but no entry within it may be.
   */
  private val __userTraitsSummary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "app",
      type = App.type
    ).build(),
    CompiledField.Builder(
      name = "categories",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "traits",
      type = Trait.type.notNull().list()
    ).selections(__traits).build()
  )

  /**
   * The type reads as [UserTraitsSummary!], a nullable list of non-null summaries. The apps
   * argument takes its value from the operation variable apps.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userTraitsSummary",
      type = UserTraitsSummary.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__userTraitsSummary_apps).value(CompiledVariable("apps")).build()
    )).selections(__userTraitsSummary).build()
  )
}
