/*
 * Converts the custom ride modification mutation response between JSON and its data classes. Data
 * reads the single modifyUserRide field through a buffered object adapter and passes it to
 * ModifyUserRide. That adapter collects __typename and id, rewinds, and lets the ride model
 * fragment adapter read the same object. On write, __typename, id and the fragment's fields all go
 * into one object.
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
import com.galrotra.supergraph.ModifyUserRideCustomMutation
import com.galrotra.supergraph.fragment.RideModelImpl_ResponseAdapter

object ModifyUserRideCustomMutation_ResponseAdapter {
  object Data : Adapter<ModifyUserRideCustomMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModifyUserRideCustomMutation.Data {
      // Remains null if the key never appears, and then missingField throws.
      var _modifyUserRide: ModifyUserRideCustomMutation.ModifyUserRide? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering through obj(true) is what makes the rewind inside ModifyUserRide possible.
          0 -> _modifyUserRide = ModifyUserRide.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ModifyUserRideCustomMutation.Data(
        modifyUserRide = _modifyUserRide ?: missingField(reader, "modifyUserRide")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModifyUserRideCustomMutation.Data)  {
      writer.name("modifyUserRide")
      ModifyUserRide.obj(true).toJson(writer, customScalarAdapters, value.modifyUserRide)
    }

    val RESPONSE_NAMES = listOf<String>(
      "modifyUserRide"
    )
  }

  object ModifyUserRide : Adapter<ModifyUserRideCustomMutation.ModifyUserRide> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModifyUserRideCustomMutation.ModifyUserRide {
      var _typename: String? = null
      // id is held as Any and goes through AnyAdapter both ways, so the value keeps whatever JSON
      // type it had when parsed.
      var _id: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Index 1 matches the position of "id" in RESPONSE_NAMES; reordering that list would
          // swap these two branches.
          1 -> _id = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so go back to its start
      reader.rewind()
      // Reads the object again from its start and takes the keys the fragment selects.
      val rideModel = RideModelImpl_ResponseAdapter.RideModel.fromJson(reader, customScalarAdapters)
      // Both scalars are required: a null on the left of either elvis makes missingField throw
      // with that field's name.
      return ModifyUserRideCustomMutation.ModifyUserRide(
        __typename = _typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        rideModel = rideModel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModifyUserRideCustomMutation.ModifyUserRide)  {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      AnyAdapter.toJson(writer, customScalarAdapters, value.id)
      // The fragment's fields are appended after id without a name of their own, so they share the
      // object.
      RideModelImpl_ResponseAdapter.RideModel.toJson(writer, customScalarAdapters, value.rideModel)
    }

    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "id"
    )
  }
}
