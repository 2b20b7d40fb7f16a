/*
 * Maps the create-session mutation's response to and from JSON. The outer Data adapter handles
 * only the locationTrackerCreateSession key and hands its object to the nested adapter, wrapped
 * with obj(true) so that it is buffered. The nested adapter reads __typename, rewinds the buffered
 * object and passes it whole to the shared body fragment adapter. Both results are combined in one
 * model.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerCreateSessionMutation
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter

object LocationTrackerCreateSessionMutation_ResponseAdapter {
  object Data : Adapter<LocationTrackerCreateSessionMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationTrackerCreateSessionMutation.Data {
      var locationTrackerCreateSession: LocationTrackerCreateSessionMutation.LocationTrackerCreateSession? =
          null
      // The loop keeps reading while selectName matches the one name in RESPONSE_NAMES, which is
      // index 0. Any other value stops it.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> locationTrackerCreateSession = LocationTrackerCreateSession.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without locationTrackerCreateSession fails in missingField, because the model
      // field is non-null.
      return LocationTrackerCreateSessionMutation.Data(
        locationTrackerCreateSession = locationTrackerCreateSession ?: missingField(reader,
            "locationTrackerCreateSession")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationTrackerCreateSessionMutation.Data,
    ) {
      writer.name("locationTrackerCreateSession")
      // obj wraps the nested adapter's writes in their own JSON object.
      LocationTrackerCreateSession.obj(true).toJson(writer, customScalarAdapters,
          value.locationTrackerCreateSession)
    }

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("locationTrackerCreateSession")
  }

  object LocationTrackerCreateSession :
      Adapter<LocationTrackerCreateSessionMutation.LocationTrackerCreateSession> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationTrackerCreateSessionMutation.LocationTrackerCreateSession {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment adapter would start after the fields already consumed.
      // It relies on the buffering chosen in Data.
      reader.rewind()
      val locationTrackerBodyFragment =
          LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.fromJson(reader,
              customScalarAdapters)

      // __typename must have appeared in the JSON. The fragment result needs no check, because its
      // adapter returns a non-null value.
      return LocationTrackerCreateSessionMutation.LocationTrackerCreateSession(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerBodyFragment = locationTrackerBodyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationTrackerCreateSessionMutation.LocationTrackerCreateSession,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written for the fragment. Its adapter emits its own fields into the current
      // object.
      LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
    }

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
