/*
 * Describes, as a tree of Apollo compiled selections, the response shape of a query that reads
 * favoriteConnection using the filter and first variables. For each edge it reads the favorited
 * entity's id, and from pageInfo it reads hasNextPage. Each private list is one nested level and
 * is attached to its parent field through selections(), and __root is the public entry point.
 * Object properties initialise top to bottom, so every child list is declared before the list that
 * uses it. Moving __root above them would make it read children that are not yet initialised
 * (null).
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteConnection
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query

internal object HikeRouteFavoriteCountQuerySelections {
  /**
   * Used by the Node fragment; it asks for a non-null ID on any entity whose type implements Node.
   */
  private val __onNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Holds the same id field as __onNode, but under the HikeRoute condition. When the entity is a
   * HikeRoute, both fragments apply and select the same id, so GraphQL field merging returns it
   * once.
   */
  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Selections for the non-null Favoritable entity. __typename is requested so that a fragment can
   * be chosen for each returned object: a fragment applies only when __typename is in its
   * possibleTypes. For example, an entity typed Lake matches only the Node list and gets id, while
   * one typed HikeRoute matches both lists.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Node",
      possibleTypes = listOf("Accommodation", "ActivityType", "AggregateRating",
            "AvalancheCenter", "AvalancheForecast", "AvalancheObservation",
            "BikeRoute", "BikeRouteAmenity", "BikeTerrainType", "BusinessService",
            "Campground", "Campsite", "Country", "County", "Document", "FishingArea",
            "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher",
            "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail",
            "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness",
            "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest",
            "NationalPark", "NationalParkAlert", "OffroadLegalRestriction",
            "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation",
            "OffroadParkFrontDesk", "OffroadParkMedicalStation",
            "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature",
            "OffroadTrail", "OffroadTrip", "OffroadTripNote",
            "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo",
            "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange",
            "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion",
            "SnowRoute", "SnowTelemetrySite", "SnowTerrainType", "SnowZone",
            "Spring", "State", "StateForest", "StatePark", "SwimmingHole",
            "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite",
            "WaterAmenity", "Waterfall", "WaterFeature", "WaterSource",
            "WildlifeManagementArea")
    ).selections(__onNode).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(__onHikeRoute).build()
  )

  /**
   * Selections for one favorite. node is nullable at the edge level, so a null node carries none
   * of these fields, including entity.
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
   * Only hasNextPage is read from pageInfo, which shows whether more favorites exist past the
   * first page.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * edges has type [FavoriteEdge!]!, so the list and every edge in it must be present. pageInfo
   * may be null.
   */
  private val __favoriteConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type =
          FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type
    ).selections(__pageInfo).build()
  )

  /**
   * Root field of the operation. filter and first are CompiledVariable references, so their values
   * come from the operation's variables when the selections are resolved, not from this object.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteConnection",
      type = FavoriteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__favoriteConnection_filter
      ).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(
        Query.__favoriteConnection_first
      ).value(CompiledVariable("first")).build()
    )).selections(__favoriteConnection).build()
  )
}
