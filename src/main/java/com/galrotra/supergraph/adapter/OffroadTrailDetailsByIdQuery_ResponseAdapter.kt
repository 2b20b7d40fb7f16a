/*
 * Converts OffroadTrailDetailsByIdQuery response JSON to and from its Kotlin model. Data reads the
 * required offroadTrails array, and each element goes through OffroadTrail. OffroadTrail reads
 * __typename, rewinds, and lets the OffroadTrailDetails fragment adapter read the same object
 * again. Elements are read with obj(true) so that each object is buffered and the rewind is
 * possible. On output, __typename and the fragment's fields share one JSON object.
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
import com.galrotra.supergraph.OffroadTrailDetailsByIdQuery
import com.galrotra.supergraph.fragment.OffroadTrailDetailsImpl_ResponseAdapter

object OffroadTrailDetailsByIdQuery_ResponseAdapter {
    object OffroadTrail : Adapter<com.galrotra.supergraph.OffroadTrailDetailsByIdQuery.OffroadTrail> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OffroadTrailDetailsByIdQuery.OffroadTrail {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding to the object's start lets the fragment adapter read every key, because
            // the loop above has already gone through this object's keys while looking only for
            // __typename.
            reader.rewind()
            val _offroadTrailDetails = OffroadTrailDetailsImpl_ResponseAdapter.OffroadTrailDetails.fromJson(reader, customScalarAdapters)

            // A missing __typename is reported only after the fragment has been read, because
            // missingField is evaluated here, when the model is built.
            return com.galrotra.supergraph.OffroadTrailDetailsByIdQuery.OffroadTrail(
                __typename = __typename ?: missingField(reader, "__typename"),
                offroadTrailDetails = _offroadTrailDetails
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OffroadTrailDetailsByIdQuery.OffroadTrail) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its keys straight into the object that already holds __typename.
            OffroadTrailDetailsImpl_ResponseAdapter.OffroadTrailDetails.toJson(writer, customScalarAdapters, value.offroadTrailDetails)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.OffroadTrailDetailsByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("offroadTrails")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OffroadTrailDetailsByIdQuery.Data {
            var _offroadTrails: List<com.galrotra.supergraph.OffroadTrailDetailsByIdQuery.OffroadTrail>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each trail object so that OffroadTrail.fromJson can rewind
                    // it; without the flag, that second pass over the object would not be
                    // possible.
                    0 -> _offroadTrails = OffroadTrail.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.OffroadTrailDetailsByIdQuery.Data(
                offroadTrails = _offroadTrails ?: missingField(reader, "offroadTrails")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OffroadTrailDetailsByIdQuery.Data) {
            writer.name("offroadTrails")
            OffroadTrail.obj(true).list().toJson(writer, customScalarAdapters, value.offroadTrails)
        }
    }
}

