/*
 * Holds a short preview of a snow telemetry site: an id, an optional name, depth and last
 * observation time, and a required nested snow accumulation reading, as fragment data with
 * value-based equality. equals, hashCode and toString cover every constructor property, and the
 * nested SnowAccumulation class follows the same pattern.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

// @formatter:off
@Suppress(
  "SpellCheckingInspection",
  "Deprecation",
  "DoubleNegation",
  "KotlinRedundantDiagnosticSuppress",
  "UnnecessaryOptInAnnotation",
)
class SnowTelemetrySitePreviewModel(
  val __typename: String,
  val id: String,
  val name: String?,
  val snowDepth: Double?,
  val lastObservationAt: java.time.ZonedDateTime?,
  val snowAccumulation: SnowAccumulation,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SnowTelemetrySitePreviewModel) return false
    return __typename == other.__typename &&
        id == other.id &&
        name == other.name &&
        (snowDepth as Any?) == other.snowDepth &&
        lastObservationAt == other.lastObservationAt &&
        snowAccumulation == other.snowAccumulation
  }

  /**
   * Field hashes are combined by multiplying by 31 at each step, with 0 for a null field, over the
   * same fields that equals compares, so equal objects get equal hashes.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (snowDepth?.hashCode() ?: 0)
    result = 31 * result + (lastObservationAt?.hashCode() ?: 0)
    result = 31 * result + snowAccumulation.hashCode()
    return result
  }

  override fun toString(): String =
    "SnowTelemetrySitePreviewModel(__typename=$__typename," +
        " id=$id, name=$name, snowDepth=$snowDepth, lastObservationAt=$lastObservationAt," +
        " snowAccumulation=$snowAccumulation)"

  class SnowAccumulation(
    val __typename: String,
    val value: Double?,
    val status: com.galrotra.supergraph.type.SnowTelemetrySiteStatus,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SnowAccumulation) return false
      return __typename == other.__typename &&
          (value as Any?) == other.value &&
          status == other.status
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (value?.hashCode() ?: 0)
      result = 31 * result + status.hashCode()
      return result
    }

    override fun toString(): String = "SnowAccumulation(__typename=$__typename," +
        " value=$value, status=$status)"
  }
}
