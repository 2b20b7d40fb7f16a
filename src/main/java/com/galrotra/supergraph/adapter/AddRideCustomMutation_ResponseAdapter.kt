/*
 * Parses and writes the response of AddRideCustomMutation, whose addCustomRide object carries
 * __typename and id plus the fields of the RideModel fragment. AddCustomRide reads the object
 * twice: once for its own two keys, then again from the start through
 * RideModelImpl_ResponseAdapter.RideModel. Data makes that possible by wrapping AddCustomRide with
 * obj(true), and toJson rebuilds the same single flat object.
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
import com.galrotra.supergraph.AddRideCustomMutation
import com.galrotra.supergraph.fragment.RideModelImpl_ResponseAdapter

object AddRideCustomMutation_ResponseAdapter {
    object AddCustomRide : Adapter<com.galrotra.supergraph.AddRideCustomMutation.AddCustomRide> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AddRideCustomMutation.AddCustomRide {
            var __typename: String? = null
            // id is read with AnyAdapter, so whatever JSON value arrives is kept as an untyped
            // Any.
            var _id: Any? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // There is no __typename check before this step, so RideModel is read on every call;
            // rewind returns to the start of the buffered object so the fragment adapter sees the
            // whole object again.
            reader.rewind()
            val _rideModel = RideModelImpl_ResponseAdapter.RideModel.fromJson(reader, customScalarAdapters)

            // rideModel is always non-null, while __typename and id still fail through
            // missingField when absent.
            return com.galrotra.supergraph.AddRideCustomMutation.AddCustomRide(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                rideModel = _rideModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AddRideCustomMutation.AddCustomRide) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            AnyAdapter.toJson(writer, customScalarAdapters, value.id)
            // The fragment writes its fields into the same object after id, with no key of its
            // own.
            RideModelImpl_ResponseAdapter.RideModel.toJson(writer, customScalarAdapters, value.rideModel)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.AddRideCustomMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("addCustomRide")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AddRideCustomMutation.Data {
            var _addCustomRide: com.galrotra.supergraph.AddRideCustomMutation.AddCustomRide? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) is required because AddCustomRide rewinds; the field itself is
                    // required via missingField below.
                    0 -> _addCustomRide = AddCustomRide.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.AddRideCustomMutation.Data(
                addCustomRide = _addCustomRide ?: missingField(reader, "addCustomRide")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AddRideCustomMutation.Data) {
            writer.name("addCustomRide")
            AddCustomRide.obj(true).toJson(writer, customScalarAdapters, value.addCustomRide)
        }
    }
}

