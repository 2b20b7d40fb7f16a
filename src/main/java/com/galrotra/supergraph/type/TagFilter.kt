package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Filter to use when querying for a list of tags.
 */
class TagFilter(
  val include: Optional<List<TrailCameraPhotoTags?>?> = Optional.Absent,
) {
  /**
   * Both the list and its elements may be null, and equality depends on include alone.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TagFilter) return false

    if (include != other.include) return false

    return true
  }

  override fun hashCode(): Int = include.hashCode()

  override fun toString(): String = "TagFilter(include=$include)"
}
