/*
 * Converts the location tracker session subscription response between JSON and its data classes.
 * Data reads the single top-level field and passes its object to
 * LocationTrackerSubscribeToSession. That adapter reads __typename, then rewinds so the body
 * fragment adapter can read the same object again. Writing mirrors this: the field name, then one
 * object holding __typename followed by the fragment's fields.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerSubscribeToSessionSubscription
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter

object LocationTrackerSubscribeToSessionSubscription_ResponseAdapter {
  object Data : Adapter<LocationTrackerSubscribeToSessionSubscription.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerSubscribeToSessionSubscription.Data {
      // Stays null until the key is seen; if it never appears, missingField throws instead of a
      // Data being built.
      var _locationTrackerSubscribeToSession: LocationTrackerSubscribeToSessionSubscription.LocationTrackerSubscribeToSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the nested object through a buffered reader, which is what lets the
          // inner adapter call rewind on it; any selectName result other than 0 ends the loop.
          0 -> _locationTrackerSubscribeToSession = LocationTrackerSubscribeToSession.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LocationTrackerSubscribeToSessionSubscription.Data(
        locationTrackerSubscribeToSession = _locationTrackerSubscribeToSession ?: missingField(reader, "locationTrackerSubscribeToSession")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationTrackerSubscribeToSessionSubscription.Data)  {
      writer.name("locationTrackerSubscribeToSession")
      // The obj wrapper opens and closes the braces, because the inner adapter writes only names
      // and values.
      LocationTrackerSubscribeToSession.obj(true).toJson(writer, customScalarAdapters, value.locationTrackerSubscribeToSession)
    }

    /**
     * selectName returns a position in this list, so the 0 branch above depends on this order.
     */
    val RESPONSE_NAMES = listOf<String>(
      "locationTrackerSubscribeToSession"
    )
  }

  object LocationTrackerSubscribeToSession : Adapter<LocationTrackerSubscribeToSessionSubscription.LocationTrackerSubscribeToSession> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerSubscribeToSessionSubscription.LocationTrackerSubscribeToSession {
      // Null until read; still null after the loop means missingField throws for __typename.
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so go back to its start
      reader.rewind()
      // After the rewind, the fragment adapter walks the whole object on its own and picks the
      // keys it selects, including ones the loop above skipped over.
      val locationTrackerBodyFragment = LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.fromJson(reader, customScalarAdapters)
      return LocationTrackerSubscribeToSessionSubscription.LocationTrackerSubscribeToSession(
        __typename = _typename ?: missingField(reader, "__typename"),
        locationTrackerBodyFragment = locationTrackerBodyFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationTrackerSubscribeToSessionSubscription.LocationTrackerSubscribeToSession)  {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written for the fragment: its fields go straight into the same object after
      // __typename, flattening it back to one JSON object.
      LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
    }

    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )
  }
}
