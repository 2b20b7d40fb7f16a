package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Represents a photo associated with a ride
 */
data class PhotoInput(
  /**
   * Photo id. Optional.
   */
  val id: Optional<Any?> = Optional.Absent,
  /**
   * Photo order to determine the position of this photo
   */
  val order: Int,
  /**
   * Url where the photo is located
   */
  val url: String,
  /**
   * Photo public id. Optional.
   */
  val publicId: Optional<String?> = Optional.Absent,
)
