/*
 * Describes the selection tree of a paged query over favorites. Each page is a connection of
 * edges, each edge holding a cursor and a favorite node whose entity may be any favoritable type,
 * plus page info for moving between pages. The entity level uses two fragments: one giving id for
 * every listed Node type and one adding HikeRoute-specific fields. Lists are declared leaves first
 * and __root last, because object properties initialize in declaration order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.HikeRouteFavoriteModelSelections
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteConnection
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query

object HikeRouteAllFavoritesQuerySelections {
  /**
   * The only field selected for an entity that matches the Node fragment.
   */
  private val __onNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Nests a second HikeRoute-conditioned fragment that carries the HikeRouteFavoriteModel fields.
   */
  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(HikeRouteFavoriteModelSelections.__root).build()
  )

  /**
   * A fragment applies when the entity's __typename is in its possibleTypes. For example, a Lake
   * entity matches only the Node fragment and gets id, a HikeRoute matches both and gets id plus
   * the HikeRoute fields, and a type in neither list gets only __typename.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Node",
      possibleTypes = listOf("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter",
          "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "BikeTerrainType",
          "BusinessService", "Campground", "Campsite", "Country", "County", "Document", "FishingArea",
          "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute",
          "HikeRouteAmenity", "HikeTerrainType", "HikeTrail", "HistoricalAttraction", "HuntSeason",
          "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest",
          "NationalPark", "NationalParkAlert", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark",
          "OffroadParkFeeStation", "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea",
          "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote",
          "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity", "PublicToilet", "River",
          "RouteAmenity", "ShootingRange", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion",
          "SnowRoute", "SnowTelemetrySite", "SnowTerrainType", "SnowZone", "Spring", "State", "StateForest",
          "StatePark", "SwimmingHole", "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite",
          "WaterAmenity", "Waterfall", "WaterFeature", "WaterSource", "WildlifeManagementArea")
    ).selections(__onNode).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(__onHikeRoute).build()
  )

  /**
   * entity is non-null, so every favorite node points at some Favoritable object.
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
   * Both cursor and node are nullable; a null node skips the entity selections for that edge.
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
   * hasNextPage and hasPreviousPage are non-null booleans, while the start and end cursors may be
   * null.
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
   * edges is a non-null list of non-null edges, so a page with no favorites comes back as an empty
   * list; pageInfo itself is nullable.
   */
  private val __favoriteConnection: List<CompiledSelection> =
      listOf(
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
   * All four arguments are bound to same-named operation variables, so paging position, page size,
   * filtering and sorting are chosen by the caller at execution time.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteConnection",
      type = FavoriteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__favoriteConnection_after).value(
        CompiledVariable("after")
      ).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_filter).value(
        CompiledVariable("filter")
      ).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_first).value(
        CompiledVariable("first")
      ).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_sortBy).value(
        CompiledVariable("sortBy")
      ).build()
    )).selections(__favoriteConnection).build()
  )
}
