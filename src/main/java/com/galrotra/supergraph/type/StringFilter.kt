/*
 * Carries string match conditions as Optional values, where Absent means the condition is not set.
 * It gives the class value equality over all four fields.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Supports filtering on specific string field data.
 */
class StringFilter(
  val eq: Optional<String> = Optional.Absent,
  val neq: Optional<String> = Optional.Absent,
  val `in`: Optional<List<String?>?> = Optional.Absent,
  val prefix: Optional<String> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StringFilter) return false

    if (eq != other.eq) return false
    if (neq != other.neq) return false
    // `in` is backtick-quoted because in is a Kotlin keyword; both the list and its items may be
    // null.
    if (`in` != other.`in`) return false
    if (prefix != other.prefix) return false

    return true
  }

  /**
   * Folds the fields with the 31 multiplier in field order, so filters that are equal under equals
   * also hash alike.
   */
  override fun hashCode(): Int {
    var result = eq.hashCode()
    result = 31 * result + neq.hashCode()
    result = 31 * result + `in`.hashCode()
    result = 31 * result + prefix.hashCode()
    return result
  }

  override fun toString(): String =
      "StringFilter(eq=$eq, neq=$neq, in=${`in`}, prefix=$prefix)"
}
