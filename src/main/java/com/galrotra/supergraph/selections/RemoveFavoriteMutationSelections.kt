/*
 * Describes the unfavorite mutation. It passes the entityId variable as the schema's entityID
 * argument and reads back the nullable Favorite's __typename, id and entity. The entity, of
 * non-null type Favoritable, always yields __typename and id. It yields name only when its
 * concrete type appears in the Thing fragment's possible types. The lists nest from __root through
 * __unfavorite and __entity to __onThing and are declared in the reverse of that order, so each
 * child exists before its parent's initializer reads it.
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

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveRedundantQualifierName",
  "PropertyName",
  "RedundantVisibilityModifier",
  "UNUSED_PARAMETER",
  "unused",
  "USELESS_CAST",
  "RemoveExplicitTypeArguments",
  "ObjectPropertyName",
)
public object RemoveFavoriteMutationSelections {
  /**
   * name is nullable, so even an entity that matches Thing may come back without one.
   */
  private val __onThing: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * possibleTypes is the set of concrete type names that satisfy the Thing condition. An entity
   * whose __typename is not in it gets only __typename and id, so editing this list changes which
   * entities expose name.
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
      possibleTypes = listOf("Accommodation", "ActivityType", "AggregateRating",
          "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute",
          "BikeRouteAmenity", "BikeTerrainType", "BusinessService", "Campground", "Campsite",
          "Country", "County", "Document", "FishingArea", "FishingAuthority", "FishingRegion",
          "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity",
          "HikeTerrainType", "HikeTrail", "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake",
          "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest",
          "NationalPark", "NationalParkAlert", "OffroadLegalRestriction", "OffroadObstacle",
          "OffroadPark", "OffroadParkFeeStation", "OffroadParkFrontDesk",
          "OffroadParkMedicalStation", "OffroadParkOpenRidingArea", "OffroadRoute",
          "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote",
          "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity",
          "PublicToilet", "River", "RouteAmenity", "ShootingRange", "SnowGuide", "SnowmobileRoute",
          "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType",
          "SnowZone", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Trailhead",
          "Video", "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "Waterfall",
          "WaterFeature", "WaterSource", "WildlifeManagementArea")
    ).selections(
      selections = __onThing
    ).build()
  )

  /**
   * The id here belongs to the Favorite itself, separate from the id selected on its entity.
   */
  private val __unfavorite: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "entity",
      type = Favoritable.type.notNull()
    ).selections(
      selections = __entity
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The variable name entityId and the schema argument name entityID differ, and the binding runs
   * through Mutation.__unfavorite_entityID. The variable name here must therefore match the one
   * the operation declares, not the argument's. unfavorite is nullable, so the mutation may return
   * no Favorite.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unfavorite",
      type = Favorite.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Mutation.__unfavorite_entityID
        ).value(
          value = CompiledVariable("entityId")
        ).build()
      )
    ).selections(
      selections = __unfavorite
    ).build()
  )
}
