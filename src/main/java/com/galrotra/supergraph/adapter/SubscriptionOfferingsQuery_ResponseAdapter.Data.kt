/*
 * Decodes and encodes the query's root data object, whose only field, subscriptionOfferings, is
 * handed to the SubscriptionOfferings adapter. Unlike the nested adapters, it checks no
 * __typename, so a root object without the key still yields Data with a null field.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SubscriptionOfferingsQuery

public object SubscriptionOfferingsQuery_ResponseAdapter_Data : Adapter<SubscriptionOfferingsQuery.Data> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionOfferingsQuery.Data {
    var subscriptionOfferings:
        SubscriptionOfferingsQuery.SubscriptionOfferings? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() reads the nested braces around the inner field loop, and nullable() turns a JSON
        // null into a Kotlin null without calling the inner adapter; if the key appears twice, the
        // later value wins.
        0 -> subscriptionOfferings =
            SubscriptionOfferingsQuery_ResponseAdapter_SubscriptionOfferings.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SubscriptionOfferingsQuery.Data(
      subscriptionOfferings = subscriptionOfferings,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionOfferingsQuery.Data,
  ) {
    writer.name("subscriptionOfferings")
    SubscriptionOfferingsQuery_ResponseAdapter_SubscriptionOfferings.obj().nullable().toJson(writer, customScalarAdapters,
        value.subscriptionOfferings)
  }

  public val RESPONSE_NAMES: List<String> = listOf(
    "subscriptionOfferings",
  )
}
