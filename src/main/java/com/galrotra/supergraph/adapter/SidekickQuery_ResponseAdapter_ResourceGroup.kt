/*
 * Converts a SidekickQuery.ResourceGroup to and from JSON. Its resources array is read element by
 * element through the Resource adapter, with obj() wrapping each object and list() wrapping the
 * array. Each element therefore follows the same required-field rules as
 * SidekickQuery_ResponseAdapter_Resource.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SidekickQuery

object SidekickQuery_ResponseAdapter_ResourceGroup : Adapter<SidekickQuery.ResourceGroup> {

    val RESPONSE_NAMES: List<String> = listOf("__typename", "description", "resources")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SidekickQuery.ResourceGroup {
        var _typename: String? = null
        var _description: String? = null
        var _resources: List<SidekickQuery.Resource>? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // A missing required field inside any element is reported by the Resource adapter
            // while this line runs, not by the checks below.
            2 -> _resources = SidekickQuery_ResponseAdapter_Resource.obj().list().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        if(_typename == null) {
          missingField(reader, "__typename")
        }
        // Only __typename and resources are required. description may be absent or null, and an
        // empty resources array still passes because only null is rejected.
        if(_resources == null) {
          missingField(reader, "resources")
        }
        return SidekickQuery.ResourceGroup(_typename, _description, _resources)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SidekickQuery.ResourceGroup) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("resources")
        SidekickQuery_ResponseAdapter_Resource.obj().list().toJson(writer, customScalarAdapters, value.resources)
    }
}
