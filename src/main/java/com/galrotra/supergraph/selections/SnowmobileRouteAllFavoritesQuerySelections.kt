/*
 * Describes a paged favorites query in which favoriteConnection takes the first, after, sortBy and
 * filter variables. It returns edges with cursors, nodes wrapping a favorited entity, and page
 * info with both cursors and both has-page flags. The tree runs from __root through
 * __favoriteConnection, __edges, __node and __entity, with __pageInfo alongside edges. A Node
 * fragment supplies id, and a SnowmobileRoute fragment adds the SnowmobileRouteFavoriteModel
 * fields, so snowmobile routes return their model fields while other favorited nodes return only
 * ids. Lists are declared innermost first so each one is initialized before the list that
 * references it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.fragment.selections.SnowmobileRouteFavoriteModelSelections
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteConnection
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query

object SnowmobileRouteAllFavoritesQuerySelections {
  /**
   * Reached through the Node fragment, so id is selected on any entity whose __typename is in the
   * Node possible types.
   */
  private val __onNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Applies only to entities typed SnowmobileRoute and holds nothing but the nested
   * SnowmobileRouteFavoriteModel fragment. A separate id is not needed here because
   * SnowmobileRoute is also in the Node list, which already requests id for it.
   */
  private val __onSnowmobileRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "SnowmobileRoute",
      possibleTypes = listOf("SnowmobileRoute")
    ).selections(SnowmobileRouteFavoriteModelSelections.__root).build()
  )

  /**
   * Fragments are chosen by __typename. For "Lake" only the Node fragment applies and just id is
   * read. For "SnowmobileRoute" both fragments apply, giving id plus the
   * SnowmobileRouteFavoriteModel fields. A Favoritable type in neither list yields only
   * __typename.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Node",
      possibleTypes = listOf("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "BikeTerrainType", "BusinessService", "Campground", "Campsite", "Country", "County", "Document", "FishType", "FishingArea", "FishingAuthority", "FishingRegion", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail", "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest", "NationalPark", "NationalParkAlert", "Node", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation", "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange", "SnowGuide", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType", "SnowZone", "SnowmobileRoute", "SnowpackObservation", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "WaterFeature", "WaterSource", "Waterfall", "WildlifeManagementArea")
    ).selections(__onNode).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowmobileRoute",
      possibleTypes = listOf("SnowmobileRoute")
    ).selections(__onSnowmobileRoute).build()
  )

  /**
   * entity is non-null, so every favorite node that is present must carry an entity.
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
   * node may be null even though each edge in the list is non-null. cursor is optional on each
   * edge.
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
   * hasNextPage and hasPreviousPage are non-null whenever pageInfo is present, while startCursor
   * and endCursor may be null.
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
   * edges is a non-null list of non-null edges, so a connection with no favorites yields an empty
   * list. pageInfo itself may be null.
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
   * Each argument takes its value from the operation variable named in its CompiledVariable, so
   * these names must match the query's variable definitions. The Query.__favoriteConnection_
   * members supply the argument definitions.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteConnection",
      type = FavoriteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__favoriteConnection_first).value(CompiledVariable("first")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_after).value(CompiledVariable("after")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_sortBy).value(CompiledVariable("sortBy")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_filter).value(CompiledVariable("filter")).build()
    )).selections(__favoriteConnection).build()
  )
}
