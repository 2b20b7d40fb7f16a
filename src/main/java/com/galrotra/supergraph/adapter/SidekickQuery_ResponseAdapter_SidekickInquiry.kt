/*
 * Converts a SidekickQuery.SidekickInquiry, holding text and optional resource groups, to and from
 * JSON. It sits between the Data adapter above it and the ResourceGroup adapter below it. Reading
 * a full response therefore descends through Data, SidekickInquiry, ResourceGroup and Resource in
 * turn.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SidekickQuery

object SidekickQuery_ResponseAdapter_SidekickInquiry : Adapter<SidekickQuery.SidekickInquiry> {

    val RESPONSE_NAMES: List<String> = listOf("__typename", "text", "resourceGroups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SidekickQuery.SidekickInquiry {
        var _typename: String? = null
        var _text: String? = null
        var _resourceGroups: List<SidekickQuery.ResourceGroup>? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
            // Unlike resources in ResourceGroup, nullable() lets the whole array be JSON null, but
            // the elements themselves are still non-null groups.
            2 -> _resourceGroups = SidekickQuery_ResponseAdapter_ResourceGroup.obj().list().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        if(_typename == null) {
          missingField(reader, "__typename")
        }
        // resourceGroups has no check here, so it stays null both when the key is absent and when
        // its value is null; toJson then writes an explicit null.
        if(_text == null) {
          missingField(reader, "text")
        }
        return SidekickQuery.SidekickInquiry(_typename, _text, _resourceGroups)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SidekickQuery.SidekickInquiry) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("resourceGroups")
        SidekickQuery_ResponseAdapter_ResourceGroup.obj().list().nullable().toJson(writer, customScalarAdapters, value.resourceGroups)
    }
}
