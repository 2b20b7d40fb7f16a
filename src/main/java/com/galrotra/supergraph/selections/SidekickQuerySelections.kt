/*
 * Describes the inquiry query as three nested levels: the inquiry's text and resource groups, each
 * group's description and resources, and each resource's type, uri and description. The levels are
 * declared innermost first because each one is passed to selections() of the field above it, and
 * object properties initialize in textual order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Resource
import com.galrotra.supergraph.type.ResourceGroup
import com.galrotra.supergraph.type.SidekickInquiry
import com.galrotra.supergraph.type.SidekickResourceType

object SidekickQuerySelections {
  /**
   * Only description is nullable at this level; resourceType, uri and __typename are required on
   * every resource.
   */
  private val __resources: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "resourceType",
      type = SidekickResourceType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "uri",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  private val __resourceGroups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "resources",
      type = Resource.type.notNull().list().notNull()
    ).selections(__resources).build()
  )

  /**
   * resourceGroups is [ResourceGroup!], a nullable list of non-null groups, so the whole field may
   * be null while a present list holds no nulls; resources inside a group is [Resource!]!,
   * required at both levels.
   */
  private val __sidekickInquiry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "resourceGroups",
      type = ResourceGroup.type.notNull().list()
    ).selections(__resourceGroups).build()
  )

  /**
   * The inquiry is requested with a single argument taken from the variable request, and the
   * result itself is non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sidekickInquiry",
      type = SidekickInquiry.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__sidekickInquiry_request).value(CompiledVariable("request")).build()
    )).selections(__sidekickInquiry).build()
  )
}
