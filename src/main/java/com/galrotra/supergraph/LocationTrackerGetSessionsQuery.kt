/*
 * Defines the GraphQL query that fetches location-tracker sessions for one input, for an Apollo
 * client. The client calls serializeVariables to write the input as the $input variable and sends
 * the document or its id. It then decodes the JSON reply through adapter() into Data, where each
 * list item carries a __typename and a LocationTrackerBodyFragment. The query declares one
 * required variable of type LocationTrackerGetSessionsInput!.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LocationTrackerGetSessionsQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.LocationTrackerGetSessionsQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.selections.LocationTrackerGetSessionsQuerySelections
import com.galrotra.supergraph.type.LocationTrackerGetSessionsInput

data class LocationTrackerGetSessionsQuery(
  val input: LocationTrackerGetSessionsInput
) : Query<LocationTrackerGetSessionsQuery.Data> {
  /**
   * Fixed identifier that Apollo can send instead of the document text for persisted operations,
   * so it must name the same operation as OPERATION_DOCUMENT.
   */
  override fun id(): String = "3ab4fd49f631f9c5919d98712c1514bf8292d04e5741c0cb72aa0a26111a1454"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must match the operation name written after the query keyword in OPERATION_DOCUMENT.
   */
  override fun name(): String = "LocationTrackerGetSessions"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Delegates to the variables adapter, which writes this instance's input; withDefaultValues is
    // passed through unchanged.
    LocationTrackerGetSessionsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads the reply's data as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      LocationTrackerGetSessionsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the reply root as a field named data of the schema's Query type, with the selections
   * Apollo walks when reading or writing its normalized cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.galrotra.supergraph.type.Query.type
      )
      .selections(LocationTrackerGetSessionsQuerySelections.__root)
      .build()

  /**
   * Both the list and each item may be null, so callers must handle a missing list as well as null
   * entries.
   */
  data class Data(
    val locationTrackerGetSessions: List<LocationTrackerGetSession?>?
  ) : Query.Data

  data class LocationTrackerGetSession(
    val __typename: String,
    val locationTrackerBodyFragment: LocationTrackerBodyFragment
  )

  companion object {
    /**
     * Declared with a getter, so there is no backing field. The text defines every fragment
     * reachable from LocationTrackerBodyFragment, because GraphQL rejects a spread whose fragment
     * is undefined. The \$ escape keeps Kotlin from reading $input as a template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query LocationTrackerGetSessions(\$input: LocationTrackerGetSessionsInput!) { locationTrackerGetSessions(input: \$input) { __typename ...LocationTrackerBodyFragment } }  fragment LocationTrackerEntityFragment on LocationTrackerEntity { __typename type id }  fragment LocationTrackerCoordinateFragment on LocationTrackerCoordinate { __typename lat long elevation accuracy }  fragment LocationTrackerOrientationFragment on LocationTrackerOrientation { __typename rotation accuracy }  fragment LocationTrackerVelocityFragment on LocationTrackerVelocity { __typename speed accuracy }  fragment LocationTrackerLocationFragment on LocationTrackerLocation { __typename entity { __typename ...LocationTrackerEntityFragment } coordinates { __typename ...LocationTrackerCoordinateFragment } orientation { __typename ...LocationTrackerOrientationFragment } velocity { __typename ...LocationTrackerVelocityFragment } observedAt }  fragment LocationTrackerSessionMemberFragment on LocationTrackerSessionMember { __typename accountId deviceId joinDate exitDate mostRecentUpdate pollingFrequency uploadFrequency isActive location { __typename ...LocationTrackerLocationFragment } profile { __typename name avatar } }  fragment LocationTrackerSessionFragment on LocationTrackerSession { __typename id startDate endDate pollingFrequency uploadFrequency maxActiveUsers members { __typename ...LocationTrackerSessionMemberFragment } permissions }  fragment LocationTrackerResponseContextFragment on LocationTrackerResponseContext { __typename consistencyToken }  fragment LocationTrackerBodyFragment on LocationTrackerBody { __typename success session { __typename ...LocationTrackerSessionFragment } context { __typename ...LocationTrackerResponseContextFragment } }"
  }
}
