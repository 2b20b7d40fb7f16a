/*
 * Defines the GraphQL query that reads a single shared location-tracker session for a
 * LocationTrackerSharedSessionInput. serializeVariables writes that input as the required $input
 * variable, and adapter() decodes the reply into Data. Data holds one LocationTrackerSharedSession
 * with its __typename and body fragment. rootField gives Apollo the selections it uses to map the
 * reply for caching.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LocationTrackerGetSharedSessionQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.LocationTrackerGetSharedSessionQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.selections.LocationTrackerGetSharedSessionQuerySelections
import com.galrotra.supergraph.type.LocationTrackerSharedSessionInput

data class LocationTrackerGetSharedSessionQuery(
  val input: LocationTrackerSharedSessionInput
) : Query<LocationTrackerGetSharedSessionQuery.Data> {
  /**
   * Fixed identifier that Apollo can send in place of the document text for persisted operations.
   * It must correspond to OPERATION_DOCUMENT.
   */
  override fun id(): String = "4cf64edda4e188c353ca314513fbcf4738357e9cef73a02cac465c47e6190935"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must equal the operation name in OPERATION_DOCUMENT.
   */
  override fun name(): String = "LocationTrackerGetSharedSession"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The variables adapter writes this instance's input as the input variable, honoring the
    // withDefaultValues flag it is given.
    LocationTrackerGetSharedSessionQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() makes the Data adapter read and write the reply's data as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      LocationTrackerGetSharedSessionQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selections at a data field of the schema's Query type; Apollo uses this tree to
   * normalize the reply into its cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.galrotra.supergraph.type.Query.type
      )
      .selections(LocationTrackerGetSharedSessionQuerySelections.__root)
      .build()

  /**
   * Unlike the sessions list query, this field is non-null, so decoding fails rather than yielding
   * null if the reply lacks it.
   */
  data class Data(
    val locationTrackerSharedSession: LocationTrackerSharedSession
  ) : Query.Data

  /**
   * The body fields are decoded into LocationTrackerBodyFragment from the same JSON object that
   * carries __typename.
   */
  data class LocationTrackerSharedSession(
    val __typename: String,
    val locationTrackerBodyFragment: LocationTrackerBodyFragment
  )

  companion object {
    /**
     * A getter with no backing field. It holds the query followed by every fragment that
     * LocationTrackerBodyFragment reaches, since GraphQL needs each spread fragment defined in the
     * same document. \$ keeps $input literal in Kotlin.
     */
    val OPERATION_DOCUMENT: String
      get() = "query LocationTrackerGetSharedSession(\$input: LocationTrackerSharedSessionInput!) { locationTrackerSharedSession(input: \$input) { __typename ...LocationTrackerBodyFragment } }  fragment LocationTrackerEntityFragment on LocationTrackerEntity { __typename type id }  fragment LocationTrackerCoordinateFragment on LocationTrackerCoordinate { __typename lat long elevation accuracy }  fragment LocationTrackerOrientationFragment on LocationTrackerOrientation { __typename rotation accuracy }  fragment LocationTrackerVelocityFragment on LocationTrackerVelocity { __typename speed accuracy }  fragment LocationTrackerLocationFragment on LocationTrackerLocation { __typename entity { __typename ...LocationTrackerEntityFragment } coordinates { __typename ...LocationTrackerCoordinateFragment } orientation { __typename ...LocationTrackerOrientationFragment } velocity { __typename ...LocationTrackerVelocityFragment } observedAt }  fragment LocationTrackerSessionMemberFragment on LocationTrackerSessionMember { __typename accountId deviceId joinDate exitDate mostRecentUpdate pollingFrequency uploadFrequency isActive location { __typename ...LocationTrackerLocationFragment } profile { __typename name avatar } }  fragment LocationTrackerSessionFragment on LocationTrackerSession { __typename id startDate endDate pollingFrequency uploadFrequency maxActiveUsers members { __typename ...LocationTrackerSessionMemberFragment } permissions }  fragment LocationTrackerResponseContextFragment on LocationTrackerResponseContext { __typename consistencyToken }  fragment LocationTrackerBodyFragment on LocationTrackerBody { __typename success session { __typename ...LocationTrackerSessionFragment } context { __typename ...LocationTrackerResponseContextFragment } }"
  }
}
