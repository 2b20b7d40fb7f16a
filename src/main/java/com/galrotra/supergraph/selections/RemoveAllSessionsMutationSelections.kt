/*
 * Describes a mutation that takes no arguments and selects a non-null
 * locationTrackerRemoveAllSessions object, reading only its __typename and a success flag. __root
 * wraps the one child list, which must be declared first so it is already initialized when __root
 * is built.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LocationTrackerBody

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveRedundantQualifierName",
  "PropertyName",
  "RedundantVisibilityModifier",
  "UNUSED_PARAMETER",
  "unused",
  "USELESS_CAST",
  "RemoveExplicitTypeArguments",
  "ObjectPropertyName",
)
public object RemoveAllSessionsMutationSelections {
  /**
   * success is a nullable Boolean, so a result may carry true, false or no value at all.
   */
  private val __locationTrackerRemoveAllSessions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "locationTrackerRemoveAllSessions",
      type = LocationTrackerBody.type.notNull()
    ).selections(
      selections = __locationTrackerRemoveAllSessions
    ).build()
  )
}
