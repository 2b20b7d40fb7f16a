/*
 * Converts the JSON response of the leave-session mutation into
 * LocationTrackerLeaveSessionMutation.Data and back. Data reads its one root field and delegates
 * the nested object, buffered, to LocationTrackerLeaveSession. That adapter reads __typename,
 * rewinds to the start of the object, and lets LocationTrackerBodyFragment read the same object
 * for the fragment's fields. On output, the nested object holds __typename followed by whatever
 * the fragment adapter writes.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerLeaveSessionMutation
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object LocationTrackerLeaveSessionMutation_ResponseAdapter {

  // region: Root object
  object Data : Adapter<LocationTrackerLeaveSessionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("locationTrackerLeaveSession")

    /**
     * The loop runs until selectName returns something other than 0, the index of
     * locationTrackerLeaveSession.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerLeaveSessionMutation.Data {
      var locationTrackerLeaveSession: LocationTrackerLeaveSessionMutation.LocationTrackerLeaveSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the whole nested object into memory and wraps the inner adapter in
          // begin and end object calls. The rewind in LocationTrackerLeaveSession depends on this
          // buffering.
          0 -> locationTrackerLeaveSession = LocationTrackerLeaveSession.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If locationTrackerLeaveSession was absent, missingField throws, so Data never holds a null
      // here.
      return LocationTrackerLeaveSessionMutation.Data(
        locationTrackerLeaveSession = locationTrackerLeaveSession ?: missingField(reader, "locationTrackerLeaveSession")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationTrackerLeaveSessionMutation.Data) {
      writer.name("locationTrackerLeaveSession")
      // Because the wrapper emits the braces, LocationTrackerLeaveSession.toJson writes only names
      // and values.
      LocationTrackerLeaveSession.obj(true).toJson(writer, customScalarAdapters, value.locationTrackerLeaveSession)
    }
  }
  // endregion

  // region: Objects
  object LocationTrackerLeaveSession : Adapter<LocationTrackerLeaveSessionMutation.LocationTrackerLeaveSession> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerLeaveSessionMutation.LocationTrackerLeaveSession {
      var __typename: String? = null
      // Only __typename is selected here. The labelled break exits the while loop for any other
      // selectName result.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding goes back to the first field of the buffered object so the fragment adapter sees
      // the complete object. Without obj(true) in Data there would be no buffer to rewind.
      reader.rewind()
      val locationTrackerBodyFragment = LocationTrackerBodyFragment.fromJson(reader, customScalarAdapters)

      return LocationTrackerLeaveSessionMutation.LocationTrackerLeaveSession(
          __typename = __typename ?: missingField(reader, "__typename"),
          locationTrackerBodyFragment = locationTrackerBodyFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationTrackerLeaveSessionMutation.LocationTrackerLeaveSession) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment appends its fields to the object the wrapper opened, directly after
      // __typename.
      LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
    }
  }
  // endregion
}
