/*
 * Describes the response of the add-favorite mutation. The favorite call takes the entity id and
 * type from variables and returns the new favorite's id, the favorited entity's id and, for types
 * in the Thing list, its name. Every object level asks for __typename so the runtime can decide
 * whether the Thing fragment applies.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mutation

object AddFavoriteMutationSelections {
  /**
   * Read only for entities matched by the Thing fragment; name is nullable.
   */
  private val __onThing: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The fragment applies when the entity's __typename appears in possibleTypes, and that list
   * includes the name Thing itself. For a type outside the list, only __typename and id are read.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Thing",
      possibleTypes = listOf("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "BikeTerrainType", "BusinessService", "Campground", "Campsite", "Country", "County", "Document", "FishType", "FishingArea", "FishingAuthority", "FishingRegion", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail", "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation", "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange", "SnowGuide", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType", "SnowZone", "SnowmobileRoute", "SnowpackObservation", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Thing", "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "WaterFeature", "WaterSource", "Waterfall", "WildlifeManagementArea")
    ).selections(__onThing).build()
  )

  /**
   * entity is declared non-null, so a favorite without an entity breaks the declared shape. The
   * favorite's own id is listed after the entity sub-tree.
   */
  private val __favorite: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "entity",
      type = Favoritable.type.notNull()
    ).selections(__entity).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The argument definitions are Mutation's entityID and entityType. They are bound to variables
   * named entityId and entityType, which must match the names the operation declares, including
   * the lower-case d.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favorite",
      type = Favorite.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__favorite_entityID).value(CompiledVariable("entityId")).build(),
      CompiledArgument.Builder(Mutation.__favorite_entityType).value(CompiledVariable("entityType")).build()
    )).selections(__favorite).build()
  )
}
