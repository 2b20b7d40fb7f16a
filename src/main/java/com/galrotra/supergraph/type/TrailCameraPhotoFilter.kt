/*
 * Input object for filtering trail camera photos; fields left as Optional.Absent are omitted from
 * the request.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import java.time.ZonedDateTime

data class TrailCameraPhotoFilter(
	val trailCameraIds: Optional<List<String>> = Optional.Absent,
	val capturedBefore: Optional<Any?> = Optional.Absent,
	val capturedAfter: Optional<Any?> = Optional.Absent,
	val uploadedBefore: Optional<ZonedDateTime> = Optional.Absent,
	val uploadedAfter: Optional<ZonedDateTime> = Optional.Absent,
	val taggedAs: Optional<TagFilter> = Optional.Absent
)
