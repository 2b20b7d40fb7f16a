/*
 * Converts the create-location mutation's response between JSON and its Kotlin model. Data reads
 * and writes the single top-level field and delegates to the nested LocationTrackerCreateLocation
 * adapter through a buffered object adapter. The nested adapter first picks out __typename, then
 * rewinds and lets the shared body fragment adapter read the same JSON object again. The result is
 * a model holding both the typename and the fragment's fields.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerCreateLocationMutation
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter

object LocationTrackerCreateLocationMutation_ResponseAdapter {
  object Data : Adapter<LocationTrackerCreateLocationMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationTrackerCreateLocationMutation.Data {
      var locationTrackerCreateLocation: LocationTrackerCreateLocationMutation.LocationTrackerCreateLocation? =
          null
      // selectName returns the index of a matching entry in RESPONSE_NAMES, and any other result
      // ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that its adapter can call rewind and read it
          // twice.
          0 -> locationTrackerCreateLocation = LocationTrackerCreateLocation.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If the field never appeared, missingField reports it instead of Data being built with
      // null.
      return LocationTrackerCreateLocationMutation.Data(
        locationTrackerCreateLocation = locationTrackerCreateLocation ?: missingField(reader,
            "locationTrackerCreateLocation")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationTrackerCreateLocationMutation.Data,
    ) {
      writer.name("locationTrackerCreateLocation")
      LocationTrackerCreateLocation.obj(true).toJson(writer, customScalarAdapters,
          value.locationTrackerCreateLocation)
    }

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("locationTrackerCreateLocation")
  }

  object LocationTrackerCreateLocation :
      Adapter<LocationTrackerCreateLocationMutation.LocationTrackerCreateLocation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationTrackerCreateLocationMutation.LocationTrackerCreateLocation {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object so the fragment adapter sees every
      // field, including those skipped by the loop above.
      reader.rewind()
      val locationTrackerBodyFragment =
          LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.fromJson(reader,
              customScalarAdapters)

      return LocationTrackerCreateLocationMutation.LocationTrackerCreateLocation(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerBodyFragment = locationTrackerBodyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationTrackerCreateLocationMutation.LocationTrackerCreateLocation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object after __typename, with no nested object
      // of their own. This mirrors how fromJson reads them from one object.
      LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
    }

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
