@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery

object SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter {
    object Data : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Data {
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Data(

            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Data) {
        }
    }
}

