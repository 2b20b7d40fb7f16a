/*
 * Parses and writes the reply of ActivityDetailsConditionPreviewQuery. Data reads the nullable
 * backcountryTrailReportsConnection field and hands its object to the
 * BackcountryTrailReportsConnection adapter. That adapter first reads __typename, then rewinds so
 * the ActivityDetailsConditionPreviewModel fragment adapter can read the same object from its
 * start. toJson writes the same shape back: __typename followed by the fragment's fields, all in
 * one object.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery
import com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModelImpl_ResponseAdapter

object ActivityDetailsConditionPreviewQuery_ResponseAdapter {
    object BackcountryTrailReportsConnection : Adapter<com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.BackcountryTrailReportsConnection> {
        /**
         * Only __typename is read by name here; every other key is left for the fragment adapter.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.BackcountryTrailReportsConnection {
            var __typename: String? = null
            // The loop ends once selectName returns anything other than 0, which includes reaching
            // the end of the object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding works only because Data reads this object with obj(true), which buffers
            // it. Without that buffer, the fragment could not re-read the keys already consumed.
            reader.rewind()
            // The fragment reads from the object's start, so it sees every key, __typename
            // included.
            val _activityDetailsConditionPreviewModel = ActivityDetailsConditionPreviewModelImpl_ResponseAdapter.ActivityDetailsConditionPreviewModel.fromJson(reader, customScalarAdapters)

            // A missing __typename goes through missingField instead of becoming null, because the
            // property is non-null.
            return com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.BackcountryTrailReportsConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                activityDetailsConditionPreviewModel = _activityDetailsConditionPreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.BackcountryTrailReportsConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields follow __typename in the same object with no wrapping key,
            // mirroring how fromJson read them.
            ActivityDetailsConditionPreviewModelImpl_ResponseAdapter.ActivityDetailsConditionPreviewModel.toJson(writer, customScalarAdapters, value.activityDetailsConditionPreviewModel)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("backcountryTrailReportsConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.Data {
            var _backcountryTrailReportsConnection: com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.BackcountryTrailReportsConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a null connection, and obj(true) supplies
                    // the buffer that the nested adapter's rewind relies on.
                    0 -> _backcountryTrailReportsConnection = BackcountryTrailReportsConnection.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If the key never appears, the connection stays null, just as with an explicit null.
            return com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.Data(
                backcountryTrailReportsConnection = _backcountryTrailReportsConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery.Data) {
            writer.name("backcountryTrailReportsConnection")
            // Uses the same nullable wrapper as fromJson, so a null connection is written as JSON
            // null under the key.
            BackcountryTrailReportsConnection.obj(true).nullable().toJson(writer, customScalarAdapters, value.backcountryTrailReportsConnection)
        }
    }
}

