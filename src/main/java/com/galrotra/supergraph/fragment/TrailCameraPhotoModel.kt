package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import java.time.ZonedDateTime

/**
 * One trail camera photo: where its image is, when it was captured (camera local time, as sent)
 * and uploaded, the camera that took it and its tags. Only __typename and id are required.
 */
data class TrailCameraPhotoModel(
  val __typename: String,
  val id: String,
  val contentUrl: String?,
  val capturedAtLocal: Any?,
  val trailCamera: TrailCamera?,
  val uploadedAt: ZonedDateTime?,
  val tags: List<Tag?>?,
) : Fragment.Data {
  data class TrailCamera(
    val __typename: String,
    val id: String,
  )

  data class Tag(
    val __typename: String,
    val tag: String?,
  )
}
