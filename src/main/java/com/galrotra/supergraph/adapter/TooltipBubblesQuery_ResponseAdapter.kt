/*
 * Converts the JSON response of TooltipBubblesQuery into its Kotlin model and back. Data reads the
 * top-level tooltips array and hands each element to Tooltip through obj().list(), which opens and
 * closes every object around Tooltip's own field loop. Both readers gather fields into nullable
 * locals in whatever order they arrive. Once the object ends they build the model, and
 * missingField throws for any required field that never appeared. The writers emit the same fields
 * in a fixed order, so the name lists, the read branches and the writers must change together.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.TooltipBubblesQuery

object TooltipBubblesQuery_ResponseAdapter {
    object Tooltip : Adapter<com.galrotra.supergraph.TooltipBubblesQuery.Tooltip> {
        /**
         * The position of each name is its branch number in fromJson, so inserting or reordering a
         * name means renumbering every branch below.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "description", "title", "dismiss", "ctaText", "analyticEventName")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.TooltipBubblesQuery.Tooltip {
            var __typename: String? = null
            var _id: String? = null
            var _name: String? = null
            var _description: String? = null
            var _title: String? = null
            var _dismiss: Boolean? = null
            var _ctaText: String? = null
            var _analyticEventName: String? = null
            // selectName returns the index in RESPONSE_NAMES of the next field it matches, and any
            // other result ends the loop, so fields may arrive in any order. Example:
            // {"id":"t1","__typename":"Tooltip",...} sets _id first, then __typename.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
                    // title and ctaText use NullableStringAdapter and have no missingField
                    // fallback, so a JSON null and an absent key both leave them null without
                    // error.
                    4 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _dismiss = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _ctaText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _analyticEventName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Required fields fall back to missingField, which throws, so a tooltip lacking
            // dismiss fails the whole response instead of defaulting to false.
            return com.galrotra.supergraph.TooltipBubblesQuery.Tooltip(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                name = _name ?: missingField(reader, "name"),
                description = _description ?: missingField(reader, "description"),
                title = _title,
                dismiss = _dismiss ?: missingField(reader, "dismiss"),
                ctaText = _ctaText,
                analyticEventName = _analyticEventName ?: missingField(reader, "analyticEventName")
            )
        }

        /**
         * Writes only the fields, while the enclosing obj() adapter supplies the braces. A null
         * title or ctaText is written as JSON null rather than left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.TooltipBubblesQuery.Tooltip) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("dismiss")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.dismiss)
            writer.name("ctaText")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaText)
            writer.name("analyticEventName")
            StringAdapter.toJson(writer, customScalarAdapters, value.analyticEventName)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.TooltipBubblesQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("tooltips")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.TooltipBubblesQuery.Data {
            var _tooltips: List<com.galrotra.supergraph.TooltipBubblesQuery.Tooltip>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Unbuffered obj() is enough because Tooltip.fromJson reads each object once
                    // and never rewinds. An empty array yields an empty list, while a missing
                    // tooltips key throws below.
                    0 -> _tooltips = Tooltip.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.TooltipBubblesQuery.Data(
                tooltips = _tooltips ?: missingField(reader, "tooltips")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.TooltipBubblesQuery.Data) {
            writer.name("tooltips")
            Tooltip.obj().list().toJson(writer, customScalarAdapters, value.tooltips)
        }
    }
}

