/*
 * Converts the LocationTrackerGetSessionsQuery response between JSON and model objects.
 * Data.fromJson reads locationTrackerGetSessions as a nullable list whose entries may each be
 * null, and passes every object entry to LocationTrackerGetSession. That adapter takes __typename,
 * rewinds the buffered object and lets the LocationTrackerBodyFragment adapter read all of its
 * fields, keeping the result as one value. toJson writes the same structure back in the same
 * order.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerGetSessionsQuery
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter

object LocationTrackerGetSessionsQuery_ResponseAdapter {
    object LocationTrackerGetSession : Adapter<com.galrotra.supergraph.LocationTrackerGetSessionsQuery.LocationTrackerGetSession> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.LocationTrackerGetSessionsQuery.LocationTrackerGetSession {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding needs a buffered reader, which obj(true) in Data provides. Without it, the
            // fragment would start after the fields this loop consumed.
            reader.rewind()
            val _locationTrackerBodyFragment = LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.fromJson(reader, customScalarAdapters)

            // A missing __typename throws through missingField, but only after the fragment has
            // been read.
            return com.galrotra.supergraph.LocationTrackerGetSessionsQuery.LocationTrackerGetSession(
                __typename = __typename ?: missingField(reader, "__typename"),
                locationTrackerBodyFragment = _locationTrackerBodyFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.LocationTrackerGetSessionsQuery.LocationTrackerGetSession) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written without a name of their own, into the same JSON
            // object after __typename.
            LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.LocationTrackerGetSessionsQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("locationTrackerGetSessions")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.LocationTrackerGetSessionsQuery.Data {
            var _locationTrackerGetSessions: List<com.galrotra.supergraph.LocationTrackerGetSessionsQuery.LocationTrackerGetSession?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The adapters wrap from the inside out: obj(true) buffers each session, the
                    // first nullable() allows a null entry, list() reads the array and the outer
                    // nullable() allows a null array. For example, [null, {...}] gives a list of
                    // two with a null first element, and null gives a null list.
                    0 -> _locationTrackerGetSessions = LocationTrackerGetSession.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The field is not required: if the key is absent, the list stays null and no error is
            // raised.
            return com.galrotra.supergraph.LocationTrackerGetSessionsQuery.Data(
                locationTrackerGetSessions = _locationTrackerGetSessions
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.LocationTrackerGetSessionsQuery.Data) {
            writer.name("locationTrackerGetSessions")
            LocationTrackerGetSession.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.locationTrackerGetSessions)
        }
    }
}

