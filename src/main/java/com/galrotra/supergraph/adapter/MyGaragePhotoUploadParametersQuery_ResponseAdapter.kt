/*
 * Turns the JSON response of MyGaragePhotoUploadParametersQuery into Kotlin objects and writes
 * those objects back as JSON. Data reads the single top-level key. It hands each list element to
 * MyGaragePhotoUploadParameter through the obj(), nullable() and list() wrappers, which open and
 * close the objects and the array and handle JSON null. The inner adapter only reads or writes the
 * keys inside one object, and neither adapter keeps state between calls.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.MyGaragePhotoUploadParametersQuery

object MyGaragePhotoUploadParametersQuery_ResponseAdapter {
    object MyGaragePhotoUploadParameter : Adapter<com.galrotra.supergraph.MyGaragePhotoUploadParametersQuery.MyGaragePhotoUploadParameter> {
        /**
         * selectName answers with an index into this list, and the when below matches on those
         * indices, so inserting or reordering a name means renumbering the branches to match.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "url")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.MyGaragePhotoUploadParametersQuery.MyGaragePhotoUploadParameter {
            var __typename: String? = null
            var _url: String? = null
            // Keys may come in any order, and a key that repeats overwrites the earlier value; the
            // loop stops on the else branch once selectName reports no further matching key.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is required, so if it never appeared missingField throws instead of
            // building the object, whereas a missing url just stays null.
            return com.galrotra.supergraph.MyGaragePhotoUploadParametersQuery.MyGaragePhotoUploadParameter(
                __typename = __typename ?: missingField(reader, "__typename"),
                url = _url
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.MyGaragePhotoUploadParametersQuery.MyGaragePhotoUploadParameter) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.MyGaragePhotoUploadParametersQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("myGaragePhotoUploadParameters")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.MyGaragePhotoUploadParametersQuery.Data {
            var _myGaragePhotoUploadParameters: List<com.galrotra.supergraph.MyGaragePhotoUploadParametersQuery.MyGaragePhotoUploadParameter?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Wrappers apply outside-in: the outer nullable lets the whole list be null,
                    // list walks the array, the inner nullable lets an element be null, and obj
                    // opens each element; e.g. [null, {"__typename":"T","url":null}] gives two
                    // items, the first null.
                    0 -> _myGaragePhotoUploadParameters = MyGaragePhotoUploadParameter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // No missingField here: an absent key leaves the list null instead of throwing.
            return com.galrotra.supergraph.MyGaragePhotoUploadParametersQuery.Data(
                myGaragePhotoUploadParameters = _myGaragePhotoUploadParameters
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.MyGaragePhotoUploadParametersQuery.Data) {
            writer.name("myGaragePhotoUploadParameters")
            MyGaragePhotoUploadParameter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.myGaragePhotoUploadParameters)
        }
    }
}

