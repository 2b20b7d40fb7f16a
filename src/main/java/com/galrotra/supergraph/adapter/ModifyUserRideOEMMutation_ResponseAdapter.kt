/*
 * Parses and writes the OEM ride modification mutation response, in the same shape as the custom
 * one. Data holds one modifyUserRide object. ModifyUserRide reads __typename and id from it, then
 * rewinds so the ride model fragment adapter can read the object from its start. Both adapters
 * fail through missingField when a required key never appeared, and toJson writes the fields back
 * as one flat object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ModifyUserRideOEMMutation
import com.galrotra.supergraph.fragment.RideModelImpl_ResponseAdapter

object ModifyUserRideOEMMutation_ResponseAdapter {
  object Data : Adapter<ModifyUserRideOEMMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModifyUserRideOEMMutation.Data {
      // Null until the key is read; left null, it ends in missingField throwing.
      var _modifyUserRide: ModifyUserRideOEMMutation.ModifyUserRide? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered wrapper from obj(true) is needed for the rewind done inside
          // ModifyUserRide.
          0 -> _modifyUserRide = ModifyUserRide.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ModifyUserRideOEMMutation.Data(
        modifyUserRide = _modifyUserRide ?: missingField(reader, "modifyUserRide")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModifyUserRideOEMMutation.Data)  {
      writer.name("modifyUserRide")
      ModifyUserRide.obj(true).toJson(writer, customScalarAdapters, value.modifyUserRide)
    }

    val RESPONSE_NAMES = listOf<String>(
      "modifyUserRide"
    )
  }

  object ModifyUserRide : Adapter<ModifyUserRideOEMMutation.ModifyUserRide> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModifyUserRideOEMMutation.ModifyUserRide {
      var _typename: String? = null
      // Typed Any because it is parsed by AnyAdapter, which accepts whichever JSON value arrives.
      var _id: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The branch numbers follow RESPONSE_NAMES, so "__typename" is 0 and "id" is 1.
          1 -> _id = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so go back to its start
      reader.rewind()
      // Reads the same object a second time after the rewind, taking only the keys the fragment
      // selects.
      val rideModel = RideModelImpl_ResponseAdapter.RideModel.fromJson(reader, customScalarAdapters)
      // For example, a response without "id" leaves _id null, and construction stops in
      // missingField for "id".
      return ModifyUserRideOEMMutation.ModifyUserRide(
        __typename = _typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        rideModel = rideModel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModifyUserRideOEMMutation.ModifyUserRide)  {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      AnyAdapter.toJson(writer, customScalarAdapters, value.id)
      // Writes the fragment's fields into the same object right after id.
      RideModelImpl_ResponseAdapter.RideModel.toJson(writer, customScalarAdapters, value.rideModel)
    }

    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "id"
    )
  }
}
