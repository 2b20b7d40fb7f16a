/*
 * Describes one member of a tracker session: account and device ids, join, exit and update times,
 * frequencies, an active flag, a location list and a profile. The location list is read through
 * __location, which embeds LocationTrackerLocationFragmentSelections.__root, while the profile
 * uses the local __profile list. The session fragment embeds this __root for each of its members.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.LocationTrackerLocationFragmentSelections
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Profile
import com.galrotra.supergraph.type.Time

object LocationTrackerSessionMemberFragmentSelections {
  /**
   * location is declared as a nullable list of GeoJSONPoint. Each entry gets the location
   * fragment's fields only when its __typename is LocationTrackerLocation.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerLocation",
      possibleTypes = listOf("LocationTrackerLocation")
    ).selections(LocationTrackerLocationFragmentSelections.__root).build()
  )

  /**
   * The profile selects a nullable name and a nullable avatar, both plain strings.
   */
  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Every field except __typename is nullable, including deviceId and the list-valued location, so
   * a member can match with only its __typename present.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accountId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deviceId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "joinDate",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "exitDate",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "mostRecentUpdate",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "pollingFrequency",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "uploadFrequency",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isActive",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type.list()
    ).selections(__location).build(),
    CompiledField.Builder(
      name = "profile",
      type = Profile.type
    ).selections(__profile).build()
  )
}
