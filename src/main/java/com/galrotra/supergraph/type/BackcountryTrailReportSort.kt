/*
 * Wraps one optional sort direction for report observation time as an Apollo GraphQL input;
 * leaving it Absent omits the field.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

class BackcountryTrailReportSort(
  val observedAt: Optional<SortDirection?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BackcountryTrailReportSort) return false
    if (observedAt != other.observedAt) return false
    return true
  }

  /**
   * The hash is just the wrapped Optional's hash, which matches the single-field equals.
   */
  override fun hashCode(): Int = observedAt.hashCode()

  override fun toString(): String = "BackcountryTrailReportSort(observedAt=$observedAt)"
}
