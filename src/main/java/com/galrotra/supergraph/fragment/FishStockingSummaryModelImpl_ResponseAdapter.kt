/*
 * Converts stocking-summary JSON to and from FishStockingSummaryModel and its FishType entries.
 * The outer adapter reads keys in any order into nullable locals, choosing a branch by the key's
 * index in RESPONSE_NAMES. It then checks the required fields and builds the model, and writing
 * emits every key in list order. Each fish-type entry is read twice from one buffered object:
 * first for its type name, then, after a rewind, by FishTypeModelImpl_ResponseAdapter, which fills
 * the nested fragment.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.dateAdapter
import java.time.LocalDate

object FishStockingSummaryModelImpl_ResponseAdapter {
    object FishStockingSummaryModel :
        Adapter<com.galrotra.supergraph.fragment.FishStockingSummaryModel> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.galrotra.supergraph.fragment.FishStockingSummaryModel {
            // Every field starts as null so that an absent key can be detected after the loop; if
            // a key appears twice, the later value overwrites the earlier one.
            var __typename: String? = null
            var eventCount: Int? = null
            var yearsStocked: Int? = null
            var oldestStockingEvent: LocalDate? = null
            var mostRecentStockingEvent: LocalDate? = null
            var fishTypes: List<com.galrotra.supergraph.fragment.FishStockingSummaryModel.FishType>? = null
            while (true) {
                // selectName gives the index of the next listed key, so "yearsStocked" gives 2;
                // the loop ends once it reports a value outside 0..5.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> eventCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> yearsStocked = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> oldestStockingEvent =
                        dateAdapter.fromJson(reader, customScalarAdapters)
                    4 -> mostRecentStockingEvent =
                        dateAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each list element so that FishType.fromJson can rewind it,
                    // and list().nullable() accepts either a JSON array or null.
                    5 ->
                        fishTypes =
                            FishType.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField does not return, so after these three checks the required locals are
            // smart-cast to non-null for the constructor; eventCount, yearsStocked and fishTypes
            // are not checked and stay null when absent.
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            if (oldestStockingEvent == null) {
                missingField(reader, "oldestStockingEvent")
            }
            if (mostRecentStockingEvent == null) {
                missingField(reader, "mostRecentStockingEvent")
            }
            return com.galrotra.supergraph.fragment.FishStockingSummaryModel(
                __typename, eventCount, yearsStocked, oldestStockingEvent,
                mostRecentStockingEvent, fishTypes,
            )
        }

        /**
         * Keys are written in the same order as RESPONSE_NAMES, and a null nullable field is still
         * written under its key.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galrotra.supergraph.fragment.FishStockingSummaryModel,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("eventCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.eventCount)
            writer.name("yearsStocked")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.yearsStocked)
            writer.name("oldestStockingEvent")
            dateAdapter.toJson(writer, customScalarAdapters, value.oldestStockingEvent)
            writer.name("mostRecentStockingEvent")
            dateAdapter.toJson(writer, customScalarAdapters, value.mostRecentStockingEvent)
            writer.name("fishTypes")
            FishType.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.fishTypes)
        }

        /**
         * Positions in this list must match the when branches in fromJson; reordering it without
         * changing them would send values to the wrong fields.
         */
        val RESPONSE_NAMES = listOf(
            "__typename", "eventCount", "yearsStocked", "oldestStockingEvent",
            "mostRecentStockingEvent", "fishTypes",
        )
    }

    object FishType : Adapter<com.galrotra.supergraph.fragment.FishStockingSummaryModel.FishType> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.galrotra.supergraph.fragment.FishStockingSummaryModel.FishType {
            var __typename: String? = null
            // This first pass looks for __typename only, since it is the only listed key; all
            // other keys are left for the second pass after the rewind.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind returns the buffered reader to the start of this object, so the fragment
            // adapter sees every key again, __typename included; this depends on the buffering
            // added by obj(true).
            reader.rewind()
            val fishTypeModel = FishTypeModelImpl_ResponseAdapter.FishTypeModel
                .fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return com.galrotra.supergraph.fragment.FishStockingSummaryModel.FishType(__typename, fishTypeModel)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galrotra.supergraph.fragment.FishStockingSummaryModel.FishType,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same object straight after __typename,
            // with no key of their own, mirroring how fromJson reads both from one object.
            FishTypeModelImpl_ResponseAdapter.FishTypeModel.toJson(
                writer, customScalarAdapters,
                value.fishTypeModel
            )
        }

        val RESPONSE_NAMES = listOf("__typename")
    }
}
