/*
 * Holds three conditions on string-list fields as Optionals and compares them field by field, so
 * two filters built from the same values are equal and hash alike.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Supports filtering on specific strings field data.
 */
class StringsFilter(
  val contains: Optional<String?> = Optional.Absent,
  val intersects: Optional<List<String>?> = Optional.Absent,
  val within: Optional<List<String>> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StringsFilter) return false

    // Optional.Present(null) and Absent are distinct values, so a filter with contains set to null
    // does not equal one that leaves it unset.
    if (contains != other.contains) return false
    if (intersects != other.intersects) return false
    if (within != other.within) return false

    return true
  }

  override fun hashCode(): Int {
    var result = contains.hashCode()
    result = 31 * result + intersects.hashCode()
    result = 31 * result + within.hashCode()
    return result
  }

  override fun toString(): String =
      "StringsFilter(contains=$contains, intersects=$intersects, within=$within)"
}
