/*
 * Holds a location tracker response's fields. Session and Context each carry their own __typename
 * alongside the embedded fragment data.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class LocationTrackerBodyFragment(
  val `__typename`: String,
  val success: Boolean?,
  val session: Session?,
  val context: Context?,
) : Fragment.Data {
  
  data class Session(
    val `__typename`: String,
    val locationTrackerSessionFragment: LocationTrackerSessionFragment,
  )
  
  data class Context(
    val `__typename`: String,
    val locationTrackerResponseContextFragment: LocationTrackerResponseContextFragment,
  )
  
}
