package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.LocationTrackerBodyFragmentSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LocationTrackerBody
import com.galrotra.supergraph.type.Mutation

// @generated
@Suppress(
  "RedundantVisibilityModifier",
  "RemoveRedundantQualifierName",
  "SpellCheckingInspection",
  "PropertyName",
)
public object LocationTrackerEndSessionMutationSelections {
  private val __locationTrackerEndSession: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "LocationTrackerBody",
        possibleTypes = listOf("LocationTrackerBody")
      ).selections(
        selections = LocationTrackerBodyFragmentSelections.__root
      ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "locationTrackerEndSession",
        type = LocationTrackerBody.type.notNull()
      ).arguments(listOf(
        CompiledArgument.Builder(Mutation.__locationTrackerEndSession_input)
          .value(CompiledVariable("input"))
          .build()
      ))
      .selections(
        selections = __locationTrackerEndSession
      ).build()
  )
}
