/*
 * Holds the optional arguments of a Campground filter as an immutable value, with every field
 * defaulting to Optional.Absent. The and and or fields hold lists of further CampgroundFilter
 * values, so a filter forms a tree. Equality, hashing and toString each walk that tree by calling
 * the same method on every nested filter. All three visit the fourteen fields in declaration
 * order.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * These are the filters available on the Campground object type.
 */
class CampgroundFilter(
  val and: Optional<List<CampgroundFilter>> = Optional.Absent,
  val or: Optional<List<CampgroundFilter>> = Optional.Absent,
  val description: Optional<StringFilter> = Optional.Absent,
  val location: Optional<LocationFilter> = Optional.Absent,
  val geometry: Optional<GeometryFilter> = Optional.Absent,
  val locationError: Optional<SpatialErrorFilter> = Optional.Absent,
  val q: Optional<String> = Optional.Absent,
  val name: Optional<StringFilter> = Optional.Absent,
  val sameAs: Optional<StringsFilter> = Optional.Absent,
  val identifiers: Optional<StringsFilter> = Optional.Absent,
  val typenames: Optional<List<String>> = Optional.Absent,
  val id: Optional<String> = Optional.Absent,
  val `null`: Optional<Boolean> = Optional.Absent,
  val statuses: Optional<List<Status>> = Optional.Absent,
) {
  /**
   * Lists compare element by element in order, so and = [a, b] is not equal to and = [b, a], and a
   * field left Absent differs from one that is Present with an empty list.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CampgroundFilter) return false
    if (and != other.and) return false
    if (or != other.or) return false
    if (description != other.description) return false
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

  override fun hashCode(): Int {
    // Starts from the hash of and and folds in each later field as 31 * result + hash, wrapping in
    // Int. Equal filters always give equal results because every field compared in equals is
    // hashed here.
    var result = and.hashCode()
    result = 31 * result + or.hashCode()
    result = 31 * result + description.hashCode()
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

  override fun toString(): String =
      "CampgroundFilter(and=$and, or=$or, description=$description, location=$location, geometry=$geometry, locationError=$locationError, q=$q, name=$name, sameAs=$sameAs, identifiers=$identifiers, typenames=$typenames, id=$id, null=${`null`}, statuses=$statuses)"
}
