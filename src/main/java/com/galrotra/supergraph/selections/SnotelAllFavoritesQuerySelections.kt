/*
 * Describes a cursor-paged query over favoriteConnection whose after, filter, first and sortBy
 * arguments all come from operation variables. The selections nest from root to connection to
 * edges to node to entity. Each list is declared before the list that uses it, because object
 * properties are initialized in order and reordering would read a list that has not been
 * initialized yet. Each favorite's entity is polymorphic: any type in the Node fragment's list
 * yields its id, and a SnowTelemetrySite entity also yields the shared site fields. The page info
 * returns startCursor and endCursor.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.SnowTelemetrySiteSelections
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteConnection
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query

object SnotelAllFavoritesQuerySelections {
  /**
   * These fields are read through the Node fragment, so any entity type listed there contributes
   * only its id along this path.
   */
  private val __onNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * For a SnowTelemetrySite entity, this nests the shared SnowTelemetrySiteSelections fragment and
   * also selects id directly.
   */
  private val __onSnowTelemetrySite: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "SnowTelemetrySite",
      possibleTypes = listOf("SnowTelemetrySite")
    ).selections(
      selections = SnowTelemetrySiteSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Each fragment is chosen by matching the entity's __typename against its possibleTypes. For
   * __typename "Peak", only the Node fragment matches, so only id is read. For
   * "SnowTelemetrySite", both fragments match, which gives id plus the site fields. __typename has
   * to stay selected for this choice to be made. A Node type that is absent from the list does not
   * match the Node fragment.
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
   * The entity field is non-null and typed as the Favoritable abstract type, which is why __entity
   * branches on fragments instead of listing plain fields.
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
   * The node field is a nullable Favorite, so an edge may carry a null node even though the edges
   * list and its items are non-null.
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
   * Both cursors are nullable strings. This selection does not read a hasNextPage flag.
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
      name = "startCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The edges field is a non-null list of non-null edges, so an empty page arrives as an empty
   * list. The pageInfo field is nullable.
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
   * The four arguments are bound to variables with the same names when the query runs. The
   * favoriteConnection field itself is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteConnection",
      type = FavoriteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__favoriteConnection_after).value(CompiledVariable("after")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_first).value(CompiledVariable("first")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_sortBy).value(CompiledVariable("sortBy")).build()
    )).selections(
      selections = __favoriteConnection
    ).build()
  )
}
