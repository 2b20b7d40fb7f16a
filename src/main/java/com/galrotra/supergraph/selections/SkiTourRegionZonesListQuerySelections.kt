/*
 * Describes a paged list of one region's zones: snowRegions is narrowed to the id in regionId with
 * a limit of 1, and its zonesConnection takes an after argument from the variable cursor. Each
 * page returns edges whose nodes are zone previews, plus a pageInfo with endCursor and
 * hasNextPage, which under the Relay connection convention these names follow is what a caller
 * passes back as cursor for the next page.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.SkiTourZonePreviewModelSelections
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SnowRegion
import com.galrotra.supergraph.type.SnowZoneConnection

object SkiTourRegionZonesListQuerySelections {
  /**
   * Only a node whose __typename is SnowZone gets the zone preview fields; id is selected outside
   * the fragment, so any favorite node yields __typename and id.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowZone",
      possibleTypes = listOf("SnowZone")
    ).selections(SkiTourZonePreviewModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * node is a nullable Favorite, so an edge may hold no node.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(__node).build()
  )

  /**
   * hasNextPage is non-null while endCursor may be null, so a response can carry no endCursor even
   * though hasNextPage is always present.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * pageInfo is a nullable PageInfo, so a page can arrive with edges but no paging data; no count
   * field is selected on this connection.
   */
  private val __zonesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type
    ).selections(__pageInfo).build()
  )

  /**
   * zonesConnection takes only the after argument, bound to cursor, with no literal limit, so this
   * selection sets no page size.
   */
  private val __snowRegions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "zonesConnection",
      type = SnowZoneConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(SnowRegion.__zonesConnection_after).value(CompiledVariable("cursor")).build()
    )).selections(__zonesConnection).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The filter's id entry is bound to regionId and limit is the literal 1; the names regionId and
   * cursor are how these values are looked up among the operation's variables.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowRegions",
      type = SnowRegion.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__snowRegions_filter).value(mapOf("id" to CompiledVariable("regionId"))).build(),
      CompiledArgument.Builder(Query.__snowRegions_limit).value(1).build()
    )).selections(__snowRegions).build()
  )
}
