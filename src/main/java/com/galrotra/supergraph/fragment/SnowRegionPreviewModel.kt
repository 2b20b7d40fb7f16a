/*
 * Holds one snow region's preview data as an Apollo GraphQL fragment result. The nested value
 * classes cover avalanche forecasts, telemetry sites, and guides with cover photos. Each class
 * overrides equals, hashCode and toString over every constructor property, in declared order. The
 * outer overrides rely on the nested overrides and on list equality, so two models match only when
 * every nested entry matches in the same order. Nothing is mutated after construction.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Point

/**
 * guides is the only non-nullable list, so it always feeds equality and hashing directly. The two
 * nullable lists match only when both are null, or when both hold equal elements in the same
 * order.
 */
class SnowRegionPreviewModel(
  val __typename: String,
  val id: String,
  val name: String?,
  val location: Point?,
  val avalancheForecasts: List<AvalancheForecast>?,
  val snowTelemetrySites: List<SnowTelemetrySite>?,
  val guides: List<Guide>
) : Fragment.Data {
  class AvalancheForecast(
    val __typename: String,
    /**
     * The danger rating associated with the forecast
     */
    val dangerRating: Int?,
    /**
     * The forecast id as a string
     */
    val id: String
  ) {
    /**
     * Fields are checked in declared order and the first mismatch returns false; a null
     * dangerRating equals only another null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AvalancheForecast) return false

      if (__typename != other.__typename) return false
      if (dangerRating != other.dangerRating) return false
      if (id != other.id) return false

      return true
    }

    /**
     * Standard 31-multiplier fold: with dangerRating null its term is 0, so the result is 31 * (31
     * * h(__typename)) + h(id).
     */
    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + (dangerRating?.hashCode() ?: 0)
      __result = 31 * __result + id.hashCode()
      return __result
    }

    override fun toString(): String {
      return "AvalancheForecast(__typename=$__typename, dangerRating=$dangerRating, id=$id)"
    }
  }

  class CoverPhoto(
    val __typename: String,
    val contentUrl: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CoverPhoto) return false

      if (__typename != other.__typename) return false
      if (contentUrl != other.contentUrl) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + (contentUrl?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String {
      return "CoverPhoto(__typename=$__typename, contentUrl=$contentUrl)"
    }
  }

  class Guide(
    val __typename: String,
    val coverPhoto: CoverPhoto?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Guide) return false

      if (__typename != other.__typename) return false
      // Uses CoverPhoto.equals, so guides holding distinct but field-equal cover photos compare
      // equal.
      if (coverPhoto != other.coverPhoto) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + (coverPhoto?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String {
      return "Guide(__typename=$__typename, coverPhoto=$coverPhoto)"
    }
  }

  class SnowTelemetrySite(
    val __typename: String,
    val id: String,
    val snowTelemetrySitePreviewModel: SnowTelemetrySitePreviewModel
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SnowTelemetrySite) return false

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      // Equality here goes only as deep as SnowTelemetrySitePreviewModel's own equals.
      if (snowTelemetrySitePreviewModel != other.snowTelemetrySitePreviewModel) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + id.hashCode()
      __result = 31 * __result + snowTelemetrySitePreviewModel.hashCode()
      return __result
    }

    override fun toString(): String {
      return "SnowTelemetrySite(__typename=$__typename, id=$id, snowTelemetrySitePreviewModel=$snowTelemetrySitePreviewModel)"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SnowRegionPreviewModel) return false

    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (location != other.location) return false
    // List equality is element-wise through the nested overrides and order-sensitive, so reordered
    // forecasts make two models unequal.
    if (avalancheForecasts != other.avalancheForecasts) return false
    if (snowTelemetrySites != other.snowTelemetrySites) return false
    if (guides != other.guides) return false

    return true
  }

  override fun hashCode(): Int {
    var __result = __typename.hashCode()
    __result = 31 * __result + id.hashCode()
    __result = 31 * __result + (name?.hashCode() ?: 0)
    // Null fields add 0. With name, location and both lists null and guides empty, the result is
    // 31^5 * (31 * h(__typename) + h(id)) + 1, because an empty list hashes to 1.
    __result = 31 * __result + (location?.hashCode() ?: 0)
    __result = 31 * __result + (avalancheForecasts?.hashCode() ?: 0)
    __result = 31 * __result + (snowTelemetrySites?.hashCode() ?: 0)
    __result = 31 * __result + guides.hashCode()
    return __result
  }

  override fun toString(): String {
    // Nested lists and objects print through their own toString overrides, so every level appears
    // in the string.
    return "SnowRegionPreviewModel(__typename=$__typename, id=$id, name=$name, location=$location, avalancheForecasts=$avalancheForecasts, snowTelemetrySites=$snowTelemetrySites, guides=$guides)"
  }
}
