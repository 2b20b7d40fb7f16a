/*
 * Describes, as a tree of Apollo compiled selections, which fields the autocomplete query reads:
 * the root field autocompleteResult takes its filter argument from the operation's filter
 * variable, then descends through result into about and item. Each private list holds the
 * sub-selection of one field or fragment, and a parent attaches it with selections(), so the path
 * runs __root to __autocompleteResult to __result, then splits into __about and __item and their
 * inner lists. Every composite level selects __typename, which lets the runtime check a fragment's
 * possibleTypes against the concrete object. Only __root is public; the other lists exist to build
 * it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AutocompleteResult
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SearchItem
import com.galrotra.supergraph.type.SearchResult
import com.galrotra.supergraph.type.SearchResultAbout
import com.galrotra.supergraph.type.SearchScope

/**
 * Each list is declared above the lists that reference it, because an object's properties
 * initialize top to bottom; keep that order when adding or moving a level.
 */
public object AutocompleteResolutionQuerySelections {
  /**
   * Sub-selection that applies only when about resolves to one of the Thing fragment's possible
   * types; it reads just the non-null id.
   */
  private val __onThing: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Selection for about: __typename is always read, and id is added only when that typename
   * appears in the Thing fragment's possibleTypes, so for example a NationalPark yields both
   * fields while a typename missing from the list yields __typename alone.
   */
  private val __about: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Thing",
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
      selections = __onThing
    ).build()
  )

  /**
   * Per-scope selection; slug is nullable, so a scope can come back without one.
   */
  private val __searchScopes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Fields read from a GenericSearchItem: id and name are non-null, while richPlaceID, point and
   * onxType may be null. searchScopes is a nullable list of non-null scopes, because notNull()
   * wraps only the element type and the list() result is not wrapped again.
   */
  private val __onGenericSearchItem: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "richPlaceID",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "point",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "onxType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "searchScopes",
      type = SearchScope.type.notNull().list()
    ).selections(
      selections = __searchScopes
    ).build()
  )

  /**
   * Selection for item: the GenericSearchItem fields apply only when __typename is
   * GenericSearchItem, and any other item type yields __typename alone.
   */
  private val __item: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GenericSearchItem",
      possibleTypes = listOf("GenericSearchItem")
    ).selections(
      selections = __onGenericSearchItem
    ).build()
  )

  /**
   * Selection for result: about and item are both nullable, so either branch can be absent while
   * __typename is still present.
   */
  private val __result: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "about",
      type = SearchResultAbout.type
    ).selections(
      selections = __about
    ).build(),
    CompiledField.Builder(
      name = "item",
      type = SearchItem.type
    ).selections(
      selections = __item
    ).build()
  )

  /**
   * The result field is nullable, so an autocomplete result may carry only its __typename.
   */
  private val __autocompleteResult: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "result",
      type = SearchResult.type
    ).selections(
      selections = __result
    ).build()
  )

  /**
   * Entry point: autocompleteResult is nullable, and its filter argument is a CompiledVariable, so
   * the value comes from the operation's variables at execution rather than being fixed here.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "autocompleteResult",
      type = AutocompleteResult.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(Query.__autocompleteResult_filter).value(CompiledVariable("filter")).build()
      )
    ).selections(
      selections = __autocompleteResult
    ).build()
  )
}
