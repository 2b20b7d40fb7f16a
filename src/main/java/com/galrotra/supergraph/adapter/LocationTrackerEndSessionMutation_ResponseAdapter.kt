/*
 * Converts the JSON response of the end-session mutation into
 * LocationTrackerEndSessionMutation.Data and back. Data reads the single root field and hands the
 * nested object to LocationTrackerEndSession through a buffered object wrapper. That adapter reads
 * __typename, rewinds to the start of the object, and lets the shared LocationTrackerBodyFragment
 * adapter read the same fields again. Writing follows the same order, so the fragment's fields
 * land after __typename inside one JSON object.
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
import com.galrotra.supergraph.LocationTrackerEndSessionMutation
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object LocationTrackerEndSessionMutation_ResponseAdapter {

  // region: Root object
  object Data : Adapter<LocationTrackerEndSessionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("locationTrackerEndSession")

    /**
     * The reader is already positioned inside the root object. selectName yields 0 for the one
     * known name, and any other result ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerEndSessionMutation.Data {
      var locationTrackerEndSession: LocationTrackerEndSessionMutation.LocationTrackerEndSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object and opens and closes it around the inner
          // adapter, which is what lets LocationTrackerEndSession rewind later.
          0 -> locationTrackerEndSession = LocationTrackerEndSession.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, the variable is still null, so missingField throws instead of a
      // Data being built.
      return LocationTrackerEndSessionMutation.Data(
        locationTrackerEndSession = locationTrackerEndSession ?: missingField(reader, "locationTrackerEndSession")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationTrackerEndSessionMutation.Data) {
      writer.name("locationTrackerEndSession")
      // The buffered wrapper writes the object's braces, so the inner toJson writes only names and
      // values.
      LocationTrackerEndSession.obj(true).toJson(writer, customScalarAdapters, value.locationTrackerEndSession)
    }
  }
  // endregion

  // region: Objects
  object LocationTrackerEndSession : Adapter<LocationTrackerEndSessionMutation.LocationTrackerEndSession> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerEndSessionMutation.LocationTrackerEndSession {
      var __typename: String? = null
      // The labelled break leaves the while loop as soon as selectName returns anything but 0.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding returns to the first field of the buffered object, so the fragment adapter reads
      // every field, __typename included. This only works because Data wrapped this adapter with
      // obj(true).
      reader.rewind()
      val locationTrackerBodyFragment = LocationTrackerBodyFragment.fromJson(reader, customScalarAdapters)

      return LocationTrackerEndSessionMutation.LocationTrackerEndSession(
          __typename = __typename ?: missingField(reader, "__typename"),
          locationTrackerBodyFragment = locationTrackerBodyFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationTrackerEndSessionMutation.LocationTrackerEndSession) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the object the wrapper already opened, directly after
      // __typename.
      LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
    }
  }
  // endregion
}
