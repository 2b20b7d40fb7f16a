/*
 * Converts the JSON response of the remove-all-sessions mutation into
 * RemoveAllSessionsMutation.Data and back. Data.fromJson reads the one top-level field and passes
 * its object to LocationTrackerRemoveAllSessions, which collects __typename and success. toJson
 * follows the same path in reverse, and obj() opens and closes the JSON object around the inner
 * adapter's field writes. Neither adapter keeps state between calls.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.RemoveAllSessionsMutation

@Suppress(
  "RedundantVisibilityModifier",
  "unused",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "UnusedImport",
  "ReplaceArrayOfWithLiteral",
  "LocalVariableName",
  "MemberVisibilityCanBePrivate",
  "PropertyName",
  "RemoveEmptyPrimaryConstructor"
)
public object RemoveAllSessionsMutation_ResponseAdapter {
  public object Data : Adapter<RemoveAllSessionsMutation.Data> {
    /**
     * The position in this list is the index that selectName returns and that the when branches
     * below match on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("locationTrackerRemoveAllSessions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveAllSessionsMutation.Data {
      // Starts null so that a missing key can be detected after the loop; if the key appears
      // twice, the later value replaces the earlier one.
      var _locationTrackerRemoveAllSessions: RemoveAllSessionsMutation.LocationTrackerRemoveAllSessions? = null
      while (true) {
        // Only index 0 is handled, and any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _locationTrackerRemoveAllSessions =
              LocationTrackerRemoveAllSessions.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so a null here never builds Data; the call ends by throwing.
      return RemoveAllSessionsMutation.Data(
        locationTrackerRemoveAllSessions = _locationTrackerRemoveAllSessions
            ?: missingField(reader, "locationTrackerRemoveAllSessions")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveAllSessionsMutation.Data,
    ) {
      writer.name("locationTrackerRemoveAllSessions")
      LocationTrackerRemoveAllSessions.obj().toJson(writer, customScalarAdapters,
          value.locationTrackerRemoveAllSessions)
    }
  }

  public object LocationTrackerRemoveAllSessions :
      Adapter<RemoveAllSessionsMutation.LocationTrackerRemoveAllSessions> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveAllSessionsMutation.LocationTrackerRemoveAllSessions {
      var __typename: String? = null
      // Stays null both when the key is absent and when the JSON holds null, so {"__typename":"T"}
      // yields success = null without error.
      var success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is required, so {"success":true} on its own throws through missingField.
      return RemoveAllSessionsMutation.LocationTrackerRemoveAllSessions(
        __typename = __typename ?: missingField(reader, "__typename"),
        success = success
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveAllSessionsMutation.LocationTrackerRemoveAllSessions,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
