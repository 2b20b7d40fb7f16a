/*
 * Reads and writes the top-level data object of SidekickQuery, which holds only the
 * sidekickInquiry field. The nested object is handed to
 * SidekickQuery_ResponseAdapter_SidekickInquiry through obj(), which handles the surrounding
 * object so each adapter deals only with its own keys.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SidekickQuery

object SidekickQuery_ResponseAdapter_Data : Adapter<SidekickQuery.Data> {

    val RESPONSE_NAMES: List<String> = listOf("sidekickInquiry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SidekickQuery.Data {
        var _sidekickInquiry: SidekickQuery.SidekickInquiry? = null
        while (true) {
          // Each key is matched by its position in RESPONSE_NAMES: index 0 fills the inquiry, and
          // any other result ends the loop. A repeated key overwrites the value read earlier.
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _sidekickInquiry = SidekickQuery_ResponseAdapter_SidekickInquiry.obj().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        if(_sidekickInquiry == null) {
          missingField(reader, "sidekickInquiry")
        }
        return SidekickQuery.Data(_sidekickInquiry)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SidekickQuery.Data) {
        writer.name("sidekickInquiry")
        SidekickQuery_ResponseAdapter_SidekickInquiry.obj().toJson(writer, customScalarAdapters, value.sidekickInquiry)
    }
}
