/*
 * Describes a query over favoriteConnection that takes only the filter and first variables and
 * reads back entity ids plus hasNextPage, with no cursors and no sort order. The tree has the same
 * shape as the full favorites query: root, connection, edges, node, entity. Each list is declared
 * before the list that nests it, because object properties initialize in order. Every entity
 * yields only its id, whether it matches the Node fragment or the SnowTelemetrySite fragment. The
 * page info reports whether more favorites exist beyond the first results.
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

object SnotelFavoriteCountQuerySelections {
  /**
   * Any entity type in the Node fragment's list contributes only its id through this branch.
   */
  private val __onNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Here the SnowTelemetrySite branch selects id alone, with no shared site fragment, so both
   * branches end up reading the same single field.
   */
  private val __onSnowTelemetrySite: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Fragments are chosen by matching the entity's __typename against possibleTypes. For "Lake",
   * only the Node fragment matches. For "SnowTelemetrySite", both fragments match, and both select
   * id. __typename must stay selected for this matching to happen.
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
        "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout",
        "NamedPlace", "NamedTrail", "NationalForest", "NationalPark", "NationalParkAlert",
        "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation",
        "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea",
        "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote",
        "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity", "PublicToilet",
        "River", "RouteAmenity", "ShootingRange", "SnowGuide", "SnowmobileRoute",
        "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType",
        "SnowZone", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Trailhead",
        "Video", "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "Waterfall",
        "WaterFeature", "WaterSource", "WildlifeManagementArea")
    ).selections(
      selections = __onNode
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowTelemetrySite",
      possibleTypes = listOf("SnowTelemetrySite")
    ).selections(
      selections = __onSnowTelemetrySite
    ).build()
  )

  /**
   * The entity field is non-null and of the abstract Favoritable type, so its fields come only
   * through the fragments in __entity.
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
   * The node field is a nullable Favorite, so a present edge can still hold a null node.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(
      selections = __node
    ).build()
  )

  /**
   * hasNextPage is a non-null Boolean. It is the only paging signal this query reads, because no
   * cursors are selected.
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
   * The edges field is a non-null list of non-null edges. The pageInfo field is nullable, so
   * hasNextPage may be missing together with it.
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
   * Only the filter and first variables are passed. With first set to n, the edges hold at most
   * the first n favorites that the server returns, and hasNextPage tells whether there are more.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteConnection",
      type = FavoriteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__favoriteConnection_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_first).value(CompiledVariable("first")).build()
    )).selections(
      selections = __favoriteConnection
    ).build()
  )
}
