package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Absent optionals are left out; their types are non-null, so an explicit null cannot be sent.
 */
data class ReportPhotoInput(
  /**
   * The URL of the photo.
   */
  val url: String,
  /**
   * An optional location for the photo.
   */
  val location: Optional<PointInput> = Optional.Absent,
  /**
   * The order of this photo in the list of photos on the Report.
   */
  val order: Optional<Int> = Optional.Absent,
  /**
   * The ID of some other entity that is related to this photo.
   */
  val entityId: Optional<String> = Optional.Absent,
  val publicId: Optional<String> = Optional.Absent,
)
