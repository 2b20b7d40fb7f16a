/*
 * Converts the JSON response of the backcountry trail report delete mutation into its Kotlin
 * classes and back. Data reads the single top-level field and passes the nested object to the
 * DeleteBackcountryTrailReportByID adapter, which reads __typename and id. Both fromJson methods
 * read names from an object the caller has already opened, and they leave their loop as soon as
 * selectName returns an index with no branch. Both toJson methods write names and values only, so
 * the caller supplies the object brackets.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.DeleteBackcountryTrailReportByIdMutation

object DeleteBackcountryTrailReportByIdMutation_ResponseAdapter {

  object Data : Adapter<DeleteBackcountryTrailReportByIdMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteBackcountryTrailReportByIdMutation.Data {
      var deleteBackcountryTrailReportByID: DeleteBackcountryTrailReportByIdMutation.DeleteBackcountryTrailReportByID? = null
      while (true) {
        // selectName gives the field's position in RESPONSE_NAMES, so 0 means
        // deleteBackcountryTrailReportByID; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is needed because the nested adapter's fromJson reads fields without opening or
          // closing an object itself. A repeated field keeps its last value.
          0 -> deleteBackcountryTrailReportByID = DeleteBackcountryTrailReportByID.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The field is non-null in Data, so a response without it reaches missingField with the
      // field name instead of building a Data.
      return DeleteBackcountryTrailReportByIdMutation.Data(
            deleteBackcountryTrailReportByID = deleteBackcountryTrailReportByID ?: missingField(reader, "deleteBackcountryTrailReportByID")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteBackcountryTrailReportByIdMutation.Data) {
      writer.name("deleteBackcountryTrailReportByID")
      DeleteBackcountryTrailReportByID.obj().toJson(writer, customScalarAdapters, value.deleteBackcountryTrailReportByID)
    }

    /**
     * Each entry's index is a branch number in fromJson, so inserting a name here shifts every
     * branch after it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "deleteBackcountryTrailReportByID"
    )
  }

  object DeleteBackcountryTrailReportByID : Adapter<DeleteBackcountryTrailReportByIdMutation.DeleteBackcountryTrailReportByID> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteBackcountryTrailReportByIdMutation.DeleteBackcountryTrailReportByID {
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Branches follow RESPONSE_NAMES: "__typename" is index 0 and "id" is index 1.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; whichever is still null after the loop goes to missingField, and
      // __typename is checked first.
      return DeleteBackcountryTrailReportByIdMutation.DeleteBackcountryTrailReportByID(
            __typename = __typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteBackcountryTrailReportByIdMutation.DeleteBackcountryTrailReportByID) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id"
    )
  }
}
