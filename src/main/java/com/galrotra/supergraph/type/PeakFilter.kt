/*
 * Carries the input values for filtering peaks, one Optional per criterion, so a caller sets only
 * the criteria it needs and leaves the rest Absent. Equality, hashing and the text form all walk
 * the same twelve fields in declaration order, so two filters built from the same values compare
 * equal and hash alike.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Defaulting each parameter to Optional.Absent keeps an omitted criterion distinct from one given
 * explicitly as Optional.Present(null).
 */
@Suppress("NAME_SHADOWING")
class PeakFilter(
  location: Optional<LocationFilter> = Optional.Absent,
  geometry: Optional<GeometryFilter> = Optional.Absent,
  locationError: Optional<SpatialErrorFilter> = Optional.Absent,
  q: Optional<String> = Optional.Absent,
  name: Optional<StringFilter> = Optional.Absent,
  sameAs: Optional<StringsFilter> = Optional.Absent,
  identifiers: Optional<StringsFilter> = Optional.Absent,
  typenames: Optional<List<String>> = Optional.Absent,
  id: Optional<String> = Optional.Absent,
  `null`: Optional<Boolean> = Optional.Absent,
  statuses: Optional<List<Status>> = Optional.Absent,
  elevation: Optional<FloatFilter> = Optional.Absent
) {
  val location: Optional<LocationFilter> = location

  val geometry: Optional<GeometryFilter> = geometry

  val locationError: Optional<SpatialErrorFilter> = locationError

  val q: Optional<String> = q

  val name: Optional<StringFilter> = name

  val sameAs: Optional<StringsFilter> = sameAs

  val identifiers: Optional<StringsFilter> = identifiers

  val typenames: Optional<List<String>> = typenames

  val id: Optional<String> = id

  /**
   * Backticks are required because null is a Kotlin keyword; the field is a criterion like the
   * others.
   */
  val `null`: Optional<Boolean> = `null`

  val statuses: Optional<List<Status>> = statuses

  val elevation: Optional<FloatFilter> = elevation

  /**
   * Checks identity, then type, then each field in turn, returning false at the first mismatch;
   * for example, a filter with q Absent and one with q Present(null) are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is PeakFilter) {
      return false
    }
    if (location != other.location) {
      return false
    }
    if (geometry != other.geometry) {
      return false
    }
    if (locationError != other.locationError) {
      return false
    }
    if (q != other.q) {
      return false
    }
    if (name != other.name) {
      return false
    }
    if (sameAs != other.sameAs) {
      return false
    }
    if (identifiers != other.identifiers) {
      return false
    }
    if (typenames != other.typenames) {
      return false
    }
    if (id != other.id) {
      return false
    }
    if (`null` != other.`null`) {
      return false
    }
    if (statuses != other.statuses) {
      return false
    }
    if (elevation != other.elevation) {
      return false
    }
    return true
  }

  /**
   * Folds the field hashes with multiplier 31, so field order changes the result; a field added to
   * equals must be added here too, or equal filters could hash differently.
   */
  override fun hashCode(): Int {
    var result = location.hashCode()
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
    result = 31 * result + elevation.hashCode()
    return result
  }

  /**
   * Each field is copied to a local first; `null` is read through this and wrapped in braces so
   * the template picks up the backticked name.
   */
  override fun toString(): String {
    val location = location
    val geometry = geometry
    val locationError = locationError
    val q = q
    val name = name
    val sameAs = sameAs
    val identifiers = identifiers
    val typenames = typenames
    val id = id
    val `null` = this.`null`
    val statuses = statuses
    val elevation = elevation
    return "PeakFilter(location=$location, geometry=$geometry, locationError=$locationError, q=$q, name=$name, sameAs=$sameAs, identifiers=$identifiers, typenames=$typenames, id=$id, null=${`null`}, statuses=$statuses, elevation=$elevation)"
  }
}
