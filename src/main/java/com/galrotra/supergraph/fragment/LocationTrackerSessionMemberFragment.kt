/*
 * Data holder for the fields one GraphQL fragment selects, filled by
 * LocationTrackerSessionMemberFragmentImpl_ResponseAdapter. Every field except __typename is
 * nullable, and both the location list and each of its entries may be null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import java.time.ZonedDateTime

data class LocationTrackerSessionMemberFragment(
  val __typename: String,
  val accountId: String?,
  val deviceId: String?,
  val joinDate: ZonedDateTime?,
  val exitDate: ZonedDateTime?,
  val mostRecentUpdate: ZonedDateTime?,
  val pollingFrequency: Int?,
  val uploadFrequency: Int?,
  val isActive: Boolean?,
  val location: List<Location?>?,
  val profile: Profile?,
) : Fragment.Data {
  data class Location(
    val __typename: String,
    val locationTrackerLocationFragment: LocationTrackerLocationFragment,
  )

  data class Profile(
    val __typename: String,
    val name: String?,
    val avatar: String?,
  )
}
