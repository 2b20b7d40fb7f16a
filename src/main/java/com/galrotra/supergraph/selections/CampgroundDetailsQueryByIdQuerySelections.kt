/*
 * Describes a query that reads one campground, chosen by the "filter" variable with limit fixed at
 * 1, together with its amenities, photos, a page of campsites and a page of nearby routes.
 * __campgrounds pulls in four subtrees: amenities, photos through the BackcountryPhotoModel
 * fragment, campsitesConnection and nearbyRoutesConnection. Nearby route nodes branch by runtime
 * type into BikeRoute, HikeRoute and SnowRoute fragments. Each private list is declared before any
 * list that refers to it, because object properties initialize in order and a forward reference
 * would see null.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryPhotoModelSelections
import com.galrotra.supergraph.fragment.selections.RouteDetailsPreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SkiTourRoutePreviewModelSelections
import com.galrotra.supergraph.type.Campground
import com.galrotra.supergraph.type.CampsiteConnection
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Node
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RouteConnection
import com.galrotra.supergraph.type.URL

object CampgroundDetailsQueryByIdQuerySelections {
  /**
   * Amenity entries are typed Node, and only their id and nullable name are read.
   */
  private val __amenities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Photos are read wholly through the BackcountryPhotoModel fragment when an item's runtime type
   * is Photo. Items of any other type give only __typename.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(BackcountryPhotoModelSelections.__root).build()
  )

  /**
   * Fields of a campsite node: id, a nullable name and a nullable GeoJSON location.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build()
  )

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
   * Used by campsitesConnection. edges is a non-null list of non-null edges, so a page with no
   * campsites comes back as an empty list.
   */
  private val __campsitesConnection: List<CompiledSelection> = listOf(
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
   * __onBikeRoute and __onHikeRoute hold the same Route fragment. Because it is nested inside a
   * type-specific fragment in __node1, only a BikeRoute node reaches it through this list, even
   * though the inner fragment names eight possible types.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip", "OffroadTripSegment", "Route", "SnowRoute", "SnowmobileRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  /**
   * Same content as __onBikeRoute, kept as its own list for the HikeRoute branch of __node1.
   */
  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip", "OffroadTripSegment", "Route", "SnowRoute", "SnowmobileRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  /**
   * SnowRoute nodes take the SkiTourRoutePreviewModel fragment instead of the route preview
   * fragment. id is selected directly beside that fragment.
   */
  private val __onSnowRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(SkiTourRoutePreviewModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Picks the node's fields by its runtime typename. BikeRoute and HikeRoute get the route preview
   * fields, and SnowRoute gets the ski-tour preview plus id. Any other type, such as OffroadRoute,
   * gets only __typename.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(__onBikeRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(__onHikeRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(__onSnowRoute).build()
  )

  /**
   * This edge list differs from __edges only in its node selection: it uses __node1, the route
   * branches, rather than the campsite __node.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(__node1).build()
  )

  /**
   * As in __campsitesConnection, edges is a non-null list of non-null edges. This connection is
   * declared non-null where __campgrounds uses it, while campsitesConnection is nullable.
   */
  private val __nearbyRoutesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges1).build()
  )

  /**
   * Every text field and reservationURL is nullable. The amenities list may be null, but the
   * photos list may not. The two connections take their filter and limit from separate variables
   * (campsiteFilter and campsiteLimit, nearbyRouteFilter and nearbyRouteLimit), so their page
   * sizes are set independently.
   */
  private val __campgrounds: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "regulationsOverview",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "reservationInfo",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "reservationURL",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "amenities",
      type = Node.type.notNull().list()
    ).selections(__amenities).build(),
    CompiledField.Builder(
      name = "photos",
      type = Node.type.notNull().list().notNull()
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "campsitesConnection",
      type = CampsiteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Campground.__campsitesConnection_filter).value(CompiledVariable("campsiteFilter")).build(),
      CompiledArgument.Builder(Campground.__campsitesConnection_limit).value(CompiledVariable("campsiteLimit")).build()
    )).selections(__campsitesConnection).build(),
    CompiledField.Builder(
      name = "nearbyRoutesConnection",
      type = RouteConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Campground.__nearbyRoutesConnection_filter).value(CompiledVariable("nearbyRouteFilter")).build(),
      CompiledArgument.Builder(Campground.__nearbyRoutesConnection_limit).value(CompiledVariable("nearbyRouteLimit")).build()
    )).selections(__nearbyRoutesConnection).build()
  )

  /**
   * campgrounds is a non-null list of non-null items, and limit is the literal 1, so the query
   * asks for at most one campground matching the filter variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "campgrounds",
      type = Campground.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__campgrounds_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__campgrounds_limit).value(1).build()
    )).selections(__campgrounds).build()
  )
}
