/*
 * Describes one GraphQL subscription for the Apollo Kotlin runtime. The single constructor
 * argument `input` becomes the `$input` variable: serializeVariables hands this instance to the
 * generated variables adapter, and adapter() turns each incoming event into Data. The runtime
 * reads document(), name() and id() to send the operation, and rootField() to walk the selection
 * tree. Each event holds one LocationTrackerSubscribeToSession wrapper whose content is parsed
 * into the shared LocationTrackerBodyFragment, so callers reach the session, its members and the
 * context through that fragment.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LocationTrackerSubscribeToSessionSubscription_ResponseAdapter
import com.galrotra.supergraph.adapter.LocationTrackerSubscribeToSessionSubscription_VariablesAdapter
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.selections.LocationTrackerSubscribeToSessionSubscriptionSelections
import com.galrotra.supergraph.type.LocationTrackerNewSubscriptionInput

/**
 * As a data class, two instances with equal input are equal and hash alike. input is required
 * because the document declares `$input` as non-null.
 */
data class LocationTrackerSubscribeToSessionSubscription(
  val input: LocationTrackerNewSubscriptionInput,
) : Subscription<LocationTrackerSubscribeToSessionSubscription.Data> {
  /**
   * Fixed identifier for this operation, returned unchanged for every instance regardless of
   * input.
   */
  override fun id(): String = "b27f0add068aea2adaeb6440ca6768b3678ce2d4f2a001a5327a0c4c84fd2085"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "locationTrackerSubscribeToSession"

  /**
   * Only the variables object is written here, and withDefaultValues is passed through unchanged
   * to the generated adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) =
      LocationTrackerSubscribeToSessionSubscription_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * obj() wraps the generated Data adapter so that it reads a whole JSON object. The expression
   * body builds a new wrapper on each call.
   */
  override fun adapter(): Adapter<Data> =
      LocationTrackerSubscribeToSessionSubscription_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Subscription type, and its children come from
   * the generated selections tree.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Subscription.type
  )
          .selections(LocationTrackerSubscribeToSessionSubscriptionSelections.__root)
          .build()

  data class Data(
    val locationTrackerSubscribeToSession: LocationTrackerSubscribeToSession,
  ) : Subscription.Data

  /**
   * Mirrors the document's selection, which is __typename plus one fragment spread. The response
   * adapter parses that spread into a nested LocationTrackerBodyFragment rather than into flat
   * fields.
   */
  data class LocationTrackerSubscribeToSession(
    val __typename: String,
    val locationTrackerBodyFragment: LocationTrackerBodyFragment,
  )

  companion object {
    /**
     * The getter returns the operation followed by every fragment it reaches, nested from Body
     * down through Session, Member and Location to Entity, because each spread fragment must be
     * defined in the same document. `${'$'}` emits a literal dollar sign, since a bare $ would
     * start Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "subscription locationTrackerSubscribeToSession(${'$'}input: LocationTrackerNewSubscriptionInput!) { locationTrackerSubscribeToSession(input: ${'$'}input) { __typename ...LocationTrackerBodyFragment } }  fragment LocationTrackerEntityFragment on LocationTrackerEntity { __typename type id }  fragment LocationTrackerCoordinateFragment on LocationTrackerCoordinate { __typename lat long elevation accuracy }  fragment LocationTrackerOrientationFragment on LocationTrackerOrientation { __typename rotation accuracy }  fragment LocationTrackerVelocityFragment on LocationTrackerVelocity { __typename speed accuracy }  fragment LocationTrackerLocationFragment on LocationTrackerLocation { __typename entity { __typename ...LocationTrackerEntityFragment } coordinates { __typename ...LocationTrackerCoordinateFragment } orientation { __typename ...LocationTrackerOrientationFragment } velocity { __typename ...LocationTrackerVelocityFragment } observedAt }  fragment LocationTrackerSessionMemberFragment on LocationTrackerSessionMember { __typename accountId deviceId joinDate exitDate mostRecentUpdate pollingFrequency uploadFrequency isActive location { __typename ...LocationTrackerLocationFragment } profile { __typename name avatar } }  fragment LocationTrackerSessionFragment on LocationTrackerSession { __typename id startDate endDate pollingFrequency uploadFrequency maxActiveUsers members { __typename ...LocationTrackerSessionMemberFragment } permissions }  fragment LocationTrackerResponseContextFragment on LocationTrackerResponseContext { __typename consistencyToken }  fragment LocationTrackerBodyFragment on LocationTrackerBody { __typename success session { __typename ...LocationTrackerSessionFragment } context { __typename ...LocationTrackerResponseContextFragment } }"
  }
}
