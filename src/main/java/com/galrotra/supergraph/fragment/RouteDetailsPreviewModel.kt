/*
 * Holds one route preview as immutable values with field-by-field equality, hashing and text
 * output. The top type carries the shared route fields, and nested types carry each amenity,
 * photo, bike-only part and hike-only part. Each nested type compares, hashes and prints only its
 * own fields, and the top-level methods reach into them through list and object equality. Every
 * equals here checks the same fields that its hashCode mixes, which keeps equal objects at equal
 * hash codes, as hash-based collections require.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Point
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * Only __typename, id and photos are non-null; onBikeRoute and onHikeRoute are separate nullable
 * parts, and nothing here keeps both from being set or both from being null.
 */
class RouteDetailsPreviewModel(
  val __typename: String,
  val id: kotlin.String,
  val amenities: List<RouteDetailsPreviewModel.Amenity>?,
  val elevationGain: kotlin.Double?,
  val extent: Any?,
  val identifiers: List<kotlin.String>?,
  val length: kotlin.Double?,
  val location: Point?,
  val name: kotlin.String?,
  val photos: List<RouteDetailsPreviewModel.Photo>,
  val promotionReasons: List<RoutePromotionReason>?,
  val onBikeRoute: RouteDetailsPreviewModel.OnBikeRoute?,
  val onHikeRoute: RouteDetailsPreviewModel.OnHikeRoute?,
) : Fragment.Data {
  /**
   * Kotlin classes are final by default, so the is-check admits only this exact class; lists then
   * match element by element in order, and comparing the Doubles as objects also keeps 0.0 and
   * -0.0 unequal.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is RouteDetailsPreviewModel) return false
    val o = other
    // Doubles are compared as objects, so NaN equals NaN
    return __typename == o.__typename &&
      id == o.id &&
      amenities == o.amenities &&
      (elevationGain as Any?) == (o.elevationGain as Any?) &&
      extent == o.extent &&
      identifiers == o.identifiers &&
      (length as Any?) == (o.length as Any?) &&
      location == o.location &&
      name == o.name &&
      photos == o.photos &&
      promotionReasons == o.promotionReasons &&
      onBikeRoute == o.onBikeRoute &&
      onHikeRoute == o.onHikeRoute
  }

  /**
   * Starts from the hash of __typename, then for each later field multiplies by 31 and adds that
   * field's hash, wrapping on Int overflow; a null field adds 0 through Kotlin's nullable
   * hashCode.
   */
  override fun hashCode(): kotlin.Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + id.hashCode()
      __result = 31 * __result + amenities.hashCode()
      // The boxed Double hash agrees with the object comparison in equals: NaN always hashes
      // alike, while 0.0 and -0.0 hash differently.
      __result = 31 * __result + elevationGain.hashCode()
      __result = 31 * __result + extent.hashCode()
      __result = 31 * __result + identifiers.hashCode()
      __result = 31 * __result + length.hashCode()
      __result = 31 * __result + location.hashCode()
      __result = 31 * __result + name.hashCode()
      __result = 31 * __result + photos.hashCode()
      __result = 31 * __result + promotionReasons.hashCode()
      __result = 31 * __result + onBikeRoute.hashCode()
      __result = 31 * __result + onHikeRoute.hashCode()
    return __result
  }

  /**
   * Each field prints through its own toString, so nested parts and lists expand inline and nulls
   * print as null.
   */
  override fun toString(): kotlin.String =
      "RouteDetailsPreviewModel(__typename=$__typename, id=$id, amenities=$amenities, elevationGain=$elevationGain, extent=$extent, identifiers=$identifiers, length=$length, location=$location, name=$name, photos=$photos, promotionReasons=$promotionReasons, onBikeRoute=$onBikeRoute, onHikeRoute=$onHikeRoute)"

  /**
   * With a null name the hash is 31 * __typename.hashCode() + 0.
   */
  class Amenity(
    val __typename: kotlin.String,
    val name: kotlin.String?,
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Amenity) return false
      val o = other
      return __typename == o.__typename &&
        name == o.name
    }

    override fun hashCode(): kotlin.Int {
        var __result = __typename.hashCode()
        __result = 31 * __result + name.hashCode()
      return __result
    }

    override fun toString(): kotlin.String =
        "Amenity(__typename=$__typename, name=$name)"
  }

  /**
   * Apart from __typename, equality and hashing defer to the wrapped BackcountryPhotoModel's own
   * equals and hashCode.
   */
  class Photo(
    val __typename: kotlin.String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Photo) return false
      val o = other
      return __typename == o.__typename &&
        backcountryPhotoModel == o.backcountryPhotoModel
    }

    override fun hashCode(): kotlin.Int {
        var __result = __typename.hashCode()
        __result = 31 * __result + backcountryPhotoModel.hashCode()
      return __result
    }

    override fun toString(): kotlin.String =
        "Photo(__typename=$__typename, backcountryPhotoModel=$backcountryPhotoModel)"
  }

  /**
   * Carries no __typename, so two values match on id, bikeDifficulty and richPlace alone.
   */
  class OnBikeRoute(
    val id: kotlin.String,
    val bikeDifficulty: BikeRouteDifficultyRating?,
    val richPlace: RouteDetailsPreviewModel.RichPlace?,
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is OnBikeRoute) return false
      val o = other
      return id == o.id &&
        bikeDifficulty == o.bikeDifficulty &&
        richPlace == o.richPlace
    }

    override fun hashCode(): kotlin.Int {
        var __result = id.hashCode()
        __result = 31 * __result + bikeDifficulty.hashCode()
        __result = 31 * __result + richPlace.hashCode()
      return __result
    }

    override fun toString(): kotlin.String =
        "OnBikeRoute(id=$id, bikeDifficulty=$bikeDifficulty, richPlace=$richPlace)"
  }

  /**
   * Has the same fields as RichPlace1, but each equals tests its own class, so a RichPlace never
   * equals a RichPlace1 that holds the same values.
   */
  class RichPlace(
    val __typename: kotlin.String,
    val id: kotlin.String,
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is RichPlace) return false
      val o = other
      return __typename == o.__typename &&
        id == o.id
    }

    override fun hashCode(): kotlin.Int {
        var __result = __typename.hashCode()
        __result = 31 * __result + id.hashCode()
      return __result
    }

    override fun toString(): kotlin.String =
        "RichPlace(__typename=$__typename, id=$id)"
  }

  /**
   * Mirrors OnBikeRoute with hikeDifficulty and points at RichPlace1, so a bike part never equals
   * a hike part.
   */
  class OnHikeRoute(
    val id: kotlin.String,
    val hikeDifficulty: HikeRouteDifficultyRating?,
    val richPlace: RouteDetailsPreviewModel.RichPlace1?,
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is OnHikeRoute) return false
      val o = other
      return id == o.id &&
        hikeDifficulty == o.hikeDifficulty &&
        richPlace == o.richPlace
    }

    override fun hashCode(): kotlin.Int {
        var __result = id.hashCode()
        __result = 31 * __result + hikeDifficulty.hashCode()
        __result = 31 * __result + richPlace.hashCode()
      return __result
    }

    override fun toString(): kotlin.String =
        "OnHikeRoute(id=$id, hikeDifficulty=$hikeDifficulty, richPlace=$richPlace)"
  }

  class RichPlace1(
    val __typename: kotlin.String,
    val id: kotlin.String,
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is RichPlace1) return false
      val o = other
      return __typename == o.__typename &&
        id == o.id
    }

    /**
     * Gives 31 * __typename.hashCode() + id.hashCode(), the same formula RichPlace uses, so values
     * of the two types can hash alike while never comparing equal.
     */
    override fun hashCode(): kotlin.Int {
        var __result = __typename.hashCode()
        __result = 31 * __result + id.hashCode()
      return __result
    }

    override fun toString(): kotlin.String =
        "RichPlace1(__typename=$__typename, id=$id)"
  }
}
