/*
 * Holds an immutable set of optional criteria for matching fish types, with equals, hashCode and
 * toString based on the values of all eleven fields. Each criterion is an Apollo Optional, so a
 * field that was never set stays Absent and can be told apart from one given a value. The parents
 * field nests another FishTypeFilter, so equality and hashing recurse through that chain.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

class FishTypeFilter(
  val parents: Optional<FishTypeFilter> = Optional.Absent,
  val slug: Optional<StringFilter> = Optional.Absent,
  subtypeOf: Optional<List<String>> = Optional.Absent,
  val q: Optional<String> = Optional.Absent,
  val name: Optional<StringFilter> = Optional.Absent,
  val sameAs: Optional<StringsFilter> = Optional.Absent,
  val identifiers: Optional<StringsFilter> = Optional.Absent,
  typenames: Optional<List<String>> = Optional.Absent,
  val id: Optional<String> = Optional.Absent,
  val `null`: Optional<Boolean> = Optional.Absent,
  statuses: Optional<List<Status>> = Optional.Absent,
) {
  /**
   * subtypeOf, typenames and statuses come in as plain parameters and are assigned once in init,
   * which leaves them read-only like the constructor vals.
   */
  val subtypeOf: Optional<List<String>>

  val typenames: Optional<List<String>>

  val statuses: Optional<List<Status>>

  init {
    this.subtypeOf = subtypeOf
    this.typenames = typenames
    this.statuses = statuses
  }

  /**
   * Compares the same eleven fields that hashCode mixes, so equal filters always get equal hashes;
   * the identity check is only a shortcut.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FishTypeFilter) return false

    if (parents != other.parents) return false
    if (slug != other.slug) return false
    if (subtypeOf != other.subtypeOf) return false
    if (q != other.q) return false
    if (name != other.name) return false
    if (sameAs != other.sameAs) return false
    if (identifiers != other.identifiers) return false
    if (typenames != other.typenames) return false
    if (id != other.id) return false
    // The backticks are needed because null is a Kotlin keyword, used here as a field name.
    if (this.`null` != other.`null`) return false
    if (statuses != other.statuses) return false

    return true
  }

  /**
   * Folds each field's hash as result = 31 * result + h in declaration order, so swapping the
   * values of two fields changes the result. Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + parents.hashCode()
    result = 31 * result + slug.hashCode()
    result = 31 * result + subtypeOf.hashCode()
    result = 31 * result + q.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + sameAs.hashCode()
    result = 31 * result + identifiers.hashCode()
    result = 31 * result + typenames.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + this.`null`.hashCode()
    result = 31 * result + statuses.hashCode()
    return result
  }

  override fun toString(): String =
    "FishTypeFilter(parents=$parents, slug=$slug, subtypeOf=$subtypeOf, q=$q, name=$name, sameAs=$sameAs, identifiers=$identifiers, typenames=$typenames, id=$id, null=${`null`}, statuses=$statuses)"
}
