/*
 * Describes, as Apollo compiled selections, a query that looks up waterfalls through a
 * caller-supplied `filter` variable with a limit of 1. It reads each waterfall's own scalar
 * fields, its photos, nearby photos and nearby routes. Photos reuse the backcountry photo
 * fragment's selections. Nearby routes branch on their concrete type: bike and hike routes get the
 * route details preview, and snow routes get the ski tour preview plus `id`. Each list is declared
 * above the list that uses it, since object initializers run in declaration order.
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
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.Waterfall

/**
 * Exposes only `__root`; the private lists are fixed and built once when the object first loads.
 */
public object WaterfallDetailsQueryByIdQuerySelections {
  /**
   * Nearby photos carry `__typename` plus the backcountry photo fields under a `Photo` fragment.
   */
  private val __nearbyPhotos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    )
    .selections(BackcountryPhotoModelSelections.__root)
    .build()
  )

  /**
   * Wraps the route details preview in a `Route` fragment listing seven concrete route types. It
   * is reached only through the `BikeRoute` branch of `__nearbyRoutes`, so in practice it applies
   * to bike routes.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip",
        "OffroadTripSegment", "SnowmobileRoute", "SnowRoute")
    )
    .selections(RouteDetailsPreviewModelSelections.__root)
    .build()
  )

  /**
   * Same content as `__onBikeRoute`, reached only through the `HikeRoute` branch.
   */
  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip",
        "OffroadTripSegment", "SnowmobileRoute", "SnowRoute")
    )
    .selections(RouteDetailsPreviewModelSelections.__root)
    .build()
  )

  /**
   * Snow routes get the ski tour preview fields and also select `id` directly at this level.
   */
  private val __onSnowRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    )
    .selections(SkiTourRoutePreviewModelSelections.__root)
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * Only `BikeRoute`, `HikeRoute` and `SnowRoute` have branches here. Any other route type, such
   * as `OffroadRoute`, keeps only `__typename`.
   */
  private val __nearbyRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    )
    .selections(__onBikeRoute)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    )
    .selections(__onHikeRoute)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    )
    .selections(__onSnowRoute)
    .build()
  )

  /**
   * `photos` uses the same selections as `__nearbyPhotos`, but the field that uses it is a
   * non-null list, whereas `nearbyPhotos` may be null.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    )
    .selections(BackcountryPhotoModelSelections.__root)
    .build()
  )

  /**
   * Only `__typename`, `id` and `photos` are declared non-null. `description`, `elevation`,
   * `location`, `name`, `nearbyPhotos` and `nearbyRoutes` may come back null.
   */
  private val __waterfalls: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "elevation",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "nearbyPhotos",
      type = Photo.type.notNull().list()
    )
    .selections(__nearbyPhotos)
    .build(),
    CompiledField.Builder(
      name = "nearbyRoutes",
      type = Route.type.notNull().list()
    )
    .selections(__nearbyRoutes)
    .build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    )
    .selections(__photos)
    .build()
  )

  /**
   * The whole `filter` variable is passed as the argument, not built field by field, and the limit
   * is fixed at 1. The result is still typed as a non-null list of non-null waterfalls.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "waterfalls",
      type = Waterfall.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__waterfalls_filter)
      .value(CompiledVariable("filter"))
      .build(),
      CompiledArgument.Builder(Query.__waterfalls_limit)
      .value(1)
      .build()
    ))
    .selections(__waterfalls)
    .build()
  )
}
