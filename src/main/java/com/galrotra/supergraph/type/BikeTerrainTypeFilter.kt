/*
 * Holds the optional arguments of a filter for bike terrain types as an immutable value. Every
 * field starts as Optional.Absent, so only the fields a caller sets are Present. Equality, hashing
 * and the text form all walk the same eleven fields in declaration order. Because parents nests
 * another filter of this class, each of the three recurses into it.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * These are the filters available on the BikeTerrainType object type.
 */
class BikeTerrainTypeFilter(
  val parents: Optional<BikeTerrainTypeFilter> = Optional.Absent,
  val slug: Optional<StringFilter> = Optional.Absent,
  val subtypeOf: Optional<List<String>> = Optional.Absent,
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
   * Absent and Present are different values, so a field left unset never equals one set
   * explicitly, even when that one is Present(null).
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BikeTerrainTypeFilter) return false
    if (parents != other.parents) return false
    if (slug != other.slug) return false
    if (subtypeOf != other.subtypeOf) return false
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
    // Each step is result = 31 * result + next field hash; with two fields hashing to 2 and 5 this
    // gives 31 * 2 + 5 = 67, and larger values wrap around in Int without error.
    var result = parents.hashCode()
    result = 31 * result + slug.hashCode()
    result = 31 * result + subtypeOf.hashCode()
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
      "BikeTerrainTypeFilter(parents=$parents, slug=$slug, subtypeOf=$subtypeOf, q=$q, name=$name, sameAs=$sameAs, identifiers=$identifiers, typenames=$typenames, id=$id, null=${`null`}, statuses=$statuses)"
}
