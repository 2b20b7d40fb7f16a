/*
 * Describes the response for one peak: its scalar details, nearby photos, nearby routes and its
 * own photos. Both photo lists reuse BackcountryPhotoModelSelections. Nearby routes are split by
 * __typename into BikeRoute, HikeRoute and SnowRoute branches, each reading route fields through
 * shared fragment selections. Every nested list sits above the list that uses it, since object
 * properties initialize top to bottom and a later one would still be null when read.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryPhotoModelSelections
import com.galrotra.supergraph.fragment.selections.RouteDetailsPreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SkiTourRoutePreviewModelSelections
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Peak
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Route

@Suppress("warnings")
public object PeakDetailsQueryByIdQuerySelections {
  /**
   * Holds the same content as __photos below, but as a separate list, so editing one does not
   * change the other.
   */
  private val __nearbyPhotos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(BackcountryPhotoModelSelections.__root).build()
  )

  /**
   * __onBikeRoute and __onHikeRoute are identical. Inside an object already matched as BikeRoute
   * or HikeRoute, this Route fragment applies because both types are in its possibleTypes, and it
   * adds the RouteDetailsPreviewModelSelections fields.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip",
          "OffroadTripSegment", "SnowmobileRoute", "SnowRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip",
          "OffroadTripSegment", "SnowmobileRoute", "SnowRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  /**
   * A SnowRoute gets the ski-tour preview fields instead of the Route preview. id is also selected
   * directly beside that fragment, so it is read whether or not the fragment includes it.
   */
  private val __onSnowRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(SkiTourRoutePreviewModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Dispatch is on __typename: a BikeRoute enters only the first branch, a HikeRoute only the
   * second, and a SnowRoute only the third. Other Route types, such as OffroadRoute or
   * SnowmobileRoute, match none of the three and contribute only __typename.
   */
  private val __nearbyRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(__onBikeRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(__onHikeRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(__onSnowRoute).build()
  )

  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(BackcountryPhotoModelSelections.__root).build()
  )

  /**
   * nearbyPhotos and nearbyRoutes are nullable lists of non-null items, while photos is non-null.
   * The nearby lists can therefore be absent, but photos cannot.
   */
  private val __peaks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "elevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nearbyPhotos",
      type = Photo.type.notNull().list()
    ).selections(__nearbyPhotos).build(),
    CompiledField.Builder(
      name = "nearbyRoutes",
      type = Route.type.notNull().list()
    ).selections(__nearbyRoutes).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(__photos).build()
  )

  /**
   * The filter value comes from the operation variable. limit is the literal 1, so the query asks
   * for at most one peak, and the non-null list it returns may still be empty.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "peaks",
      type = Peak.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__peaks_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__peaks_limit).value(1).build()
    )).selections(__peaks).build()
  )
}
