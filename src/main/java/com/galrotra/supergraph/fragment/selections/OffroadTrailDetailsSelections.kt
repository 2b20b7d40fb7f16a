/*
 * Lists, as Apollo compiled selections, the fields read for an OffroadTrail object. The public
 * __root pulls in OffroadTrailBaseSelections.__root through an inline fragment on OffroadTrail,
 * then adds the trail detail scalars. The legalRestrictions field nests the private two-field list
 * declared above it. Only __root is visible outside the object; __legalRestrictions exists only so
 * that one field can carry its own child selection.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.fragment.selections.OffroadTrailBaseSelections
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLString

object OffroadTrailDetailsSelections {
  /**
   * The child fields read inside legalRestrictions. __typename is requested at this nested level
   * as well, so the concrete type of the object is known when its data is parsed or cached.
   */
  private val __legalRestrictions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The OffroadTrail fragment entry merges the base fields into this same object, so any change to
   * OffroadTrailBaseSelections also changes what this list reads. Among the detail fields only url
   * is non-null, so it must be present in every response. Every other detail field here may come
   * back null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OffroadTrail",
      possibleTypes = listOf("OffroadTrail")
    ).selections(OffroadTrailBaseSelections.__root).build(),
    CompiledField.Builder(
      name = "reference",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "length",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "primarySurface",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "access",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "motorizedOpenDays",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "needToKnow",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "legalRestrictions",
      type = GraphQLString.type
    ).selections(__legalRestrictions).build(),
    CompiledField.Builder(
      name = "trailSystemName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "managingEntity",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
