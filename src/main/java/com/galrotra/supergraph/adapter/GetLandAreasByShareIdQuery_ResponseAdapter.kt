/*
 * Converts the share-id land-area query response between JSON and its Kotlin result types. Data
 * reads the sharedLandAreas array and gives each element to SharedLandArea. SharedLandArea reads
 * __typename, rewinds, and lets the land-area fragment adapter parse the same object again for its
 * own fields. Writing follows the same path, with the fragment fields placed in each element's
 * object after __typename.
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
import com.galrotra.supergraph.GetLandAreasByShareIdQuery
import com.galrotra.supergraph.fragment.LandAreaModelImpl_ResponseAdapter

object GetLandAreasByShareIdQuery_ResponseAdapter {
    object SharedLandArea : Adapter<com.galrotra.supergraph.GetLandAreasByShareIdQuery.SharedLandArea> {
        /**
         * selectName returns an index into this list, so the when branches below must keep the
         * same order.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetLandAreasByShareIdQuery.SharedLandArea {
            var __typename: String? = null
            while (true) {
                // Any result other than a listed index ends the loop, and each index is handled
                // whenever selectName returns it.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Goes back to the start of this object so the fragment adapter sees every field,
            // including __typename; this needs the buffered reader that Data sets up with
            // obj(true).
            reader.rewind()
            val _landAreaModel = LandAreaModelImpl_ResponseAdapter.LandAreaModel.fromJson(reader, customScalarAdapters)

            // A missing __typename throws through missingField instead of building a half-filled
            // value.
            return com.galrotra.supergraph.GetLandAreasByShareIdQuery.SharedLandArea(
                __typename = __typename ?: missingField(reader, "__typename"),
                landAreaModel = _landAreaModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetLandAreasByShareIdQuery.SharedLandArea) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written before this call, so the fragment adapter adds its fields to the
            // same object as __typename.
            LandAreaModelImpl_ResponseAdapter.LandAreaModel.toJson(writer, customScalarAdapters, value.landAreaModel)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.GetLandAreasByShareIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("sharedLandAreas")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetLandAreasByShareIdQuery.Data {
            var _sharedLandAreas: List<com.galrotra.supergraph.GetLandAreasByShareIdQuery.SharedLandArea>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each element so SharedLandArea can rewind it; neither the
                    // array nor its elements may be null here.
                    0 -> _sharedLandAreas = SharedLandArea.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent sharedLandAreas key throws through missingField rather than yielding an
            // empty list.
            return com.galrotra.supergraph.GetLandAreasByShareIdQuery.Data(
                sharedLandAreas = _sharedLandAreas ?: missingField(reader, "sharedLandAreas")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetLandAreasByShareIdQuery.Data) {
            writer.name("sharedLandAreas")
            SharedLandArea.obj(true).list().toJson(writer, customScalarAdapters, value.sharedLandAreas)
        }
    }
}

