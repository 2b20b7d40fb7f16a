/*
 * Describes the shape of the favoriteConnection response for this query: a connection with a list
 * of edges, each holding an optional favorite node whose entity is read for its id, plus pageInfo
 * with hasNextPage. The private lists are built from the leaves up, and each parent refers to
 * lists declared above it, because object properties initialize in textual order and a list
 * declared later would still be null when read. Only __root is public; every other list is reached
 * through it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteConnection
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query

@Suppress("warnings")
public object OffroadRouteFavoriteCountQuerySelections {
  /**
   * __onNode and __onOffroadRoute each hold the same single non-null id field; each is attached to
   * its own fragment in __entity, so changing one leaves the other as it is.
   */
  private val __onNode: List<CompiledSelection> = listOf(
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

  /**
   * __typename comes first so the parser can test it against each fragment's possibleTypes. An
   * OffroadRoute appears in both lists, so both fragments apply and their id fields merge into one
   * value. A Peak matches only the Node fragment. A type outside both lists gets only __typename.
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
          "StatePark", "SwimmingHole", "Trailhead", "Video", "Viewpoint", "WalkIn",
          "WaterAccessSite", "WaterAmenity", "Waterfall", "WaterFeature", "WaterSource",
          "WildlifeManagementArea")
    ).selections(__onNode).build(),
    CompiledFragment.Builder(
      typeCondition = "OffroadRoute",
      possibleTypes = listOf("OffroadRoute")
    ).selections(__onOffroadRoute).build()
  )

  /**
   * The node itself may be null, because Favorite.type in __edges has no notNull(). Its entity,
   * however, is declared non-null.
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
   * node has no notNull(), so an edge can carry a null favorite while the edge itself cannot be
   * null.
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
   * edges is a non-null list of non-null edges, so a page with no favorites is an empty list
   * rather than null. pageInfo alone may be null, and then hasNextPage cannot be read.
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
   * filter and first take the values of the operation variables with the same names when the query
   * runs. Nothing in this file gives them defaults.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteConnection",
      type = FavoriteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__favoriteConnection_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_first).value(CompiledVariable("first")).build()
    )).selections(__favoriteConnection).build()
  )
}
