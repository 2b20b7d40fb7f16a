/*
 * Reads and writes the surface-types query response, whose data is a single surfaceTypes array of
 * strings. The array itself must be present and non-null, while each string inside it may be null.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.GetSurfaceTypesQuery

object GetSurfaceTypesQuery_ResponseAdapter {
    object Data : Adapter<com.galrotra.supergraph.GetSurfaceTypesQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("surfaceTypes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetSurfaceTypesQuery.Data {
            var _surfaceTypes: List<String?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter.list() keeps null entries, so ["a", null] becomes
                    // listOf("a", null), but a null array is not accepted.
                    0 -> _surfaceTypes = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If the key never appears, missingField throws, so an absent key is an error rather
            // than an empty list.
            return com.galrotra.supergraph.GetSurfaceTypesQuery.Data(
                surfaceTypes = _surfaceTypes ?: missingField(reader, "surfaceTypes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetSurfaceTypesQuery.Data) {
            writer.name("surfaceTypes")
            NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.surfaceTypes)
        }
    }
}

