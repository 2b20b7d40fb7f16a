/*
 * Describes the fields read by the bike-route favorites query, a Relay-style connection over
 * favorites paged with the first and after variables and narrowed by filter and sortBy. The path
 * runs from favoriteConnection through edges, each edge's node, and that node's entity, plus a
 * pageInfo block with the cursors and page flags. The entity selection uses fragments keyed on
 * __typename: any Node type gets its id, and a BikeRoute additionally gets the fields of
 * BikeRouteFavoriteModelSelections.__root. Inner lists are declared before the lists that
 * reference them because the object's properties initialize in order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BikeRouteFavoriteModelSelections
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteConnection
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query

public object BikeRouteAllFavoritesQuerySelections {
  /**
   * Applied to any entity whose __typename is in the Node fragment's possibleTypes; reads only the
   * non-null id.
   */
  private val __onNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Wraps the shared favorite model selection in its own BikeRoute fragment, and __entity places
   * this list inside a second BikeRoute fragment, so its fields apply only when the entity's
   * __typename is BikeRoute.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(
      selections = BikeRouteFavoriteModelSelections.__root
    ).build()
  )

  /**
   * Selection for entity: a BikeRoute matches both fragments and so gets id plus the favorite
   * model fields, while for example a HikeRoute matches only Node and gets id and __typename.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Node",
      possibleTypes = listOf("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter",
        "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity",
        "BikeTerrainType", "BusinessService", "Campground", "Campsite", "Country", "County",
        "Document", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType",
        "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail",
        "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo",
        "Lookout", "NamedPlace", "NamedTrail", "NationalForest", "NationalPark",
        "NationalParkAlert", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark",
        "OffroadParkFeeStation", "OffroadParkFrontDesk", "OffroadParkMedicalStation",
        "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail",
        "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "OffroadVehicleType", "Peak",
        "Photo", "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange",
        "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute",
        "SnowTelemetrySite", "SnowTerrainType", "SnowZone", "Spring", "State", "StateForest",
        "StatePark", "SwimmingHole", "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite",
        "WaterAmenity", "Waterfall", "WaterFeature", "WaterSource", "WildlifeManagementArea")
    ).selections(
      selections = __onNode
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(
      selections = __onBikeRoute
    ).build()
  )

  /**
   * The node's entity is non-null, so a returned favorite always has an entity to which these
   * fragments are applied.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "entity",
      type = Favoritable.type.notNull()
    ).selections(
      selections = __entity
    ).build()
  )

  /**
   * Per-edge selection: cursor and node are both nullable, so an edge may arrive without a
   * favorite or without a cursor.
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
    ).selections(
      selections = __node
    ).build()
  )

  /**
   * Paging state: hasNextPage and hasPreviousPage are non-null booleans, while endCursor and
   * startCursor may be null, for example on an empty page.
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
   * edges is a non-null list of non-null edges, so an empty page gives an empty list, and pageInfo
   * is nullable.
   */
  private val __favoriteConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(
      selections = __edges
    ).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type
    ).selections(
      selections = __pageInfo
    ).build()
  )

  /**
   * Entry point: all four arguments, after, filter, first and sortBy, are bound to operation
   * variables of the same names, and favoriteConnection itself is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteConnection",
      type = FavoriteConnection.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(Query.__favoriteConnection_after).value(CompiledVariable("after")).build(),
        CompiledArgument.Builder(Query.__favoriteConnection_filter).value(CompiledVariable("filter")).build(),
        CompiledArgument.Builder(Query.__favoriteConnection_first).value(CompiledVariable("first")).build(),
        CompiledArgument.Builder(Query.__favoriteConnection_sortBy).value(CompiledVariable("sortBy")).build()
      )
    ).selections(
      selections = __favoriteConnection
    ).build()
  )
}
