/*
 * Converts the JSON response of the shared-session query into
 * LocationTrackerGetSharedSessionQuery.Data and back. Data reads the single root field and passes
 * the nested object to LocationTrackerSharedSession wrapped in a buffered object adapter. That
 * adapter first picks out __typename, then rewinds and hands the same object to the shared
 * LocationTrackerBodyFragment adapter, which reads the rest. Serialization writes __typename first
 * and then the fragment's fields into the same object.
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
import com.galrotra.supergraph.LocationTrackerGetSharedSessionQuery
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object LocationTrackerGetSharedSessionQuery_ResponseAdapter {

  // region: Root object
  object Data : Adapter<LocationTrackerGetSharedSessionQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("locationTrackerSharedSession")

    /**
     * selectName returns 0 only for locationTrackerSharedSession. Any other result stops the loop
     * and leaves the variable as it was.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerGetSharedSessionQuery.Data {
      var locationTrackerSharedSession: LocationTrackerGetSharedSessionQuery.LocationTrackerSharedSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The obj(true) wrapper reads the nested object into a buffer and handles its begin and
          // end. Without it, the rewind in LocationTrackerSharedSession would have nothing to go
          // back to.
          0 -> locationTrackerSharedSession = LocationTrackerSharedSession.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response lacking the root key leaves the value null, and missingField throws rather than
      // returning a partial Data.
      return LocationTrackerGetSharedSessionQuery.Data(
        locationTrackerSharedSession = locationTrackerSharedSession ?: missingField(reader, "locationTrackerSharedSession")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationTrackerGetSharedSessionQuery.Data) {
      writer.name("locationTrackerSharedSession")
      // The same buffered wrapper opens and closes the nested object while the inner adapter
      // writes its fields.
      LocationTrackerSharedSession.obj(true).toJson(writer, customScalarAdapters, value.locationTrackerSharedSession)
    }
  }
  // endregion

  // region: Objects
  object LocationTrackerSharedSession : Adapter<LocationTrackerGetSharedSessionQuery.LocationTrackerSharedSession> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerGetSharedSessionQuery.LocationTrackerSharedSession {
      var __typename: String? = null
      // The labelled break ends the while loop once selectName stops returning 0, i.e. when
      // __typename has been handled and no other name matches.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding puts the reader back at the first field of the buffered object. The fragment
      // adapter then reads the whole object again, including fields the loop above skipped over.
      reader.rewind()
      val locationTrackerBodyFragment = LocationTrackerBodyFragment.fromJson(reader, customScalarAdapters)

      return LocationTrackerGetSharedSessionQuery.LocationTrackerSharedSession(
          __typename = __typename ?: missingField(reader, "__typename"),
          locationTrackerBodyFragment = locationTrackerBodyFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationTrackerGetSharedSessionQuery.LocationTrackerSharedSession) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields follow __typename inside the object already opened by the wrapper; no
      // braces are written here.
      LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
    }
  }
  // endregion
}
