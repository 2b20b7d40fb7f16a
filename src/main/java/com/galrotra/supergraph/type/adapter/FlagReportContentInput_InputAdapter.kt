/*
 * Writes a FlagReportContentInput as the fields of a GraphQL input object and refuses to read one,
 * leaving the enclosing braces to the caller's obj() wrapper.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.FlagReportContentInput

internal object FlagReportContentInput_InputAdapter : Adapter<FlagReportContentInput> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlagReportContentInput {
      error("Input type used in output position")
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FlagReportContentInput,
      ) {
            // reportID is not an Optional, so it is always written, and written first, while the
            // other keys follow only when their Optional is Present.
            writer.name("reportID")
            StringAdapter.toJson(writer, customScalarAdapters, value.reportID)

            if (value.flaggedContent is Optional.Present) {
              writer.name("flaggedContent")
              // Adapter order matters here: obj() applies to each element, list() makes an array
              // of them, and nullable() lets the whole array be null. Present(null) writes null,
              // while the element type itself is non-null.
              FlaggedContent_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.flaggedContent)
            }
            if (value.reasons is Optional.Present) {
              writer.name("reasons")
              // Each reason is written by ReportRejectionReason_ResponseAdapter, and the list as a
              // whole may be sent as null.
              ReportRejectionReason_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.reasons)
            }
            if (value.reasonText is Optional.Present) {
              writer.name("reasonText")
              NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reasonText)
            }
      }
    }
