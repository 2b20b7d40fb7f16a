/*
 * Sort input for photos; leaving timestampSort Absent omits it from the request.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class TrailCameraPhotoSort(
	val timestampSort: Optional<TrailCameraPhotosTimestampSortOption> = Optional.Absent
)
