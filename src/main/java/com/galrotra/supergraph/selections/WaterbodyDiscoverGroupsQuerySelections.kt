/*
 * Describes, as Apollo compiled selections, a query that asks for three groups of lakes near a
 * location: lakes with abundant walleye, lakes with abundant bluegill or crappie, and lakes with
 * trophy walleye. Each group is an aliased `waterbodiesConnection` field limited to two results.
 * Each result runs through the same chain: connection to `edges`, then `node`, then a `Lake`
 * fragment that spreads the Lake preview fragment's selections. The chain is copied three times,
 * with suffixes none, 1 and 2, so each alias has its own lists. Each list is declared above the
 * lists that use it, because object property initializers run top to bottom.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.LakePreviewFragmentSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Waterbody
import com.galrotra.supergraph.type.WaterbodyConnection
import com.galrotra.supergraph.type.WaterbodyEdge

/**
 * Holds only immutable selection lists built once when the object is first loaded; `__root` is the
 * only public entry point and every other list hangs beneath it.
 */
public object WaterbodyDiscoverGroupsQuerySelections {
  /**
   * Innermost step of the first chain: a `Lake`-only fragment carrying the Lake preview fields. It
   * is nested inside the `Lake` fragment of `__node`, so those fields apply only when the node's
   * type is `Lake`.
   */
  private val __onLake: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "Lake",
      possibleTypes = listOf("Lake")
    )
    .selections(LakePreviewFragmentSelections.__root)
    .build()
  )

  /**
   * `__typename` is what lets the response parser decide whether the `Lake` branch applies; a node
   * of any other Waterbody type is left with only `__typename`.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Lake",
      possibleTypes = listOf("Lake")
    )
    .selections(__onLake)
    .build()
  )

  /**
   * `node` is typed as a nullable Waterbody, so an edge whose node is null still parses, and
   * `__node` is applied only when a node is present.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "node",
      type = Waterbody.type
    )
    .selections(__node)
    .build()
  )

  /**
   * `edges` is a non-null list of non-null edges: an empty list is valid, but a null list or a
   * null element breaks the declared type.
   */
  private val __waterbodiesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = WaterbodyEdge.type.notNull().list().notNull()
    )
    .selections(__edges)
    .build()
  )

  /**
   * Same shape as `__onLake`, repeated for the `abundantPanfish` alias's chain.
   */
  private val __onLake1: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "Lake",
      possibleTypes = listOf("Lake")
    )
    .selections(LakePreviewFragmentSelections.__root)
    .build()
  )

  /**
   * Node selection for the `abundantPanfish` chain, identical in shape to `__node`.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Lake",
      possibleTypes = listOf("Lake")
    )
    .selections(__onLake1)
    .build()
  )

  /**
   * Edge selection for the `abundantPanfish` chain; the node stays nullable here too.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "node",
      type = Waterbody.type
    )
    .selections(__node1)
    .build()
  )

  /**
   * Connection selection used only by the `abundantPanfish` field in `__root`.
   */
  private val __waterbodiesConnection1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = WaterbodyEdge.type.notNull().list().notNull()
    )
    .selections(__edges1)
    .build()
  )

  /**
   * Lake fragment for the third chain, used by the `trophyWalleye` alias.
   */
  private val __onLake2: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "Lake",
      possibleTypes = listOf("Lake")
    )
    .selections(LakePreviewFragmentSelections.__root)
    .build()
  )

  /**
   * Node selection for the `trophyWalleye` chain, mirroring `__node`.
   */
  private val __node2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Lake",
      possibleTypes = listOf("Lake")
    )
    .selections(__onLake2)
    .build()
  )

  /**
   * Edge selection for the `trophyWalleye` chain.
   */
  private val __edges2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "node",
      type = Waterbody.type
    )
    .selections(__node2)
    .build()
  )

  /**
   * Connection selection used only by the `trophyWalleye` field in `__root`.
   */
  private val __waterbodiesConnection2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = WaterbodyEdge.type.notNull().list().notNull()
    )
    .selections(__edges2)
    .build()
  )

  /**
   * Requests the same `waterbodiesConnection` field three times. Each copy needs an alias because
   * it has different arguments and so needs its own response key. All three filters read
   * `location` from the single `location` variable and require stocking or survey data on `Lake`
   * types, with a limit of 2. They differ only in the fish clause: `abundantFish.slug` equal to
   * walleye, `abundantFish.slug` in bluegill or crappie, and `trophyFish.slug` equal to walleye.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "waterbodiesConnection",
      type = WaterbodyConnection.type
    )
    .alias("abundantWalleye")
    .arguments(listOf(
      CompiledArgument.Builder(Query.__waterbodiesConnection_filter)
      .value(mapOf<String, Any?>(
          "location" to CompiledVariable("location"),
          "attributes" to mapOf<String, Any?>(
            "intersects" to listOf<String>(
              "FISH_STOCKING_DATA",
              "FISH_SURVEY_DATA"
            )
          ),
          "abundantFish" to mapOf<String, Any?>(
            "slug" to mapOf<String, Any?>(
              "eq" to "walleye"
            )
          ),
          "typenames" to listOf<String>(
            "Lake"
          )
        )
      )
      .build(),
      CompiledArgument.Builder(Query.__waterbodiesConnection_limit)
      .value(2)
      .build()
    ))
    .selections(__waterbodiesConnection)
    .build(),
    CompiledField.Builder(
      name = "waterbodiesConnection",
      type = WaterbodyConnection.type
    )
    .alias("abundantPanfish")
    .arguments(listOf(
      CompiledArgument.Builder(Query.__waterbodiesConnection_filter)
      .value(mapOf<String, Any?>(
          "location" to CompiledVariable("location"),
          "attributes" to mapOf<String, Any?>(
            "intersects" to listOf<String>(
              "FISH_STOCKING_DATA",
              "FISH_SURVEY_DATA"
            )
          ),
          "abundantFish" to mapOf<String, Any?>(
            "slug" to mapOf<String, Any?>(
              "in" to listOf<String>(
                "bluegill",
                "crappie"
              )
            )
          ),
          "typenames" to listOf<String>(
            "Lake"
          )
        )
      )
      .build(),
      CompiledArgument.Builder(Query.__waterbodiesConnection_limit)
      .value(2)
      .build()
    ))
    .selections(__waterbodiesConnection1)
    .build(),
    CompiledField.Builder(
      name = "waterbodiesConnection",
      type = WaterbodyConnection.type
    )
    .alias("trophyWalleye")
    .arguments(listOf(
      CompiledArgument.Builder(Query.__waterbodiesConnection_filter)
      .value(mapOf<String, Any?>(
          "location" to CompiledVariable("location"),
          "attributes" to mapOf<String, Any?>(
            "intersects" to listOf<String>(
              "FISH_STOCKING_DATA",
              "FISH_SURVEY_DATA"
            )
          ),
          "trophyFish" to mapOf<String, Any?>(
            "slug" to mapOf<String, Any?>(
              "eq" to "walleye"
            )
          ),
          "typenames" to listOf<String>(
            "Lake"
          )
        )
      )
      .build(),
      CompiledArgument.Builder(Query.__waterbodiesConnection_limit)
      .value(2)
      .build()
    ))
    .selections(__waterbodiesConnection2)
    .build()
  )
}
