/*
 * Wraps the location tracker's end-session GraphQL mutation for Apollo, which reads this object's
 * id, document, variables and response adapter when it sends the request. The mutation takes one
 * required LocationTrackerEndSessionInput, matching the non-null $input in the document. The
 * variables adapter writes that input, the response adapter builds Data, and rootField supplies
 * LocationTrackerEndSessionMutationSelections. The reply has the same LocationTrackerBodyFragment
 * shape as the other session mutations.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LocationTrackerEndSessionMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.LocationTrackerEndSessionMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.selections.LocationTrackerEndSessionMutationSelections
import com.galrotra.supergraph.type.LocationTrackerEndSessionInput
import java.io.IOException

/**
 * Ends a location tracking session.
 */
class LocationTrackerEndSessionMutation(
  val input: LocationTrackerEndSessionInput,
) : Mutation<LocationTrackerEndSessionMutation.Data> {
  /**
   * Constant operation identifier Apollo may send in place of the full text, as with persisted
   * queries; it has to be one the server knows.
   */
  override fun id(): String = "7bff366c593591cdc1c18766ba572b2836837b0a01b597de4ef063e8592a1d41"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LocationTrackerEndSession"

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Hands variable serialization to the variables adapter, which takes input from this
    // operation; the scalar adapters and withDefaultValues are passed on as given.
    LocationTrackerEndSessionMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      LocationTrackerEndSessionMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the response as a "data" field of the schema's Mutation type carrying the compiled
   * selections, which Apollo uses for cache normalization and reads.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Mutation.type)
        .selections(LocationTrackerEndSessionMutationSelections.__root).build()
  }

  /**
   * Compares only input, so two end-session mutations for equal inputs are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocationTrackerEndSessionMutation) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Hashes only input, in step with equals.
   */
  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "LocationTrackerEndSessionMutation(input=$input)"

  /**
   * Parsed "data" object; its single field is non-null in Kotlin.
   */
  class Data(
    val locationTrackerEndSession: LocationTrackerEndSession,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (locationTrackerEndSession != other.locationTrackerEndSession) return false
      return true
    }

    override fun hashCode(): Int = locationTrackerEndSession.hashCode()

    override fun toString(): String =
        "Data(locationTrackerEndSession=$locationTrackerEndSession)"
  }

  /**
   * @param __typename is the GraphQL key for a type. Its value is the name of the given type
   */
  class LocationTrackerEndSession(
    val __typename: String,
    val locationTrackerBodyFragment: LocationTrackerBodyFragment,
  ) {
    /**
     * Equal only when both __typename and the fragment data match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocationTrackerEndSession) return false
      if (__typename != other.__typename) return false
      if (locationTrackerBodyFragment != other.locationTrackerBodyFragment) return false
      return true
    }

    /**
     * Computes 31 * h(__typename) + h(fragment); with hashes 1 and 10 that gives 31 * 1 + 10 = 41,
     * and large products wrap in Int.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locationTrackerBodyFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "LocationTrackerEndSession(__typename=$__typename, locationTrackerBodyFragment=$locationTrackerBodyFragment)"
  }

  companion object {
    /**
     * Holds the mutation together with every fragment it reaches through spreads, as GraphQL
     * requires each spread fragment to be defined in the same document. Each read of the getter
     * returns this literal.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LocationTrackerEndSession(\$input: LocationTrackerEndSessionInput!) { locationTrackerEndSession(input: \$input) { __typename ...LocationTrackerBodyFragment } }  fragment LocationTrackerEntityFragment on LocationTrackerEntity { __typename type id }  fragment LocationTrackerCoordinateFragment on LocationTrackerCoordinate { __typename lat long elevation accuracy }  fragment LocationTrackerOrientationFragment on LocationTrackerOrientation { __typename rotation accuracy }  fragment LocationTrackerVelocityFragment on LocationTrackerVelocity { __typename speed accuracy }  fragment LocationTrackerLocationFragment on LocationTrackerLocation { __typename entity { __typename ...LocationTrackerEntityFragment } coordinates { __typename ...LocationTrackerCoordinateFragment } orientation { __typename ...LocationTrackerOrientationFragment } velocity { __typename ...LocationTrackerVelocityFragment } observedAt }  fragment LocationTrackerSessionMemberFragment on LocationTrackerSessionMember { __typename accountId deviceId joinDate exitDate mostRecentUpdate pollingFrequency uploadFrequency isActive location { __typename ...LocationTrackerLocationFragment } profile { __typename name avatar } }  fragment LocationTrackerSessionFragment on LocationTrackerSession { __typename id startDate endDate pollingFrequency uploadFrequency maxActiveUsers members { __typename ...LocationTrackerSessionMemberFragment } permissions }  fragment LocationTrackerResponseContextFragment on LocationTrackerResponseContext { __typename consistencyToken }  fragment LocationTrackerBodyFragment on LocationTrackerBody { __typename success session { __typename ...LocationTrackerSessionFragment } context { __typename ...LocationTrackerResponseContextFragment } }"
  }
}
