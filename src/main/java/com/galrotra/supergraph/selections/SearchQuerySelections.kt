/*
 * Compiled selection tree for the search query. searchConnection is driven by the q, bounds,
 * location, first and filter variables and returns edges, each holding a cursor and a result node.
 * The node describes its subject in two ways. about narrows by __typename to one of nine place or
 * route kinds, most of which read only an id. item, when it is a GenericSearchItem, supplies
 * display data such as name, geometry, photos, presentation values and search scopes. The node
 * also reads county, nearby text and a state. Every list is defined before the lists that embed
 * it, since object properties initialize in declaration order and a forward reference would read
 * null.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Node
import com.galrotra.supergraph.type.Presentation
import com.galrotra.supergraph.type.PrimaryAmenity
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SearchConnection
import com.galrotra.supergraph.type.SearchItem
import com.galrotra.supergraph.type.SearchResultAbout
import com.galrotra.supergraph.type.SearchScope
import com.galrotra.supergraph.type.State
import com.galrotra.supergraph.type.URL

object SearchQuerySelections {
  /**
   * First of eight about-branches that read only the non-null id: this one, the next six, and
   * FishingArea. They are separate lists, so one branch can gain fields without affecting the
   * others.
   */
  private val __onSnowRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __onTrailhead: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __onOffroadRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __onSnowmobileRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __onLake: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Amenity leaf: id is required and slug is nullable, so an amenity may be identified without a
   * slug.
   */
  private val __primaryAmenity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build()
  )

  /**
   * WaterAccessSite is the only about-branch that reads more than an id: it adds the nullable
   * primaryAmenity with its own sub-selection.
   */
  private val __onWaterAccessSite: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "primaryAmenity",
      type = PrimaryAmenity.type
    ).selections(__primaryAmenity).build()
  )

  private val __onFishingArea: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Nine inline fragments, each with a single possible type matched on __typename. A result whose
   * type matches none of them reads only __typename here. For example, a result with __typename
   * Lake reads only the id from __onLake.
   */
  private val __about: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(__onSnowRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(__onHikeRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(__onBikeRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "Trailhead",
      possibleTypes = listOf("Trailhead")
    ).selections(__onTrailhead).build(),
    CompiledFragment.Builder(
      typeCondition = "OffroadRoute",
      possibleTypes = listOf("OffroadRoute")
    ).selections(__onOffroadRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowmobileRoute",
      possibleTypes = listOf("SnowmobileRoute")
    ).selections(__onSnowmobileRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "Lake",
      possibleTypes = listOf("Lake")
    ).selections(__onLake).build(),
    CompiledFragment.Builder(
      typeCondition = "WaterAccessSite",
      possibleTypes = listOf("WaterAccessSite")
    ).selections(__onWaterAccessSite).build(),
    CompiledFragment.Builder(
      typeCondition = "FishingArea",
      possibleTypes = listOf("FishingArea")
    ).selections(__onFishingArea).build()
  )

  /**
   * State fields: id is required, identifiers is a nullable list of nullable strings, and name and
   * abbreviation may each be null.
   */
  private val __onState: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "identifiers",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    ).build()
  )

  /**
   * state is read through a fragment on State rather than through direct fields, so its fields
   * apply only when __typename is State.
   */
  private val __state: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "State",
      possibleTypes = listOf("State")
    ).selections(__onState).build()
  )

  /**
   * Photo leaf that reads just contentUrl, which is nullable and typed with the URL type.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "contentUrl",
      type = URL.type
    ).build()
  )

  /**
   * Each presentation entry pairs a nullable label with a nullable float value.
   */
  private val __presentation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Search scope leaf; name, priority and slug are all nullable, including the integer priority.
   */
  private val __searchScopes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "priority",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Besides id, name is the only field here declared non-null. photos is [Node!] and searchScopes
   * is [SearchScope!], so those lists may be null but their entries may not. presentation is
   * [Presentation], whose entries may also be null. geometry and point are leaves with no
   * sub-selection.
   */
  private val __onGenericSearchItem: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "identifiers",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "area",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "onxType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Node.type.notNull().list()
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "point",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "richPlaceID",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "presentation",
      type = Presentation.type.list()
    ).selections(__presentation).build(),
    CompiledField.Builder(
      name = "searchScopes",
      type = SearchScope.type.notNull().list()
    ).selections(__searchScopes).build()
  )

  /**
   * item yields display data only when its __typename is GenericSearchItem; any other item type
   * reads just __typename.
   */
  private val __item: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GenericSearchItem",
      possibleTypes = listOf("GenericSearchItem")
    ).selections(__onGenericSearchItem).build()
  )

  /**
   * about and item are separate nullable fields on the node, so either may be missing
   * independently. about branches by entity type and reads ids, while item carries the display
   * fields. countyName and nearby are plain nullable strings.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "about",
      type = SearchResultAbout.type
    ).selections(__about).build(),
    CompiledField.Builder(
      name = "countyName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nearby",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = State.type
    ).selections(__state).build(),
    CompiledField.Builder(
      name = "item",
      type = SearchItem.type
    ).selections(__item).build()
  )

  /**
   * cursor is selected on each edge, and it is the only paging value this query reads, because no
   * pageInfo is requested on the connection.
   */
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
      type = Favorite.type
    ).selections(__node).build()
  )

  /**
   * edges is [FavoriteEdge!]!, so a present connection always has a list, possibly empty, with no
   * null entries.
   */
  private val __searchConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * Five arguments, each bound to the operation variable of the same name, in the order q, bounds,
   * location, first, filter. Renaming a variable in the operation requires changing the matching
   * string here. searchConnection itself is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "searchConnection",
      type = SearchConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__searchConnection_q).value(CompiledVariable("q")).build(),
      CompiledArgument.Builder(Query.__searchConnection_bounds).value(CompiledVariable("bounds")).build(),
      CompiledArgument.Builder(Query.__searchConnection_location).value(CompiledVariable("location")).build(),
      CompiledArgument.Builder(Query.__searchConnection_first).value(CompiledVariable("first")).build(),
      CompiledArgument.Builder(Query.__searchConnection_filter).value(CompiledVariable("filter")).build()
    )).selections(__searchConnection).build()
  )
}
