/*
 * Reads and writes the JSON result of AddRideOEMMutation. Data holds the required addRide. AddRide
 * collects __typename and id, then replays the same object into the RideModel fragment adapter, so
 * the model combines both passes. The replay depends on Data wrapping AddRide with obj(true). On
 * output, the fragment's fields are appended to the addRide object instead of nested.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.AddRideOEMMutation
import com.galrotra.supergraph.fragment.RideModelImpl_ResponseAdapter

object AddRideOEMMutation_ResponseAdapter {
    object AddRide : Adapter<com.galrotra.supergraph.AddRideOEMMutation.AddRide> {
        /**
         * Only these two keys are taken in the first pass; everything else the model holds comes
         * from the RideModel pass.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AddRideOEMMutation.AddRide {
            var __typename: String? = null
            var _id: Any? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // AnyAdapter keeps id as a generic value, so no particular JSON type is
                    // enforced for it.
                    1 -> _id = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without this rewind, the fragment adapter would start where the first pass stopped
            // instead of at the object's first key.
            reader.rewind()
            val _rideModel = RideModelImpl_ResponseAdapter.RideModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.AddRideOEMMutation.AddRide(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                rideModel = _rideModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AddRideOEMMutation.AddRide) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            AnyAdapter.toJson(writer, customScalarAdapters, value.id)
            // Called without writer.name, so RideModel's keys land directly in the addRide object.
            RideModelImpl_ResponseAdapter.RideModel.toJson(writer, customScalarAdapters, value.rideModel)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.AddRideOEMMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("addRide")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AddRideOEMMutation.Data {
            var _addRide: com.galrotra.supergraph.AddRideOEMMutation.AddRide? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffering via obj(true) is what makes the rewind in AddRide.fromJson
                    // possible.
                    0 -> _addRide = AddRide.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing addRide throws through missingField; there is no null result for this
            // mutation.
            return com.galrotra.supergraph.AddRideOEMMutation.Data(
                addRide = _addRide ?: missingField(reader, "addRide")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AddRideOEMMutation.Data) {
            writer.name("addRide")
            AddRide.obj(true).toJson(writer, customScalarAdapters, value.addRide)
        }
    }
}

