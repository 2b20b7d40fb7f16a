/*
 * Filter on trail camera photos by capture time, upload time and tag, with capture bounds as
 * untyped values and upload bounds as ZonedDateTime, and each field sent only once it is no longer
 * Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import java.time.ZonedDateTime

data class SingleTrailCameraPhotoFilter(
  val capturedBefore: Optional<Any?> = Optional.Absent,
  val capturedAfter: Optional<Any?> = Optional.Absent,
  val uploadedBefore: Optional<ZonedDateTime?> = Optional.Absent,
  val uploadedAfter: Optional<ZonedDateTime?> = Optional.Absent,
  val taggedAs: Optional<TagFilter?> = Optional.Absent
)
