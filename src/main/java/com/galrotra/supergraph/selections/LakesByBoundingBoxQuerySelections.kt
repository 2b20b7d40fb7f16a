package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.LakePreviewFragmentSelections
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Waterbody
import com.galrotra.supergraph.type.WaterbodyConnection
import com.galrotra.supergraph.type.WaterbodyEdge

// @generated
@Suppress(
  "RedundantVisibilityModifier",
  "RemoveRedundantQualifierName",
  "SpellCheckingInspection",
  "PropertyName",
)
public object LakesByBoundingBoxQuerySelections {
  private val __pageInfo: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "hasNextPage",
        type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "startCursor",
        type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
        name = "endCursor",
        type = GraphQLString.type
      ).build()
  )

  private val __onLake: List<CompiledSelection> = listOf(
      CompiledFragment.Builder(
        typeCondition = "Lake",
        possibleTypes = listOf("Lake")
      ).selections(
        selections = LakePreviewFragmentSelections.__root
      ).build()
  )

  private val __node: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "Lake",
        possibleTypes = listOf("Lake")
      ).selections(
        selections = __onLake
      ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "cursor",
        type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
        name = "node",
        type = Waterbody.type
      ).selections(
        selections = __node
      ).build()
  )

  private val __waterbodiesConnection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "pageInfo",
        type = PageInfo.type
      ).selections(
        selections = __pageInfo
      ).build(),
      CompiledField.Builder(
        name = "edges",
        type = WaterbodyEdge.type.notNull().list().notNull()
      ).selections(
        selections = __edges
      ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "waterbodiesConnection",
        type = WaterbodyConnection.type
      ).arguments(listOf(
        CompiledArgument.Builder(Query.__waterbodiesConnection_after)
          .value(CompiledVariable("after"))
          .build(),
        CompiledArgument.Builder(Query.__waterbodiesConnection_filter)
          .value(mapOf<String, Any?>(
            "location" to CompiledVariable("location"),
            "attributes" to mapOf<String, Any?>(
              "intersects" to listOf<String>("FISH_STOCKING_DATA", "FISH_SURVEY_DATA")
            ),
            "area" to CompiledVariable("area"),
            "fishTypes" to CompiledVariable("fishTypeFilter"),
            "trophyFish" to CompiledVariable("trophyFishFilter"),
            "keeperFish" to CompiledVariable("keeperFishFilter"),
            "abundantFish" to CompiledVariable("abundantFishFilter"),
            "highStockingEffortFish" to CompiledVariable("highStockingEffortsFishFilter"),
            "waterAccessSites" to CompiledVariable("waterAccessSites"),
            "typenames" to listOf<String>("Lake")
          ))
          .build(),
        CompiledArgument.Builder(Query.__waterbodiesConnection_limit)
          .value(15)
          .build()
      ))
      .selections(
        selections = __waterbodiesConnection
      ).build()
  )
}
