package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.LocationTrackerBodyFragmentSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LocationTrackerBody
import com.galrotra.supergraph.type.Query

// @generated
@Suppress(
  "RedundantVisibilityModifier",
  "RemoveRedundantQualifierName",
  "SpellCheckingInspection",
  "PropertyName",
)
public object LocationTrackerGetSessionsQuerySelections {
  private val __locationTrackerGetSessions: List<CompiledSelection> = listOf(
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
        name = "locationTrackerGetSessions",
        type = LocationTrackerBody.type.notNull().list()
      ).arguments(listOf(
        CompiledArgument.Builder(Query.__locationTrackerGetSessions_input)
          .value(CompiledVariable("input"))
          .build()
      ))
      .selections(
        selections = __locationTrackerGetSessions
      ).build()
  )
}
