/*
 * Wraps the location tracker's create-session GraphQL mutation for Apollo, which calls id,
 * document, serializeVariables and adapter on this object to send the request and read the reply.
 * The document declares $input as non-null, so the constructor takes a plain required
 * LocationTrackerNewSessionInput rather than an Optional. Variable output and response parsing are
 * delegated to the matching VariablesAdapter and ResponseAdapter objects. rootField ties in
 * LocationTrackerCreateSessionMutationSelections. The reply parses into Data wrapping a
 * LocationTrackerCreateSession that carries LocationTrackerBodyFragment.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LocationTrackerCreateSessionMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.LocationTrackerCreateSessionMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.selections.LocationTrackerCreateSessionMutationSelections
import com.galrotra.supergraph.type.LocationTrackerNewSessionInput
import java.io.IOException

/**
 * Starts a new location tracking session.
 */
class LocationTrackerCreateSessionMutation(
  val input: LocationTrackerNewSessionInput,
) : Mutation<LocationTrackerCreateSessionMutation.Data> {
  /**
   * Fixed operation identifier Apollo can send instead of the document text, for example with
   * persisted queries; the server has to recognize this exact value.
   */
  override fun id(): String = "b6a84ec0bbf2505784ad28ed09c1e810d750b7ced451db303dc3d55238d3d791"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LocationTrackerCreateSession"

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates JSON output of the variables to the variables adapter, passing this operation so
    // it can read input, along with the scalar adapters and the withDefaultValues flag.
    LocationTrackerCreateSessionMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      LocationTrackerCreateSessionMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the root "data" field on the schema's Mutation type with the selection tree Apollo uses
   * for cache normalization and reads.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Mutation.type)
        .selections(LocationTrackerCreateSessionMutationSelections.__root).build()
  }

  /**
   * Equality depends on input alone, so two mutations built from equal inputs are interchangeable
   * as keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocationTrackerCreateSessionMutation) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Uses the same single field as equals, keeping equal instances at equal hashes.
   */
  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String =
      "LocationTrackerCreateSessionMutation(input=$input)"

  /**
   * Result of parsing the response's "data" object; locationTrackerCreateSession cannot be null
   * here.
   */
  class Data(
    val locationTrackerCreateSession: LocationTrackerCreateSession,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (locationTrackerCreateSession != other.locationTrackerCreateSession) return false
      return true
    }

    override fun hashCode(): Int = locationTrackerCreateSession.hashCode()

    override fun toString(): String =
        "Data(locationTrackerCreateSession=$locationTrackerCreateSession)"
  }

  /**
   * @param __typename is the GraphQL key for a type. Its value is the name of the given type
   */
  class LocationTrackerCreateSession(
    val __typename: String,
    val locationTrackerBodyFragment: LocationTrackerBodyFragment,
  ) {
    /**
     * Both __typename and the fragment data must match for two results to be equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocationTrackerCreateSession) return false
      if (__typename != other.__typename) return false
      if (locationTrackerBodyFragment != other.locationTrackerBodyFragment) return false
      return true
    }

    /**
     * Mixes two hashes as 31 * h(__typename) + h(fragment); with hashes 3 and 4 that is 31 * 3 + 4
     * = 97, and overflow wraps silently.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locationTrackerBodyFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "LocationTrackerCreateSession(__typename=$__typename, locationTrackerBodyFragment=$locationTrackerBodyFragment)"
  }

  companion object {
    /**
     * Contains the mutation and the whole fragment chain down to LocationTrackerEntityFragment,
     * since a fragment spread without its definition is invalid GraphQL. The getter returns the
     * same literal on each access.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LocationTrackerCreateSession(\$input: LocationTrackerNewSessionInput!) { locationTrackerCreateSession(input: \$input) { __typename ...LocationTrackerBodyFragment } }  fragment LocationTrackerEntityFragment on LocationTrackerEntity { __typename type id }  fragment LocationTrackerCoordinateFragment on LocationTrackerCoordinate { __typename lat long elevation accuracy }  fragment LocationTrackerOrientationFragment on LocationTrackerOrientation { __typename rotation accuracy }  fragment LocationTrackerVelocityFragment on LocationTrackerVelocity { __typename speed accuracy }  fragment LocationTrackerLocationFragment on LocationTrackerLocation { __typename entity { __typename ...LocationTrackerEntityFragment } coordinates { __typename ...LocationTrackerCoordinateFragment } orientation { __typename ...LocationTrackerOrientationFragment } velocity { __typename ...LocationTrackerVelocityFragment } observedAt }  fragment LocationTrackerSessionMemberFragment on LocationTrackerSessionMember { __typename accountId deviceId joinDate exitDate mostRecentUpdate pollingFrequency uploadFrequency isActive location { __typename ...LocationTrackerLocationFragment } profile { __typename name avatar } }  fragment LocationTrackerSessionFragment on LocationTrackerSession { __typename id startDate endDate pollingFrequency uploadFrequency maxActiveUsers members { __typename ...LocationTrackerSessionMemberFragment } permissions }  fragment LocationTrackerResponseContextFragment on LocationTrackerResponseContext { __typename consistencyToken }  fragment LocationTrackerBodyFragment on LocationTrackerBody { __typename success session { __typename ...LocationTrackerSessionFragment } context { __typename ...LocationTrackerResponseContextFragment } }"
  }
}
