/*
 * Wraps the location tracker's create-location GraphQL mutation for Apollo, which asks this object
 * for its id, document text, variables and response adapter when it sends the request. The caller
 * supplies an optional list of new locations. Writing variables and parsing the reply are handed
 * to the matching VariablesAdapter and ResponseAdapter objects, and rootField gives Apollo the
 * selection tree from LocationTrackerCreateLocationMutationSelections. The parsed result is a Data
 * holding one LocationTrackerCreateLocation, whose body fields are reached through
 * LocationTrackerBodyFragment. The document text, selections and adapters describe the same shape,
 * so changing a field in one means changing it in the others.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LocationTrackerCreateLocationMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.LocationTrackerCreateLocationMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.selections.LocationTrackerCreateLocationMutationSelections
import com.galrotra.supergraph.type.LocationTrackerNewLocationInput
import java.io.IOException

/**
 * Creates locations in the location tracker.
 * The input to this mutation is an array of location updates, so several
 * locations can be sent with each mutation.
 */
class LocationTrackerCreateLocationMutation(
  input: Optional<List<LocationTrackerNewLocationInput>>,
) : Mutation<LocationTrackerCreateLocationMutation.Data> {
  /**
   * The document declares $input as [LocationTrackerNewLocationInput!] with no outer !, so the
   * variable may be left out; Optional lets the caller choose between leaving it out and sending a
   * list, and the element type keeps list entries non-null.
   */
  val input: Optional<List<LocationTrackerNewLocationInput>> = input

  /**
   * Constant identifier that Apollo can send in place of the document text, as with persisted
   * queries, so the server must know the operation under this same value.
   */
  override fun id(): String = "e399995b50f35925b90f95a1b09778e14d8d1e5ea07c3ca4c9932a573f8ddf9f"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LocationTrackerCreateLocation"

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The variables adapter receives this whole operation and reads input from it, and
    // withDefaultValues is passed through unchanged.
    LocationTrackerCreateLocationMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      LocationTrackerCreateLocationMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled selection tree at a field named "data" of the schema's Mutation type;
   * Apollo walks this tree when it normalizes or reads the response in its cache.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Mutation.type)
        .selections(LocationTrackerCreateLocationMutationSelections.__root).build()
  }

  /**
   * Only input takes part in equality, so two instances built from equal lists compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocationTrackerCreateLocationMutation) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Hashes the same single field that equals compares, which keeps the two consistent for
   * hash-based collections.
   */
  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String =
      "LocationTrackerCreateLocationMutation(input=$input)"

  /**
   * Parsed "data" object of the response; its single field is non-null in Kotlin.
   */
  class Data(
    val locationTrackerCreateLocation: LocationTrackerCreateLocation,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (locationTrackerCreateLocation != other.locationTrackerCreateLocation) return false
      return true
    }

    override fun hashCode(): Int = locationTrackerCreateLocation.hashCode()

    override fun toString(): String =
        "Data(locationTrackerCreateLocation=$locationTrackerCreateLocation)"
  }

  /**
   * @param __typename is the GraphQL key for a type. Its value is the name of the given type
   */
  class LocationTrackerCreateLocation(
    val __typename: String,
    val locationTrackerBodyFragment: LocationTrackerBodyFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocationTrackerCreateLocation) return false
      if (__typename != other.__typename) return false
      if (locationTrackerBodyFragment != other.locationTrackerBodyFragment) return false
      return true
    }

    /**
     * Combines the field hashes as 31 * h(__typename) + h(fragment); for example, hashes 2 and 5
     * give 31 * 2 + 5 = 67, and large values wrap around in Int arithmetic.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locationTrackerBodyFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "LocationTrackerCreateLocation(__typename=$__typename, locationTrackerBodyFragment=$locationTrackerBodyFragment)"
  }

  companion object {
    /**
     * Holds the mutation plus every fragment it spreads, directly or through other fragments,
     * because GraphQL rejects a document that uses an undefined fragment. As a getter, it returns
     * the same literal on every read.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LocationTrackerCreateLocation(\$input: [LocationTrackerNewLocationInput!]) { locationTrackerCreateLocation(input: \$input) { __typename ...LocationTrackerBodyFragment } }  fragment LocationTrackerEntityFragment on LocationTrackerEntity { __typename type id }  fragment LocationTrackerCoordinateFragment on LocationTrackerCoordinate { __typename lat long elevation accuracy }  fragment LocationTrackerOrientationFragment on LocationTrackerOrientation { __typename rotation accuracy }  fragment LocationTrackerVelocityFragment on LocationTrackerVelocity { __typename speed accuracy }  fragment LocationTrackerLocationFragment on LocationTrackerLocation { __typename entity { __typename ...LocationTrackerEntityFragment } coordinates { __typename ...LocationTrackerCoordinateFragment } orientation { __typename ...LocationTrackerOrientationFragment } velocity { __typename ...LocationTrackerVelocityFragment } observedAt }  fragment LocationTrackerSessionMemberFragment on LocationTrackerSessionMember { __typename accountId deviceId joinDate exitDate mostRecentUpdate pollingFrequency uploadFrequency isActive location { __typename ...LocationTrackerLocationFragment } profile { __typename name avatar } }  fragment LocationTrackerSessionFragment on LocationTrackerSession { __typename id startDate endDate pollingFrequency uploadFrequency maxActiveUsers members { __typename ...LocationTrackerSessionMemberFragment } permissions }  fragment LocationTrackerResponseContextFragment on LocationTrackerResponseContext { __typename consistencyToken }  fragment LocationTrackerBodyFragment on LocationTrackerBody { __typename success session { __typename ...LocationTrackerSessionFragment } context { __typename ...LocationTrackerResponseContextFragment } }"
  }
}
