/*
 * Holds a location tracker session as read from the response, where only __typename and id are
 * non-null, and wraps each member as its __typename plus the member fragment.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.LocationTrackerPermission
import java.time.ZonedDateTime

data class LocationTrackerSessionFragment(
  val __typename: String,
  val id: String,
  val startDate: ZonedDateTime?,
  val endDate: ZonedDateTime?,
  val pollingFrequency: Int?,
  val uploadFrequency: Int?,
  val maxActiveUsers: Int?,
  val members: List<Member?>?,
  val permissions: List<LocationTrackerPermission?>?,
) : Fragment.Data {
  data class Member(
    val __typename: String,
    val locationTrackerSessionMemberFragment: LocationTrackerSessionMemberFragment,
  )
}
