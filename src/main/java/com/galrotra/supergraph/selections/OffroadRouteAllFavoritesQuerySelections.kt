/*
 * Compiled Apollo shape of a paged query over the user's favorites using the Relay-style
 * connection layout: favoriteConnection holds edges, each with a cursor and a Favorite node, plus
 * pageInfo for moving between pages. Each favorite's entity is polymorphic; it always yields
 * __typename, adds id when its type implements Node, and adds the OffroadRouteFavoriteModel fields
 * when it is an OffroadRoute. The private lists nest innermost first, from __onNode up to
 * __favoriteConnection, and __root ties them to the four query variables. Each list must be
 * declared before the list that uses it, since object properties initialize in text order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.OffroadRouteFavoriteModelSelections
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteConnection
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query

@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object OffroadRouteAllFavoritesQuerySelections {
  /**
   * Fields applied to any entity that matches the Node fragment; id is the only field the
   * interface contributes here.
   */
  private val __onNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Wraps OffroadRouteFavoriteModelSelections in a second OffroadRoute fragment, so those fields
   * apply only to an entity whose __typename is OffroadRoute.
   */
  private val __onOffroadRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "OffroadRoute",
      possibleTypes = listOf("OffroadRoute")
    ).selections(
      selections = OffroadRouteFavoriteModelSelections.__root
    ).build()
  )

  /**
   * The two fragments are tested separately against __typename. Worked cases: an entity typed Lake
   * is in the Node list, so it yields __typename and id; one typed OffroadRoute is in both lists,
   * so it yields id plus the route model fields; a type in neither list yields only __typename.
   * Adding a Node type to the schema means adding it to possibleTypes too, or its id is not read.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Node",
      possibleTypes = listOf("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast",
          "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "BikeTerrainType", "BusinessService", "Campground",
          "Campsite", "Country", "County", "Document", "FishingArea", "FishingAuthority", "FishingRegion", "FishType",
          "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail", "HistoricalAttraction",
          "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest",
          "NationalPark", "NationalParkAlert", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation",
          "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature",
          "OffroadTrail", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "OffroadVehicleType", "Peak",
          "Photo", "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange", "SnowGuide",
          "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType",
          "SnowZone", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Trailhead", "Video",
          "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "Waterfall", "WaterFeature", "WaterSource",
          "WildlifeManagementArea")
    ).selections(
      selections = __onNode
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OffroadRoute",
      possibleTypes = listOf("OffroadRoute")
    ).selections(
      selections = __onOffroadRoute
    ).build()
  )

  /**
   * A Favorite node holds only its non-null entity, typed by the Favoritable abstract type, whose
   * concrete fields are chosen by the fragments in __entity.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "entity",
      type = Favoritable.type.notNull()
    ).selections(__entity).build()
  )

  /**
   * Both cursor and node are nullable, so an edge may come back without either; callers have to
   * handle a missing node even though the edges list itself is non-null.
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
   * Only the two booleans are non-null; startCursor and endCursor may be null, for example on an
   * empty page. Under the Relay convention, endCursor is the value fed back as the after variable
   * to fetch the next page while hasNextPage is true.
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
    ).build(),
    CompiledField.Builder(
      name = "hasPreviousPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * edges is a non-null list of non-null FavoriteEdge, so an empty page arrives as an empty list,
   * while pageInfo itself is nullable and must be checked before its cursors are read.
   */
  private val __favoriteConnection: List<CompiledSelection> = listOf(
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
   * favoriteConnection is nullable, and each of its four arguments (after, filter, first, sortBy)
   * is bound to the operation variable of the same name, resolved from the variables given at
   * execution.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteConnection",
      type = FavoriteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__favoriteConnection_after
      ).value(
        CompiledVariable("after")
      ).build(),
      CompiledArgument.Builder(
        Query.__favoriteConnection_filter
      ).value(
        CompiledVariable("filter")
      ).build(),
      CompiledArgument.Builder(
        Query.__favoriteConnection_first
      ).value(
        CompiledVariable("first")
      ).build(),
      CompiledArgument.Builder(
        Query.__favoriteConnection_sortBy
      ).value(
        CompiledVariable("sortBy")
      ).build()
    )).selections(__favoriteConnection).build()
  )
}
