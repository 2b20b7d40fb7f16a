/*
 * Converts one badge object of the subscription offerings response between JSON and
 * SubscriptionOfferingsQuery.Badge. The Tier adapter reaches it through obj().nullable(), which
 * reads and writes the surrounding braces. fromJson matches keys against RESPONSE_NAMES, and
 * toJson writes the same two keys back in list order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SubscriptionOfferingsQuery

public object SubscriptionOfferingsQuery_ResponseAdapter_Badge : Adapter<SubscriptionOfferingsQuery.Badge> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionOfferingsQuery.Badge {
    var __typename: String? = null
    var description: String? = null

    while (true) {
      // selectName returns the matching index into RESPONSE_NAMES, so each branch number must stay
      // aligned with that list; the loop ends when no listed key remains. Example:
      // {"__typename":"Badge"} yields __typename "Badge" and description null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) missingField(reader, "__typename")

    return SubscriptionOfferingsQuery.Badge(
      __typename = __typename,
      description = description,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionOfferingsQuery.Badge,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }

  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "description",
  )
}
