/*
 * Compiles the selections for a detail query on one trailhead chosen by the trailheadFilter
 * variable. The __typename and id field objects are built once and shared across nested lists. Two
 * helpers assemble the nested fields: routes wraps a fragment with typename and id, and listField
 * attaches a selection list to a named field. __trailheads combines scalars, amenities, photos and
 * three route lists. __root nests it under trailheads with limit 1.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryPhotoModelSelections
import com.galrotra.supergraph.fragment.selections.RouteDetailsPreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SkiTourRoutePreviewModelSelections
import com.galrotra.supergraph.type.Amenity
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.Trailhead

object TrailheadDetailsQueryByIdQuerySelections {
  /**
   * A single instance, reused in every nested list of this object instead of being rebuilt for
   * each one.
   */
  private val __typename: CompiledField = CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
  ).build()

  /**
   * Shared like __typename. It is declared before any list or helper call that reads it, because
   * initializers run in declaration order.
   */
  private val __id: CompiledField = CompiledField.Builder(
    name = "id",
    type = GraphQLID.type.notNull()
  ).build()

  /**
   * Used for both amenities and amenitiesAbsent, so both lists select the same name and slug.
   */
  private val __amenities: List<CompiledSelection> = listOf(
    __typename,
    CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "slug", type = GraphQLString.type).build()
  )

  /**
   * Shared by photos and nearbyPhotos. Each photo spreads the backcountry photo model fields under
   * a fragment on Photo.
   */
  private val __photos: List<CompiledSelection> = listOf(
    __typename,
    CompiledFragment.Builder(typeCondition = "Photo", possibleTypes = listOf("Photo"))
      .selections(BackcountryPhotoModelSelections.__root).build()
  )

  /**
   * Must stay declared above __trailheads. routes reads this list while __trailheads is being
   * initialized, and a property declared later would not yet be set.
   */
  private val routeTypes: List<String> =
    listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip", "OffroadTripSegment", "Route", "SnowRoute", "SnowmobileRoute")

  /**
   * Returns __typename, id and a fragment on typeCondition. For "Route", the possible types are
   * the eight names in routeTypes. For any other name, such as "SnowRoute", they are a one-item
   * list holding just that name.
   */
  private fun routes(typeCondition: String, fragment: List<CompiledSelection>): List<CompiledSelection> = listOf(
    __typename,
    __id,
    CompiledFragment.Builder(
      typeCondition = typeCondition,
      possibleTypes = if (typeCondition == "Route") routeTypes else listOf(typeCondition)
    ).selections(fragment).build()
  )

  /**
   * Builds a field with no arguments, so nullability comes entirely from the caller's type. For
   * example, photos is a non-null list, while nearbyPhotos may be null.
   */
  private fun listField(name: String, type: CompiledType, selections: List<CompiledSelection>) =
    CompiledField.Builder(name = name, type = type).selections(selections).build()

  /**
   * bikeRoutes and hikeRoutes both use the Route preview fragment, while snowRoutes uses the ski
   * tour preview on SnowRoute alone. Each routes call builds a new list. Only the shared field
   * objects are reused.
   */
  private val __trailheads: List<CompiledSelection> = listOf(
    __typename,
    __id,
    CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "location", type = GeoJSONPoint.type).build(),
    CompiledField.Builder(name = "summary", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "description", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "accessInformation", type = GraphQLString.type).build(),
    listField("amenities", Amenity.type.notNull().list(), __amenities),
    listField("amenitiesAbsent", Amenity.type.notNull().list(), __amenities),
    listField("photos", Photo.type.notNull().list().notNull(), __photos),
    listField("nearbyPhotos", Photo.type.notNull().list(), __photos),
    listField("bikeRoutes", BikeRoute.type.notNull().list(), routes("Route", RouteDetailsPreviewModelSelections.__root)),
    listField("hikeRoutes", HikeRoute.type.notNull().list(), routes("Route", RouteDetailsPreviewModelSelections.__root)),
    listField("snowRoutes", SnowRoute.type.notNull().list(), routes("SnowRoute", SkiTourRoutePreviewModelSelections.__root))
  )

  /**
   * The whole trailheadFilter variable is passed as the filter, rather than a filter built from an
   * id. The limit is fixed at 1.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailheads",
      type = Trailhead.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__trailheads_filter).value(CompiledVariable("trailheadFilter")).build(),
      CompiledArgument.Builder(Query.__trailheads_limit).value(1).build()
    )).selections(__trailheads).build()
  )
}
