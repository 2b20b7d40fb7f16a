/*
 * Converts the offer template object between JSON and SubscriptionOfferingsQuery.Template, which
 * holds a __typename and an optional name decoded by the SupportedOfferTemplates enum adapter. The
 * SubscriptionOfferings adapter reaches it through obj().nullable(), which reads and writes the
 * object's braces, so this code handles only the fields inside.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.galrotra.supergraph.SubscriptionOfferingsQuery
import com.galrotra.supergraph.type.SupportedOfferTemplates
import com.galrotra.supergraph.type.adapter.SupportedOfferTemplates_ResponseAdapter

public object SubscriptionOfferingsQuery_ResponseAdapter_Template : Adapter<SubscriptionOfferingsQuery.Template> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionOfferingsQuery.Template {
    var __typename: String? = null
    var name: SupportedOfferTemplates? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null name become a Kotlin null before the enum adapter is asked
        // to decode anything; an absent name key also leaves it null.
        1 -> name = SupportedOfferTemplates_ResponseAdapter.nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Example: {"name":null} with no __typename gets through the loop and then fails at this
    // check.
    if (__typename == null) missingField(reader, "__typename")

    return SubscriptionOfferingsQuery.Template(
      __typename = __typename,
      name = name,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionOfferingsQuery.Template,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("name")
    SupportedOfferTemplates_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
        value.name)
  }

  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "name",
  )
}
