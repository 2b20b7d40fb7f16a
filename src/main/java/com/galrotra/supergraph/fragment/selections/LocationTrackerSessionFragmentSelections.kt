/*
 * Describes a location tracker session: its id, start and end times, frequency and capacity
 * numbers, members and permissions. Each member is read through __members, which wraps
 * LocationTrackerSessionMemberFragmentSelections.__root in an inline fragment. Building __root
 * here therefore first initializes the member object and the location object it embeds. The body
 * fragment reaches this object through its session field.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.LocationTrackerSessionMemberFragmentSelections
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LocationTrackerPermission
import com.galrotra.supergraph.type.Member
import com.galrotra.supergraph.type.Time

object LocationTrackerSessionFragmentSelections {
  /**
   * Applied to each entry of members; the member fields are selected only when an entry's
   * __typename is LocationTrackerSessionMember.
   */
  private val __members: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerSessionMember",
      possibleTypes = listOf("LocationTrackerSessionMember")
    ).selections(LocationTrackerSessionMemberFragmentSelections.__root).build()
  )

  /**
   * Only __typename and id are non-null. members and permissions use list() without notNull(), so
   * both the list and each entry may be null; for example, [null] fits.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startDate",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "endDate",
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
      name = "maxActiveUsers",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "members",
      type = Member.type.list()
    ).selections(__members).build(),
    CompiledField.Builder(
      name = "permissions",
      type = LocationTrackerPermission.type.list()
    ).build()
  )
}
