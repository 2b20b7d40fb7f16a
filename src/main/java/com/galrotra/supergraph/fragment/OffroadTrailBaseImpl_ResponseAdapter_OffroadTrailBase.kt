/*
 * Converts the OffroadTrailBase fragment between JSON and its data class. fromJson fills local
 * variables from the matched keys and requires __typename and id. It leaves the other three fields
 * null when they are absent. toJson writes all five fields in a fixed order into an object the
 * caller has already opened. Both width-class lists pass each element to the
 * OffroadTrailWidthClass response adapter.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.galrotra.supergraph.type.OffroadTrailWidthClass
import java.io.IOException

object OffroadTrailBaseImpl_ResponseAdapter {
  object OffroadTrailBase: Adapter<com.galrotra.supergraph.fragment.OffroadTrailBase> {
    /**
     * These indices must match the when branches in fromJson. Index 3 is motorizedWidthClasses and
     * 4 is motorizedWidthClassesNotAllowed, so swapping these two names would swap the two lists.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "motorizedWidthClasses",
      "motorizedWidthClassesNotAllowed"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OffroadTrailBase {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var motorizedWidthClasses: List<OffroadTrailWidthClass>? = null
      var motorizedWidthClassesNotAllowed: List<OffroadTrailWidthClass>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Either list may be null as a whole. Once present, each element is decoded by the
          // enum's response adapter, so a JSON array of two items gives two OffroadTrailWidthClass
          // values.
          3 -> motorizedWidthClasses = com.galrotra.supergraph.type.adapter.OffroadTrailWidthClass_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> motorizedWidthClassesNotAllowed = com.galrotra.supergraph.type.adapter.OffroadTrailWidthClass_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so reaching the constructor means both required strings were read.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return com.galrotra.supergraph.fragment.OffroadTrailBase(
        __typename = __typename!!,
        id = id!!,
        name = name,
        motorizedWidthClasses = motorizedWidthClasses,
        motorizedWidthClassesNotAllowed = motorizedWidthClassesNotAllowed
      )
    }

    /**
     * Writes explicit nulls for name and for either list when they are null, so the output always
     * carries all five keys.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.OffroadTrailBase) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("motorizedWidthClasses")
      com.galrotra.supergraph.type.adapter.OffroadTrailWidthClass_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.motorizedWidthClasses)
      writer.name("motorizedWidthClassesNotAllowed")
      com.galrotra.supergraph.type.adapter.OffroadTrailWidthClass_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.motorizedWidthClassesNotAllowed)
    }
  }
}
