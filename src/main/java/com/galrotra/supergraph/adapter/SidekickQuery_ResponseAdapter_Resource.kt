/*
 * Converts one SidekickQuery.Resource between JSON and its object form. fromJson collects the four
 * keys in whatever order they arrive, then checks that the required ones were seen before building
 * the object. toJson writes the same four keys back in a fixed order, and the enum is passed to
 * SidekickResourceType_ResponseAdapter in both directions.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SidekickQuery
import com.galrotra.supergraph.type.SidekickResourceType
import com.galrotra.supergraph.type.adapter.SidekickResourceType_ResponseAdapter

object SidekickQuery_ResponseAdapter_Resource : Adapter<SidekickQuery.Resource> {

    /**
     * The when branches below depend on this order, because selectName returns an index into this
     * list; for example, a "uri" key yields 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "resourceType", "uri", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SidekickQuery.Resource {
        var _typename: String? = null
        var _resourceType: SidekickResourceType? = null
        var _uri: String? = null
        var _description: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _resourceType = SidekickResourceType_ResponseAdapter.fromJson(reader, customScalarAdapters)
            2 -> _uri = StringAdapter.fromJson(reader, customScalarAdapters)
            // description is the only optional field, so it has no missing-field check and stays
            // null when the key is absent or its value is null.
            3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // These checks run only after the loop, because keys can arrive in any order; __typename,
        // resourceType and uri must all have been read.
        if(_typename == null) {
          missingField(reader, "__typename")
        }
        if(_resourceType == null) {
          missingField(reader, "resourceType")
        }
        if(_uri == null) {
          missingField(reader, "uri")
        }
        return SidekickQuery.Resource(_typename, _resourceType, _uri, _description)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SidekickQuery.Resource) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("resourceType")
        SidekickResourceType_ResponseAdapter.toJson(writer, customScalarAdapters, value.resourceType)
        writer.name("uri")
        StringAdapter.toJson(writer, customScalarAdapters, value.uri)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
