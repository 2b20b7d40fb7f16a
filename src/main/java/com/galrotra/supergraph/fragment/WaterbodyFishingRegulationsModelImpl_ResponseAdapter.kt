/*
 * Reads and writes the JSON form of a waterbody fishing regulations record and its nested fishing
 * authority. The outer adapter walks the object's keys through selectName and sends each one to a
 * per-field adapter. It hands the fishingAuthority value to the nested adapter wrapped in
 * obj(true), which buffers that object. Buffering lets the nested adapter read __typename, rewind,
 * and pass the same object to FishingAuthorityModelImpl_ResponseAdapter for the fragment's fields.
 * Writing follows the same path in reverse, emitting keys in a fixed order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.FormattedString
import java.time.ZonedDateTime

object WaterbodyFishingRegulationsModelImpl_ResponseAdapter {
    /**
     * Reads a fishing authority as its __typename plus the fields of the FishingAuthorityModel
     * fragment, both taken from one JSON object.
     */
    object FishingAuthority : Adapter<com.galrotra.supergraph.fragment.WaterbodyFishingRegulationsModel.FishingAuthority> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.WaterbodyFishingRegulationsModel.FishingAuthority {
            var __typename: String? = null
            while (true) {
                // selectName returns the index of the next key found in RESPONSE_NAMES, so 0 means
                // __typename; the else branch ends the loop once no further listed key is
                // reported.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields are read from the same object again
            reader.rewind()
            // The fragment adapter sees the whole object again, so keys such as __typename are
            // read twice; this depends on a reader that can rewind, which obj(true) in the parent
            // provides by buffering.
            val fishingAuthorityModel = FishingAuthorityModelImpl_ResponseAdapter.FishingAuthorityModel.fromJson(reader, customScalarAdapters)
            // A missing __typename makes missingField raise an error instead of building a partial
            // value.
            return com.galrotra.supergraph.fragment.WaterbodyFishingRegulationsModel.FishingAuthority(__typename = __typename ?: missingField(reader, "__typename"), fishingAuthorityModel = fishingAuthorityModel)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.WaterbodyFishingRegulationsModel.FishingAuthority) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter writes its fields into the same object as __typename; the
            // object braces come from the obj wrapper at the call site.
            FishingAuthorityModelImpl_ResponseAdapter.FishingAuthorityModel.toJson(writer, customScalarAdapters, value.fishingAuthorityModel)
        }
    }

    object WaterbodyFishingRegulationsModel : Adapter<com.galrotra.supergraph.fragment.WaterbodyFishingRegulationsModel> {
        /**
         * List order fixes the indices used in fromJson: __typename is 0 and fishingAuthority is
         * 5, so reordering this list requires renumbering the when branches.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "header", "summary", "createdAt", "fishingAuthority")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.WaterbodyFishingRegulationsModel {
            var __typename: String? = null
            var id: String? = null
            var header: String? = null
            var summary: String? = null
            var createdAt: ZonedDateTime? = null
            var fishingAuthority: com.galrotra.supergraph.fragment.WaterbodyFishingRegulationsModel.FishingAuthority? = null
            while (true) {
                // Keys may arrive in any order; for {"id":"7","__typename":"Regs"} selectName
                // yields 1 and then 0, setting id first and __typename second.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // header and summary use the FormattedString custom scalar, decoded to String
                    // by the adapter customScalarAdapters holds for that type; nullable() turns a
                    // JSON null into a Kotlin null.
                    2 -> header = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().fromJson(reader, customScalarAdapters)
                    3 -> summary = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().fromJson(reader, customScalarAdapters)
                    // timeAdapter yields the ZonedDateTime stored in createdAt.
                    4 -> createdAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the nested object so FishingAuthority.fromJson can rewind
                    // it; without buffering, the fragment read would start past the keys already
                    // consumed.
                    5 -> fishingAuthority = WaterbodyFishingRegulationsModelImpl_ResponseAdapter.FishingAuthority.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only __typename is required; any other key absent from the JSON leaves its property
            // null.
            return com.galrotra.supergraph.fragment.WaterbodyFishingRegulationsModel(__typename = __typename ?: missingField(reader, "__typename"), id = id, header = header, summary = summary, createdAt = createdAt, fishingAuthority = fishingAuthority)
        }

        /**
         * Every key is written, and null values go out as JSON null rather than being omitted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.WaterbodyFishingRegulationsModel) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("header")
            customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters, value.header)
            writer.name("summary")
            customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters, value.summary)
            writer.name("createdAt")
            timeAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("fishingAuthority")
            WaterbodyFishingRegulationsModelImpl_ResponseAdapter.FishingAuthority.obj(true).nullable().toJson(writer, customScalarAdapters, value.fishingAuthority)
        }
    }
}
