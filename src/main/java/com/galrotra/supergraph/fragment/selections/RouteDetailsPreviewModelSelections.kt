/*
 * Describes, as a tree of Apollo compiled selections, which fields a route preview reads from a
 * Route object. It covers identity, a few scalar measurements, one requested amenity and one
 * requested photo, promotion reasons, and extra fields that apply only when the concrete type is
 * BikeRoute or HikeRoute. Each private list is the child selection set of one field or fragment
 * under __root, and the photo list reuses BackcountryPhotoModelSelections.__root instead of
 * repeating its fields. Object properties are initialized top to bottom, so a child list must stay
 * declared above the list that references it.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.Amenity
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.BoundingBox
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.URL

/**
 * __root is the only public member; every private list below is reached only through it.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object RouteDetailsPreviewModelSelections {
  /**
   * Photo children are __typename plus an inline fragment on Photo whose fields come from
   * BackcountryPhotoModelSelections.__root, so a field added there also appears here.
   * possibleTypes holds only "Photo", so the fragment applies only when the returned __typename is
   * exactly Photo.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(
      selections = BackcountryPhotoModelSelections.__root
    ).build()
  )

  /**
   * Rich place under a bike route selects only __typename and a non-null id; here id is typed as
   * String, not as the ID scalar used for route ids.
   */
  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLString.type)
    ).build()
  )

  /**
   * Applies only to BikeRoute. difficultyRating is aliased to bikeDifficulty because the HikeRoute
   * branch selects a field of the same name with a different enum type; without the aliases, both
   * branches would put differently typed values under one response key.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "difficultyRating",
      type = BikeRouteDifficultyRating.type
    ).alias("bikeDifficulty").build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(
      selections = __richPlace
    ).build()
  )

  /**
   * Same fields as __richPlace, but a separate list used only by the HikeRoute branch, so editing
   * one does not change the other.
   */
  private val __richPlace1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLString.type)
    ).build()
  )

  /**
   * Applies only to HikeRoute and mirrors __onBikeRoute: the hikeDifficulty alias and a rich place
   * built from __richPlace1.
   */
  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "difficultyRating",
      type = HikeRouteDifficultyRating.type
    ).alias("hikeDifficulty").build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(
      selections = __richPlace1
    ).build()
  )

  /**
   * Amenity children: __typename and a nullable name.
   */
  private val __amenities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * amenities and photos each pass the literal 1 through the limit argument defined on Route.
   * photos is wrapped as a non-null list, so it comes back as a list, possibly empty. The
   * amenities list itself may be null. id is selected here and again inside each type fragment;
   * both resolve to the same key and merge. Route types other than BikeRoute and HikeRoute receive
   * only the common fields above the two fragments.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "amenities",
      type = CompiledListType(CompiledNotNullType(Amenity.type))
    ).arguments(listOf(
      CompiledArgument.Builder(Route.__amenities_limit).value(1).build()
    )).selections(
      selections = __amenities
    ).build(),
    CompiledField.Builder(
      name = "elevationGain",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "extent",
      type = BoundingBox.type
    ).build(),
    CompiledField.Builder(
      name = "identifiers",
      type = CompiledListType(CompiledNotNullType(URL.type))
    ).build(),
    CompiledField.Builder(
      name = "length",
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
      name = "photos",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Photo.type)))
    ).arguments(listOf(
      CompiledArgument.Builder(Route.__photos_limit).value(1).build()
    )).selections(
      selections = __photos
    ).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = CompiledListType(CompiledNotNullType(RoutePromotionReason.type))
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(
      selections = __onBikeRoute
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(
      selections = __onHikeRoute
    ).build()
  )
}
