/*
 * Holds an immutable set of optional criteria for matching fishing areas and gives it equals,
 * hashCode and toString based on the values of all sixteen fields. The criteria include one nested
 * FishTypeFilter per season plus location, geometry and text filters. Most criteria have nullable
 * inner types, so each can be Absent, present with a value, or present with null, and those three
 * states compare unequal.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

class FishingAreaFilter(
  val fishTypes: Optional<FishTypeFilter?> = Optional.Absent,
  val springFish: Optional<FishTypeFilter?> = Optional.Absent,
  val summerFish: Optional<FishTypeFilter?> = Optional.Absent,
  val fallFish: Optional<FishTypeFilter?> = Optional.Absent,
  val winterFish: Optional<FishTypeFilter?> = Optional.Absent,
  val location: Optional<LocationFilter?> = Optional.Absent,
  val geometry: Optional<GeometryFilter?> = Optional.Absent,
  val locationError: Optional<SpatialErrorFilter?> = Optional.Absent,
  val q: Optional<String?> = Optional.Absent,
  val name: Optional<StringFilter?> = Optional.Absent,
  val sameAs: Optional<StringsFilter?> = Optional.Absent,
  val identifiers: Optional<StringsFilter?> = Optional.Absent,
  typenames: Optional<List<String>?> = Optional.Absent,
  val id: Optional<String> = Optional.Absent,
  val `null`: Optional<Boolean> = Optional.Absent,
  statuses: Optional<List<Status>> = Optional.Absent,
) {
  /**
   * Unlike in FishTypeFilter, typenames here allows a present null list. statuses, id and `null`
   * only allow Absent or a non-null value.
   */
  val typenames: Optional<List<String>?>

  val statuses: Optional<List<Status>>

  init {
    this.typenames = typenames
    this.statuses = statuses
  }

  /**
   * Checks the same sixteen fields, in the same order, that hashCode folds, so equal filters keep
   * equal hashes. Nested seasonal filters compare through FishTypeFilter.equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FishingAreaFilter) return false

    if (fishTypes != other.fishTypes) return false
    if (springFish != other.springFish) return false
    if (summerFish != other.summerFish) return false
    if (fallFish != other.fallFish) return false
    if (winterFish != other.winterFish) return false
    if (location != other.location) return false
    if (geometry != other.geometry) return false
    if (locationError != other.locationError) return false
    if (q != other.q) return false
    if (name != other.name) return false
    if (sameAs != other.sameAs) return false
    if (identifiers != other.identifiers) return false
    if (typenames != other.typenames) return false
    if (id != other.id) return false
    if (`null` != other.`null`) return false
    if (statuses != other.statuses) return false

    return true
  }

  /**
   * Starts at 0 and applies result = 31 * result + h for each field. For example, if fishTypes
   * hashed to 5, result would be 5 after that step, then 155 plus the hash of springFish.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + fishTypes.hashCode()
    result = 31 * result + springFish.hashCode()
    result = 31 * result + summerFish.hashCode()
    result = 31 * result + fallFish.hashCode()
    result = 31 * result + winterFish.hashCode()
    result = 31 * result + location.hashCode()
    result = 31 * result + geometry.hashCode()
    result = 31 * result + locationError.hashCode()
    result = 31 * result + q.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + sameAs.hashCode()
    result = 31 * result + identifiers.hashCode()
    result = 31 * result + typenames.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + `null`.hashCode()
    result = 31 * result + statuses.hashCode()
    return result
  }

  /**
   * Lists all sixteen fields. The `null` field goes through a braced template because its name
   * needs backticks.
   */
  override fun toString(): String =
    "FishingAreaFilter(fishTypes=$fishTypes, springFish=$springFish, summerFish=$summerFish, fallFish=$fallFish, winterFish=$winterFish, location=$location, geometry=$geometry, locationError=$locationError, q=$q, name=$name, sameAs=$sameAs, identifiers=$identifiers, typenames=$typenames, id=$id, null=${`null`}, statuses=$statuses)"
}
