/*
 * Converts the NotificationPreferencesQuery response between JSON and Kotlin classes; each
 * preference element carries its own __typename plus the fields of the NotificationPreferenceModel
 * fragment. Data reads the required list and passes every element to NotificationPreference. That
 * adapter reads __typename, rewinds to the start of the same object and lets the fragment adapter
 * read it a second time. Because of that second pass, the element adapter is wrapped in obj(true),
 * which buffers each object so the rewind can return to its start.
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
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.NotificationPreferencesQuery
import com.galrotra.supergraph.fragment.NotificationPreferenceModelImpl_ResponseAdapter

object NotificationPreferencesQuery_ResponseAdapter {
    object NotificationPreference : Adapter<com.galrotra.supergraph.NotificationPreferencesQuery.NotificationPreference> {
        /**
         * Only __typename is picked out here; every other key is left for the fragment adapter on
         * the second pass.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.NotificationPreferencesQuery.NotificationPreference {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The loop above has already consumed the object's keys, so without this rewind the
            // fragment adapter would start at the object's end and find none of its fields.
            reader.rewind()
            val _notificationPreferenceModel = NotificationPreferenceModelImpl_ResponseAdapter.NotificationPreferenceModel.fromJson(reader, customScalarAdapters)

            // __typename is checked only after the fragment read, so a missing typename throws
            // after the fragment adapter has already run.
            return com.galrotra.supergraph.NotificationPreferencesQuery.NotificationPreference(
                __typename = __typename ?: missingField(reader, "__typename"),
                notificationPreferenceModel = _notificationPreferenceModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.NotificationPreferencesQuery.NotificationPreference) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No key name is written for the fragment: its adapter puts its own keys into the same
            // object that holds __typename, mirroring how fromJson read both from one object.
            NotificationPreferenceModelImpl_ResponseAdapter.NotificationPreferenceModel.toJson(writer, customScalarAdapters, value.notificationPreferenceModel)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.NotificationPreferencesQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("notificationPreferences")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.NotificationPreferencesQuery.Data {
            var _notificationPreferences: List<com.galrotra.supergraph.NotificationPreferencesQuery.NotificationPreference>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each element so the rewind() inside
                    // NotificationPreference.fromJson can re-read it; there is no nullable()
                    // wrapper, so the list and its elements are non-null in the type.
                    0 -> _notificationPreferences = NotificationPreference.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent key throws through missingField rather than giving null or an empty list;
            // an empty array is still accepted and yields an empty list.
            return com.galrotra.supergraph.NotificationPreferencesQuery.Data(
                notificationPreferences = _notificationPreferences ?: missingField(reader, "notificationPreferences")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.NotificationPreferencesQuery.Data) {
            writer.name("notificationPreferences")
            // Writing uses the same obj(true).list() chain as reading, so each element is wrapped
            // in its own JSON object.
            NotificationPreference.obj(true).list().toJson(writer, customScalarAdapters, value.notificationPreferences)
        }
    }
}

