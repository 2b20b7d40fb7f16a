/*
 * Defines the GraphQL mutation that leaves a location-tracker session for a
 * LocationTrackerLeaveSessionInput. The client writes the input through serializeVariables as the
 * required $input variable and sends the mutation. It then decodes the reply through adapter()
 * into Data. The reply carries the same LocationTrackerBodyFragment as the session queries, so
 * callers get the success flag, session and context back from the leave call.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LocationTrackerLeaveSessionMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.LocationTrackerLeaveSessionMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.selections.LocationTrackerLeaveSessionMutationSelections
import com.galrotra.supergraph.type.LocationTrackerLeaveSessionInput

data class LocationTrackerLeaveSessionMutation(
  val input: LocationTrackerLeaveSessionInput
) : Mutation<LocationTrackerLeaveSessionMutation.Data> {
  /**
   * Fixed identifier that Apollo can send instead of the mutation text for persisted operations.
   * It must stay paired with OPERATION_DOCUMENT.
   */
  override fun id(): String = "87b539b6d5b66a0911832274a4c3409f9a70c9b3592b76e196060ad2ab17dc67"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must match the name after the mutation keyword in OPERATION_DOCUMENT.
   */
  override fun name(): String = "LocationTrackerLeaveSession"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The variables adapter writes this instance's input field; withDefaultValues is forwarded as
    // given.
    LocationTrackerLeaveSessionMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads the reply's data as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      LocationTrackerLeaveSessionMutation_ResponseAdapter.Data.obj()

  /**
   * Uses the schema's Mutation type rather than Query as the root type, so Apollo maps the
   * selections against mutation fields when it writes the result to its cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.galrotra.supergraph.type.Mutation.type
      )
      .selections(LocationTrackerLeaveSessionMutationSelections.__root)
      .build()

  /**
   * The leave result is non-null, so a reply without locationTrackerLeaveSession fails to decode
   * instead of producing null.
   */
  data class Data(
    val locationTrackerLeaveSession: LocationTrackerLeaveSession
  ) : Mutation.Data

  /**
   * Keeps the concrete __typename with the body fields read into LocationTrackerBodyFragment from
   * the same object.
   */
  data class LocationTrackerLeaveSession(
    val __typename: String,
    val locationTrackerBodyFragment: LocationTrackerBodyFragment
  )

  companion object {
    /**
     * Computed by a getter with no backing field. After the mutation it defines each fragment
     * reachable from LocationTrackerBodyFragment, because GraphQL rejects spreads of undefined
     * fragments. \$ keeps $input from being a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LocationTrackerLeaveSession(\$input: LocationTrackerLeaveSessionInput!) { locationTrackerLeaveSession(input: \$input) { __typename ...LocationTrackerBodyFragment } }  fragment LocationTrackerEntityFragment on LocationTrackerEntity { __typename type id }  fragment LocationTrackerCoordinateFragment on LocationTrackerCoordinate { __typename lat long elevation accuracy }  fragment LocationTrackerOrientationFragment on LocationTrackerOrientation { __typename rotation accuracy }  fragment LocationTrackerVelocityFragment on LocationTrackerVelocity { __typename speed accuracy }  fragment LocationTrackerLocationFragment on LocationTrackerLocation { __typename entity { __typename ...LocationTrackerEntityFragment } coordinates { __typename ...LocationTrackerCoordinateFragment } orientation { __typename ...LocationTrackerOrientationFragment } velocity { __typename ...LocationTrackerVelocityFragment } observedAt }  fragment LocationTrackerSessionMemberFragment on LocationTrackerSessionMember { __typename accountId deviceId joinDate exitDate mostRecentUpdate pollingFrequency uploadFrequency isActive location { __typename ...LocationTrackerLocationFragment } profile { __typename name avatar } }  fragment LocationTrackerSessionFragment on LocationTrackerSession { __typename id startDate endDate pollingFrequency uploadFrequency maxActiveUsers members { __typename ...LocationTrackerSessionMemberFragment } permissions }  fragment LocationTrackerResponseContextFragment on LocationTrackerResponseContext { __typename consistencyToken }  fragment LocationTrackerBodyFragment on LocationTrackerBody { __typename success session { __typename ...LocationTrackerSessionFragment } context { __typename ...LocationTrackerResponseContextFragment } }"
  }
}
